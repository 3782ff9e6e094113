/*
 * Ad view that swaps which banner child is visible and schedules the next refresh on the
 * container's timer.
 */
package unnamed;

import android.view.View;

class ToggleAdContainerView extends AdContainerView {

  final PremiumBannerView container;

  ToggleAdContainerView(PremiumBannerView container, String adUnitId, AdSize size) {
    super(adUnitId, size);
    this.container = container;
  }

  @Override
  protected void onAdShown() {
    // Once an ad shows, the placeholder image hides and the next refresh waits 45000 ms, 45
    // seconds.
    container.imageView.setVisibility(View.GONE);
    container.adView.setVisibility(View.VISIBLE);
    container.refreshTimer.postDelayed(45000L);
  }

  @Override
  protected void scheduleRefresh() {
    // On this path the image shows instead and the next refresh comes sooner, after 30000 ms, 30
    // seconds.
    container.adView.setVisibility(View.GONE);
    container.imageView.setVisibility(View.VISIBLE);
    container.refreshTimer.postDelayed(30000L);
  }
}
