package unnamed;

class ContainerTimerTask extends NoOpLifecycle {
    final AdContainerView container;
    ContainerTimerTask(AdContainerView container) { super(); this.container = container; }

    @Override
    public void onDestroyHook() {
        ((AdContainerView)container).refreshTimer.cancel();
        // The timer is cancelled before the ad is destroyed so no queued refresh runs against a
        // destroyed view.
        container.adView.destroy();
    }
}
