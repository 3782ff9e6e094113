/*
 * Runs only when the upgrade is not yet owned: it adds an Upgrade menu entry that opens the
 * upgrade prompt, and queues that entry's removal for a successful purchase.
 */
package unnamed;

class PurchaseFlowAction extends Action {

  final UpgradeManager manager;
  private final AppActivity activity;

  PurchaseFlowAction(UpgradeManager manager, AppActivity activity) {
    super();
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void perform() {
    // The Upgrade key here is the same one RemoveUpgradeAction later removes.
    Action upgradeAction = new ShowUpgradeAction(this, "Upgrade", new Object[0], activity);
    activity.addMenuEntry(0, upgradeAction, false);

    Action removeEntryAction = new RemoveUpgradeAction(this, activity);
    // Queued on the manager so a successful purchase removes the entry; the listener below drops
    // it from the queue when the activity is destroyed.
    manager.addPending(removeEntryAction);
    activity.addListener(new RunAfterAction(this, removeEntryAction));
  }
}
