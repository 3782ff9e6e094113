/*
 * Lifecycle listener that, when the activity is destroyed, removes its queued action from the
 * upgrade manager's pending list.
 */
package unnamed;

class RunAfterAction extends NoOpLifecycle {

  final PurchaseFlowAction manager;
  private final Action pending;

  RunAfterAction(PurchaseFlowAction manager, Action pending) {
    super();
    this.manager = manager;
    this.pending = pending;
  }

  @Override
  public void onDestroyHook() {
    manager.manager.removePending(pending);
  }
}
