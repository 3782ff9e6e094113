/*
 * When the activity is destroyed, stops any pending banner refresh and then destroys the
 * container's ad view.
 */
package unnamed;

class ContainerDestroyListener extends NoOpLifecycle {
    final AdContainerView container;
    ContainerDestroyListener(AdContainerView container) { super(); this.container = container; }

    @Override
    public void onDestroyHook() {
        // The timer is cancelled first so that a queued retry cannot call loadAd on a destroyed
        // view.
        container.refreshTimer.cancel();
        container.adView.destroy();
    }
}
