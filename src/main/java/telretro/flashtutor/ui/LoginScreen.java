/*
 * Runs a browser sign-in for card import and export, in two steps. openUri stores the pending
 * command in the database and sends the user to a login page in the browser. When the browser
 * redirects back into this activity, onCreateHook picks a card source from the redirect URI's path
 * and gives it the URI and the stored command. onLoginResult then opens import search for IMPORT
 * and goes back to the home screen for any other command.
 */
package telretro.flashtutor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import unnamed.AppActivity;
import unnamed.AppDatabase;
import unnamed.CardSource;
import unnamed.CourseHeroService;
import unnamed.CramService;
import unnamed.FlashcardDatabase;
import unnamed.OAuthCardSource;
import unnamed.QuizletService;
import unnamed.WrappedException;

public class LoginScreen extends AppActivity {
    public static String EXPORT = "export";
    public static String IMPORT = "import";

    public static void openUri(String cmd, String url) throws WrappedException {
        // The command is saved under "login command" so onCreateHook can read it back when the
        // redirect arrives.
        FlashcardDatabase.setVar("login command", cmd);

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The browser page is not kept on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        AppActivity.getInstance().startActivity(intent);
    }

    /**
     * Any command other than IMPORT, including EXPORT, returns to the home screen.
     */
    public static void onLoginResult(String cmd, CardSource source) {
        if(cmd.equals(LoginScreen.IMPORT)) {
            SearchAndImportScreen.start(source);
        }
        else {
            HomeScreen.showHome();
        }
    }

    @Override public void onCreateHook( Bundle state ) throws WrappedException {
        AppDatabase.ensureCreated();

        OAuthCardSource source = null;
        Uri uri = this.getIntent().getData();
        // The path "/a/quizlet/x" splits to ["", "a", "quizlet", "x"], so index 2 is the second
        // path segment.
        String sourceName = uri.getPath().split("/")[2];
        if(sourceName.equals("quizlet"))
            source = new QuizletService();
        else if(sourceName.equals("flashcardexchange"))
            source = new CramService();
        else if(sourceName.equals("coursehero"))
            source = new CourseHeroService();

        // The source receives the whole redirect URI along with the command saved by openUri.
        source.onRedirect(uri, FlashcardDatabase.getVar("login command"));
    }
}
