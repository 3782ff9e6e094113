/*
 * Passes lifecycle hooks on to a banner container: resume and pause restart or halt its refresh
 * timer, and destroy tears the container down.
 */
package unnamed;

class ListenerForwarder extends NoOpLifecycle {

  final PremiumBannerView container;

  ListenerForwarder(PremiumBannerView container) {
    this.container = container;
  }

  @Override
  public void onResumeHook() {
    // The timer can be null here, so resume and pause skip it in that case.
    if (container.refreshTimer != null) {
      container.refreshTimer.resume();
    }
  }

  @Override
  public void onPauseHook() {
    if (container.refreshTimer != null) {
      container.refreshTimer.pause();
    }
  }

  @Override
  public void onDestroyHook() {
    container.teardown();
  }
}
