/*
 * Action behind the Upgrade menu entry; performing it opens the manager's upgrade prompt over the
 * stored activity.
 */
package unnamed;

class ShowUpgradeAction extends Action {

  final PurchaseFlowAction manager;
  private final AppActivity activity;

  ShowUpgradeAction(PurchaseFlowAction manager, String actionKey, Object[] params, AppActivity activity) {
    super(actionKey, params);
    this.manager = manager;
    this.activity = activity;
  }

  @Override
  public void perform() {
    manager.manager.showUpgradePrompt(activity);
  }
}
