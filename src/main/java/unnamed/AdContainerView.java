package unnamed;

import android.widget.FrameLayout;

/**
 * Contains an ad view
 */
public class AdContainerView extends FrameLayout {
    protected BannerAdView adView;
    final DelayedAction refreshTimer = new DelayedAction(new ContainerRefreshTask(this));

    /**
     * The container uses the single activity instance as its context and starts loading
     * immediately, before the banner is attached.
     */
    public AdContainerView(String adUnitId, AdSize size) {
        super(AppActivity.getInstance());
        // Create the ad
        AppActivity activity = AppActivity.getInstance();
        adView = new BannerAdView(activity, size, adUnitId);
        // Load results drive the refresh cycle: a failure schedules another attempt.
        adView.setAdListener(new ContainerAdListener(this));

        // Add logic to unload resources when we quit the activity
        activity.addListener(new ContainerDestroyListener(this));

        // Initiate the load attempt
        this.loadAd();

        // Add the banner
        addView(this.adView);
    }

    public void loadAd() {
        refreshTimer.runNow();
    }

    /**
     * Called when the ad is showing and ready to go
     */
    protected void onAdShown() { }

    /**
     * Called when an ad is not showing for whatever reason
     */
    protected void scheduleRefresh() {
        // Try loading an ad again after a delay
        refreshTimer.postDelayed(10 * 1000);
    }
}
