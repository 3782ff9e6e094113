package unnamed;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * Stand-in for the ad SDK's internal message handler interface.
 */
public interface GmsgHandler {
	void handle(AdWebView sender, HashMap properties, WebView webView);
}
