package unnamed;

/**
 * Keeps an interstitial loaded: a failed load retries after 10 seconds on the manager's refresh
 * timer, and closing a shown ad requests the next one at once.
 */
class InterstitialListener extends EmptyAdListener {
    final InterstitialManager manager;
    InterstitialListener(InterstitialManager manager) { super(); this.manager = manager; }
    @Override
    public void onAdFailedToLoad(Ad ad, AdErrorCode error) {
        manager.refreshTimer.postDelayed(10 * 1000);
    }

    @Override
    public void onAdClosed(Ad ad) {
        manager.interstitial.loadAd(AdUtils.createAdRequest());
    }
}
