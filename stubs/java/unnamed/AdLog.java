package unnamed;

import android.util.Log;

/**
 * Stand-in for the ad SDK's internal logger.
 */
public class AdLog {
	public static void error(String message) {
		Log.e("Ads", message);
	}

	public static void debug(String message) {
		Log.d("Ads", message);
	}
}
