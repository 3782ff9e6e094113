package unnamed;

class InterstitialTimerTask extends NoOpLifecycle {
    final InterstitialManager manager;
    InterstitialTimerTask(InterstitialManager manager) { super(); this.manager = manager; }
    @Override
    public void onDestroyHook() {
        // Stops loading and cancels the pending retry.
        manager.interstitial.stopLoading();
        manager.refreshTimer.cancel();
    }
}
