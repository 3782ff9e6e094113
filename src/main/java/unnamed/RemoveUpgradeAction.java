/*
 * Action that removes the activity's Upgrade menu entry, the same key PurchaseFlowAction adds,
 * once a purchase succeeds.
 */
package unnamed;

class RemoveUpgradeAction extends Action {

  final PurchaseFlowAction manager;
  private final AppActivity activity;

  RemoveUpgradeAction(PurchaseFlowAction manager, AppActivity activity) {
    super();
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void perform() {
    activity.removeMenuEntry("Upgrade");
  }
}
