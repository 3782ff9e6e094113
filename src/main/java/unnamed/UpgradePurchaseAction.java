/*
 * Action behind the about screen's Upgrade button, set by AdUpgradeDialogAction; performing it
 * asks the upgrade manager to show its upgrade prompt on the stored activity.
 */
package unnamed;

class UpgradePurchaseAction extends Action
{
    final AdUpgradeDialogAction owner;

    private final UpgradeManager adManager;

    private final AppActivity activity;

    UpgradePurchaseAction(AdUpgradeDialogAction owner, String text,
        Object[] args, UpgradeManager adManager, AppActivity activity)
    {
        super(text, args);
        this.owner = owner;
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void perform()
    { adManager.showUpgradePrompt(activity); }
}
