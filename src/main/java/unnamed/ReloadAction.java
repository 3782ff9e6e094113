/*
 * Action that reruns the banner container's setup when performed.
 */
package unnamed;

class ReloadAction extends Action {

  final PremiumBannerView container;

  ReloadAction(PremiumBannerView container) {
    super();
    this.container = container;
  }

  @Override
  public void perform() {
    container.setup();
  }
}
