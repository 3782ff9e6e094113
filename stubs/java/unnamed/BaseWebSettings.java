package unnamed;

import android.webkit.WebSettings;

/**
 * Stand-in for the ad SDK's internal web settings set-up.
 */
public class BaseWebSettings {
	public static void configure(WebSettings settings, WebViewHost host) {
		settings.setJavaScriptEnabled(true);
	}
}
