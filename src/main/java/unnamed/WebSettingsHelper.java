package unnamed;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

/**
 * API level 17 is required for the media playback gesture setting used below.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public final class WebSettingsHelper {
    // Set preferences for this web view
    public static void configure(WebSettings settings, WebViewHost host){
        // Basic configuration
        BaseWebSettings.configure(settings, host);

        // Allow media playback
        settings.setMediaPlaybackRequiresUserGesture(false);
    }
}
