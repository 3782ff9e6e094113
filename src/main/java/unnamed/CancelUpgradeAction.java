/*
 * Clears the about screen's neutral Upgrade button that AdUpgradeDialogAction set up.
 */
package unnamed;

class CancelUpgradeAction extends Action
{
    final AdUpgradeDialogAction owner;

    CancelUpgradeAction(AdUpgradeDialogAction owner)
    { this.owner = owner; }

    @Override
    public void perform()
    { owner.adScreen.setNeutralAction(null); }
}
