/*
 * Event listener that, when its event fires, opens the upgrade prompt over the banner container's
 * activity.
 */
package unnamed;

class ExecuteBillingAction extends ListenerAdapter {

  final PremiumBannerView container;

  ExecuteBillingAction(PremiumBannerView container) {
    this.container = container;
  }

  @Override
  public void handleEvent() {
    container.premiumHandler.showUpgradePrompt(container.activity);
  }
}
