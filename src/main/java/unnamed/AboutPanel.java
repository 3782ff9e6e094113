/*
 * Builds the about dialog from the running app's own package info. The app label, the version name
 * and three caller-supplied string resources fill a format resource. The dialog's positive action
 * shares the app and its negative action opens the app's store page. showMenu then registers the
 * dialog as a menu entry with the platform info icon.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

public class AboutPanel extends MessageDialog {
    public AboutPanel(int line1Res, int line2Res, int line3Res, int shareRes) {
        super(StringResources.about);

        AppActivity activity = AppActivity.getInstance();
        final PackageManager pm = activity.getPackageManager();
        PackageInfo info;
        try {
            // Looking up the running app's own package cannot fail in practice, so the checked
            // exception is turned into an AssertionError rather than handled.
            info = pm.getPackageInfo(activity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }

        String packageName = info.applicationInfo.packageName;
        String appName = pm.getApplicationLabel(info.applicationInfo).toString();
        appendResource(StringResources.about_popup_format,
                appName, info.versionName, activity.getString(line1Res),
                activity.getString(line2Res), activity.getString(line3Res));
        setPositiveAction(new ShareAction(this, StringResources.share, appName, shareRes));
        setNegativeAction(new RateAction(this, StringResources.rate, packageName));
    }

    public void showMenu(boolean top)
            throws RemoteException, InterruptedException, NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
        AppActivity.getInstance().addMenuEntry(android.R.drawable.ic_menu_info_details, this, top);
    }

    protected void addParagraph(String format, Object... args) {
        // Two platform line separators come first, so each added paragraph follows a blank line.
        appendMessage("%n%n");
        appendMessage(format, args);
    }
}
