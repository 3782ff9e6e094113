/*
 * Passes banner ad events to its AdContainerView: a loaded ad calls onAdShown and a failed load
 * schedules a retry. Any exception is reported instead of being thrown into the ad callback.
 */
package unnamed;

class ContainerAdListener extends EmptyAdListener {
    final AdContainerView container;
    ContainerAdListener(AdContainerView container) {
        super();
        this.container = container;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        try {
            container.onAdShown();
        } catch (Exception e) {
            UiUtils.reportException(e);
        }
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdErrorCode error) {
        // The retry is posted 10 seconds later on the container's refresh timer.
        try {
            container.scheduleRefresh();
        } catch (Exception e) {
            UiUtils.reportException(e);
        }
    }
}
