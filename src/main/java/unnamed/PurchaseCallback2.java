/*
 * Handles the outcome of a purchase launch: on success it runs and then discards the manager's
 * pending actions; on error it throws unless the code is 1.
 */
package unnamed;

class PurchaseCallback2 implements PurchaseListener {

  final PurchaseAction owner;

  PurchaseCallback2(PurchaseAction owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess() {
    // Each queued action, such as removing the Upgrade menu entry, runs at once here.
    for (Action action : CollectionUtils.toIterable(owner.owner.pendingActions)) {
      Runnable runnable = UiUtils.makeRunnable(action);
      runnable.run();
    }
    // After this the list is null, which removePending checks for.
    owner.owner.pendingActions = null;
  }

  @Override
  public void onError(int responseCode) throws WrappedException {
    // Code 1 is passed over silently; any other code becomes a WrappedException that carries the
    // number.
    if (responseCode != 1) {
      throw new WrappedException("There was an error trying to purchase the upgrade from Google Play.  Error code: %d", responseCode);
    }
  }
}
