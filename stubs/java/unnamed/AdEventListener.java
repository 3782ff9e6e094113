package unnamed;

/**
 * Stand-in for the ad SDK's listener interface.
 */
public interface AdEventListener {
	void onAdLoaded(Ad ad);

	void onAdFailedToLoad(Ad ad, AdErrorCode error);

	void onAdOpened(Ad ad);

	void onAdClosed(Ad ad);

	void onAdLeftApplication(Ad ad);
}
