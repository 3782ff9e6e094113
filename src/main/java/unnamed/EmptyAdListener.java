/*
 * Implements every AdEventListener callback as a no-op, so the container and interstitial
 * listeners override only the events they handle.
 */
package unnamed;

/**
 * A listener that does nothing
 */
public class EmptyAdListener implements AdEventListener {
    @Override
    public void onAdLoaded(Ad ad) { }

    @Override
    public void onAdFailedToLoad(Ad ad, AdErrorCode error) { }

    @Override
    public void onAdOpened(Ad ad) { }

    @Override
    public void onAdClosed(Ad ad) { }

    @Override
    public void onAdLeftApplication(Ad ad) { }
}
