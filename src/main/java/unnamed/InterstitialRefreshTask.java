/*
 * Timer task that asks the manager's interstitial for a new ad; it needs load to have created the
 * interstitial first.
 */
package unnamed;

class InterstitialRefreshTask extends Action {
    final InterstitialManager manager;
    InterstitialRefreshTask(InterstitialManager manager) { super(); this.manager = manager; }
    @Override
    public void perform() {
        manager.interstitial.loadAd(AdUtils.createAdRequest());
    }
}
