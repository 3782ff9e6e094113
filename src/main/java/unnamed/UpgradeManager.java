/*
 * Coordinates the paid upgrade that removes banner ads. startUpgrade asks billing whether the
 * product is owned; if not, it adds an Upgrade menu entry and queues that entry's removal in
 * pendingActions. The upgrade prompt's positive button launches the purchase, and a successful
 * purchase runs and then clears the queued actions. The privacy dialog, shown only while its
 * preference key is absent, offers OK or Upgrade and records its display either way.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;

public class UpgradeManager {

  /**
   * Actions to run once a purchase succeeds; set to null after they run, which removePending
   * tolerates.
   */
  Collection<Action> pendingActions = new ArrayList<Action>();
  final String productId;
  final BillingClient billing;

  /**
   * The billing client is built from the public key, and its construction can raise the key and
   * algorithm exceptions declared here.
   */
  public UpgradeManager(String productId0, byte[] publicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
    this.productId = productId0;
    this.billing = new BillingClient(publicKey);
  }

  void markPrivacyShown(SharedPreferences settings) {
    SharedPreferences.Editor editor = settings.edit();
    editor.putBoolean("Privacy Policy Shown", true);
    // commit writes synchronously, so the flag is stored before the dialog's action returns.
    editor.commit();
  }

  public void startUpgrade() throws RemoteException, InterruptedException, JSONException, ImportException, WrappedException {
    // The flow targets the current activity instance; purchase runs it only when the product is
    // not owned.
    final AppActivity activity = AppActivity.getInstance();
    Action upgradeAction = new PurchaseFlowAction(this, activity);
    purchase(upgradeAction);
  }

  public void addPending(Action upgradeAction) {
    pendingActions.add(upgradeAction);
  }

  public void showPrivacyPolicy(final AppActivity activity) {
    // Mode 0 is the private mode, and the shown flag lives in this preferences file.
    final SharedPreferences settings = activity.getSharedPreferences("example.android.billing", 0);
    // Only the key's presence is checked, so the dialog shows once whatever value is stored.
    if (!settings.contains("Privacy Policy Shown")) {
      MessageDialog dialog = new MessageDialog("Privacy Policy", "This app displays banner advertisements from third parties unless or until you upgrade.  These third parties may be using cookies, web beacons, or other technology to collect information.  If you upgrade, advertisements will no longer be shown, and therefore all such activity will stop.  You can upgrade at any time via the menu button.", new Object[0]);
      Action okAction = new PrivacyAcceptAction(this, settings);
      // OK only records the flag; the neutral button records it and also opens the upgrade prompt.
      dialog.setOkAction(okAction);
      Action upgradeAction = new UpgradeAcceptAction(this, "Upgrade", new Object[0],settings, activity);
      dialog.setNeutralAction(upgradeAction);
      dialog.perform();
    }
  }

  public void removePending(Action upgradeAction) {
    // pendingActions is null after a successful purchase, so removal is skipped then.
    if (pendingActions != null) {
      pendingActions.remove(upgradeAction);
    }
  }

  public void showUpgradePrompt(AppActivity activity) {
    // The dialog's positive button launches the purchase; its extra argument is the app's
    // non-localized label.
    MessageDialog dialog = new MessageDialog("Upgrade", "You can upgrade for a small fee to remove banner advertisements and show support for this app.  If you continue, you will be taken to Google Play to make the purchase.", new Object[]{activity.getApplicationInfo().nonLocalizedLabel});
    Action action = new PurchaseAction(this, "Upgrade");
    dialog.setPositiveAction(action);
    dialog.perform();
  }

  /**
   * Runs the given action if the upgrade has not been purchased.
   */
  public void purchase(Action action) throws RemoteException, InterruptedException, JSONException, ImportException, WrappedException {
    // The query is asynchronous, so the action runs later from the listener, not before this
    // method returns.
    billing.queryPurchaseAsync(productId, new PurchaseResultListener2(this, action));
  }
}
