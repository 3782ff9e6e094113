/*
 * Timer task that asks the container's banner view for a new ad each time the refresh timer fires.
 */
package unnamed;

class ContainerRefreshTask extends Action {
    final AdContainerView container;
    ContainerRefreshTask(AdContainerView container) { super(); this.container = container; }
    @Override
    public void perform() {
        container.adView.loadAd(AdUtils.createAdRequest());
    }
}
