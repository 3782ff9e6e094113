/*
 * Lifecycle hook that removes the cancel action AdUpgradeDialogAction registered when the activity
 * is destroyed, so the upgrade manager no longer holds it.
 */
package unnamed;

class PendingCancelRemover extends NoOpLifecycle
{
    final AdUpgradeDialogAction owner;

    private final UpgradeManager adManager;

    private final Action cancelAction;

    PendingCancelRemover(AdUpgradeDialogAction owner,
        UpgradeManager adManager, Action cancelAction)
    {
        this.owner = owner;
        this.adManager = adManager;
        this.cancelAction = cancelAction;
    }

    @Override
    public void onDestroyHook()
    { adManager.removePending(cancelAction); }
}
