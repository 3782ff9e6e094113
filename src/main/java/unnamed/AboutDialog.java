package unnamed;

import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import telretro.flashtutor.R;
import telretro.flashtutor.ui.HomeScreen;

/**
 * The about screen, which also explains the advertisements and offers an
 * upgrade.
 */
public class AboutDialog extends AboutPanel
{
    /**
     * Initializes this screen.
     */
    public AboutDialog()
    { super(R.string.copyright_year, R.string.copyright_holder,
        R.string.tag_line, R.string.share_text); }

    @Override
    public void showMenu(boolean visible)
        throws RemoteException,
        InterruptedException, NoSuchAlgorithmException,
        InvalidKeySpecException, JSONException, ImportException,
        WrappedException
    {
        super.showMenu(visible);

        AppActivity activity = AppActivity.getInstance();
        UpgradeManager upgradeManager = HomeScreen.getLicense();
        // The action is handed to purchase rather than performed here. It gets this screen, the
        // manager and the activity so it can add the disclosure paragraph and the Upgrade button.
        upgradeManager.purchase(
            new AdUpgradeDialogAction(this, upgradeManager, activity));
    }
}
