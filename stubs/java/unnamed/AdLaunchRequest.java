package unnamed;

import java.util.HashMap;

/**
 * Stand-in for the ad SDK's internal request to open an ad's target.
 */
public class AdLaunchRequest {
	final String type;
	final HashMap properties;

	public AdLaunchRequest(String type, HashMap properties) {
		this.type = type;
		this.properties = properties;
	}
}
