/*
 * Action that detaches the image view and ad view from the banner container, then tears the
 * container down.
 */
package unnamed;

class ResetViewsAction extends Action {

  final PremiumBannerView container;

  ResetViewsAction(PremiumBannerView container) {
    super();
    this.container = container;
  }

  @Override
  public void perform() {
    container.removeView(container.imageView);
    container.removeView(container.adView);
    container.teardown();
  }
}
