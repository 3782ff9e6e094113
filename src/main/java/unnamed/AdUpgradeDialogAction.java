/*
 * Adds the ad disclosure to the about screen, puts an Upgrade purchase button in its neutral slot,
 * and registers a cancel action with the upgrade manager. That cancel action clears the button,
 * and a lifecycle listener removes it from the manager when the activity is destroyed.
 */
package unnamed;

class AdUpgradeDialogAction extends Action
{
    final AboutDialog adScreen;

    private final UpgradeManager adManager;

    private final AppActivity activity;

    AdUpgradeDialogAction(
        AboutDialog adScreen, UpgradeManager adManager, AppActivity activity)
    {
        this.adScreen = adScreen;
        this.adManager = adManager;
        this.activity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void perform()
    {
        adScreen.addParagraph("This app displays banner advertisements from" +
            " third parties unless or until you upgrade.  These third" +
            " parties may be using cookies, web beacons, or other" +
            " technology to collect information.  If you upgrade," +
            " advertisements will no longer be shown, and therefore all" +
            " such activity will stop.  You can upgrade at any time via" +
            " the menu button.");
        adScreen.setNeutralAction(
            new UpgradePurchaseAction(this, "Upgrade", new Object[0],
                adManager, activity));
        // This one instance is registered as pending and also given to PendingCancelRemover, which
        // needs the same reference to remove it on destroy.
        Action cancelAction = new CancelUpgradeAction(this);
        adManager.addPending(cancelAction);
        activity
            .addListener(new PendingCancelRemover(this, adManager, cancelAction));
    }
}
