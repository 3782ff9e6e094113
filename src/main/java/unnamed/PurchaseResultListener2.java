/*
 * Receives the result of the purchase query and runs the held action only when the product has not
 * been purchased.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

class PurchaseResultListener2 implements PurchaseCallback {

  final UpgradeManager manager;
  private final Action action;

  PurchaseResultListener2(UpgradeManager manager, Action action) {
    this.manager = manager;
    this.action = action;
  }

  @Override
  public void onResult(boolean purchased) throws RemoteException, InterruptedException, JSONException, WrappedException {
    // Example: false runs the action, such as adding the Upgrade entry; true does nothing.
    if (!purchased) {
      action.perform();
    }
  }
}
