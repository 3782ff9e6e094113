/*
 * Action that asks the banner container's ad view to load an ad.
 */
package unnamed;

class StartViewAction extends Action {

  final PremiumBannerView container;

  StartViewAction(PremiumBannerView container) {
    super();
    this.container = container;
  }

  @Override
  public void perform() {
    container.adView.loadAd();
  }
}
