/*
 * Runs a study session. openSession hands the card queue to StudyView's shared session and then
 * starts this screen, which closes at once if no session is present. Creation adds the help and
 * menu entries, builds the study view below a banner, and creates an interstitial manager only for
 * sessions that are not repeating. onStopHook saves the scroll position while a session lasts,
 * onStartHook refreshes the view, and goBack ends the session after leaving the screen.
 */
package telretro.flashtutor.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.widget.RelativeLayout;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import unnamed.AboutDialog;
import unnamed.AppDatabase;
import unnamed.AppActivity;
import unnamed.CardQueue;
import unnamed.EditCurrentCardAction;
import unnamed.ImportException;
import unnamed.InterstitialManager;
import unnamed.LearnScreenUpdater;
import unnamed.PremiumBannerFactory;
import unnamed.ShowSessionCardsAction;
import unnamed.ShowSessionListAction;
import unnamed.StudyView;
import unnamed.WrappedException;

public class LearnScreen extends AppActivity {

  private StudyView studyView;
  private InterstitialManager interstitial;

  public static void openSession(CardQueue queue) {
    // The session must exist before the screen starts, because onCreateHook checks hasSession and
    // finishes without one.
    StudyView.startSession(queue);
    startActivityWithFlags(LearnScreen.class);
  }

  private void runStartupTasks() throws RemoteException, InterruptedException,
      NoSuchAlgorithmException, InvalidKeySpecException, JSONException,
      ImportException, WrappedException {
    addHelpEntry("The Learn screen is where you quiz yourself to learn your flashcards."
        + "  It is similar to a traditional stack of flashcards."
        + "  Tapping the screen flips between the front and back of each card."
        + "  The <b>&gt;</b> and <b>&lt;</b> buttons allow you to scroll forward and back between cards."
        + "  The <b>Correct</b> and <b>Incorrect</b> buttons affect the order of cards shown to you by the Tutor method."
        + "  As you get cards correct they will be shown to you less frequently,"
        + " so you can focus on those you have not learned as well."
        + "  After marking a card correct or incorrect,"
        + " you can go back (using the &lt; button) to undo your answer.<p>"
        + "<b>Edit Popup</b>: Allows you to modify the Front, Back, History,"
        + " and Importance of a card."
        + "  Of these, Importance deserves some explanation."
        + "  Simply put,  the Tutor method will introduce you to"
        + " the most important cards first."
        + "  Assign a higher number to cards that are more important."
        + "  Zero is the default value, which treats that card as if it has random importance."
        + "  For that reason, you must assign importance to many or most of your cards"
        + " before it will make much difference.<p>"
        + "<b>View All in List</b> displays all of the cards in the current Learn session"
        + " in a searchable list."
        + "  <b>View Set in List</b> displays only those"
        + " that belong to the current card's set.", false);
    addMenuEntry(android.R.drawable.ic_menu_edit, new EditCurrentCardAction(
        this, "Edit"), true);
    addMenuEntry(0, new ShowSessionListAction(this, "View All in List"), false);
    addMenuEntry(0,
        new ShowSessionCardsAction(this, "View Set in List"), false);
    FtPreferencesScreen.addPreferencesMenuEntry();
    new AboutDialog().showMenu(false);
    HomeScreen.getLicense().startUpgrade();
  }

  @Override
  public void onCreateHook(Bundle savedInstanceState)
      throws RemoteException, InterruptedException, NoSuchAlgorithmException,
      InvalidKeySpecException, JSONException, ImportException, WrappedException {
    // Without a session nothing is built, so studyView and interstitial stay null.
    if (!StudyView.hasSession()) {
      finish();
    } else {
      AppDatabase.ensureCreated();
      setHomeClass(HomeScreen.class);
      runStartupTasks();
      this.studyView = new LearnScreenUpdater(this);
      this.studyView.setTypeface(HomeScreen.getFont());
      // The banner is pinned to the top edge across the full width, and the study view is laid out
      // after it along the left, right and bottom edges.
      buildView(PremiumBannerFactory.createBanner("LGCRuHwzH/EaHw=="),
          RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_LEFT,
          RelativeLayout.ALIGN_PARENT_RIGHT);
      buildView(this.studyView, RelativeLayout.BELOW, null,
          RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_PARENT_BOTTOM);
      // A repeating session gets no interstitial manager.
      if(!this.studyView.isSessionRepeating()) {
        this.interstitial = new InterstitialManager(PremiumBannerFactory.buildKey("IwWiqqTsoU1mbw=="), HomeScreen.getLicense());
      }
    }
  }

  /**
   * Returns null when the session was repeating or when the screen closed for lack of a session.
   */
  public static InterstitialManager getInterstitial(LearnScreen instance) {
    return instance.interstitial;
  }

  @Override
  public void goBack(boolean checkHome) {
    super.goBack(checkHome);
    // Any exception from ending the session is dropped, so the navigation already done by
    // super.goBack stands even if ending the session fails.
    try {
      StudyView.endSession();
    } catch (Exception e) {
    }
  }

  @Override
  public void onStopHook() {
    // The position is saved only while a session exists; once goBack has ended it, there is
    // nothing to save.
    if (StudyView.hasSession()) {
      this.studyView.saveScrollPosition();
    }
  }

  @Override
  public void onStartHook() {
    // Refreshes on every start so the view shows changes made while the screen was hidden.
    this.studyView.refresh();
  }

}
