/*
 * Action that starts the billing purchase of the owning manager's product, with a callback that
 * handles its success or error.
 */
package unnamed;

import android.os.RemoteException;

class PurchaseAction extends Action {

  final UpgradeManager owner;

  PurchaseAction(UpgradeManager owner, String actionKey, Object... params) {
    super(actionKey, params);
    this.owner = owner;
  }

  @Override
  public void perform() throws RemoteException, WrappedException {
    owner.billing.launchPurchase(owner.productId, new PurchaseCallback2(this));
  }
}
