/*
 * Owns one interstitial ad for a placement. The constructor hands a load task to the upgrade
 * manager, which decides when that task runs. load then builds the ad, attaches its listener,
 * starts the first request on the refresh timer and registers cleanup for activity destruction.
 * Until load runs, interstitial stays null, so show does nothing.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

/**
 * Holds an interstitial and its configuration
 */
public class InterstitialManager {
    private final String placementId;
    InterstitialAd interstitial;
    /**
     * Its task reads interstitial, so the timer must not fire before load assigns it.
     */
    final DelayedAction refreshTimer = new DelayedAction(new InterstitialRefreshTask(this));

    public InterstitialManager(String placementId,
                               UpgradeManager upgradeHandler)
            throws RemoteException, InterruptedException, JSONException, ImportException, WrappedException {
        // Configure logic
        this.placementId = placementId;

        // Setup the ad unless running in test mode
        if (!AdUtils.isTestMode()) {
            upgradeHandler.purchase(new InterstitialLoadTask(this));
        }
    }

    final void load() {
        AppActivity activity = AppActivity.getInstance();

        interstitial = new InterstitialAd(activity, placementId);
        interstitial.setAdListener(new InterstitialListener(this));

        // Setup timers
        refreshTimer.runNow();
        activity.addListener(new InterstitialDestroyListener(this));
    }

    /**
     * Show the interstitial ad
     */
    public void show() {
        if (interstitial != null && interstitial.isReady())
            interstitial.show();
    }
}
