/*
 * When the activity is destroyed, stops the interstitial's current load and cancels any scheduled
 * reload so the timer cannot fire afterwards.
 */
package unnamed;

class InterstitialDestroyListener extends NoOpLifecycle {
    final InterstitialManager manager;
    InterstitialDestroyListener(InterstitialManager manager) { super(); this.manager = manager; }
    @Override
    public void onDestroyHook() {
        manager.interstitial.stopLoading();
        manager.refreshTimer.cancel();
    }
}
