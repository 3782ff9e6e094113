package unnamed;

class ListenerForwarder extends NoOpLifecycle {

  final PremiumBannerView container;

  ListenerForwarder(PremiumBannerView container) {
    this.container = container;
  }

  @Override
  public void onResume() {
    // The timer may be null, so resume and pause do nothing until it exists.
    if (container.refreshTimer != null) {
      container.refreshTimer.scheduleRefresh();
    }
  }

  @Override
  public void onPause() {
    if (container.refreshTimer != null) {
      container.refreshTimer.onAdShown();
    }
  }

  @Override
  public void onDestroy() {
    // Destroying the host also tears the container down.
    container.teardown();
  }
}
