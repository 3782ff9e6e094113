package unnamed;

class DeferredAdAction extends NoOpLifecycle
{
    final AdUpgradeDialogAction owner;

    private final UpgradeManager adManager;

    private final Action cancelAction;

    DeferredAdAction(AdUpgradeDialogAction owner,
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
