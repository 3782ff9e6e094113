package unnamed;

/**
 * Stand-in for the ad SDK's internal opener. No ad is ever shown here, so there is nothing to open.
 */
public class AdOpener {
	public void open(AdWebView view, AdLaunchRequest request) {
	}
}
