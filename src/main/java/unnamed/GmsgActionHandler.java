package unnamed;

import android.webkit.WebView;

import java.util.HashMap;

/**
 * Handles the open GMSG by forwarding its action to an opener.
 */
public class GmsgActionHandler implements GmsgHandler {
    /**
     * Opens the requested action
     */
    private AdOpener dispatcher;

    public GmsgActionHandler() {
        this(new AdOpener());
    }

    public GmsgActionHandler(AdOpener dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Implement the `GmsgHandler`
     * Diverts the provided action to the appropriate handler
     * @param sender        The web view that sent the GMSG
     * @param properties    The properties provided with the GMSG
     * @param webView       The web view
     */
    @Override
    public void handle(AdWebView sender, HashMap properties, WebView webView) {
        // Parse base information
        String action = (String)properties.get("a");

        // Special cases
        if (action == null) {
            // Without an action nothing is opened; the message is only logged.
            AdLog.error("Could not get the action parameter for open GMSG.");
            return;
        }
        if (action.equals("webapp")) {
            dispatcher.open(sender, new AdLaunchRequest("webapp", properties));
            return;
        }
        if (action.equals("expand")) {
            dispatcher.open(sender, new AdLaunchRequest("expand", properties));
            return;
        }
        // Default case
        dispatcher.open(sender, new AdLaunchRequest("intent", properties));
    }
}
