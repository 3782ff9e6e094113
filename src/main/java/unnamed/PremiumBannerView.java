/*
 * Shows a banner image and, in the same central spot, an ad container that starts hidden; the
 * image gets an ExecuteBillingAction click handler. The constructor forwards activity lifecycle
 * events through a ListenerForwarder and hands a ReloadAction to the upgrade manager. setup builds
 * the views, registers this view with ContainerHolder and adds visibilityListener to the upgrade
 * manager's pending actions. teardown undoes those registrations and cancels the refresh timer.
 * That timer wraps a StartViewAction and is paused at setup unless the activity is resumed.
 */
package unnamed;

import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.json.JSONException;

/**
 * Contains an ad view
 */
public class PremiumBannerView extends AnchoredRelativeLayout {
    final AppActivity activity;

    final UpgradeManager premiumHandler;
    private final String placement;
    private final int bannerResource;
    AdContainerView adView;
    ImageView imageView;
    /**
     * Created only in setup; until then both it and adView are null, which is why teardown checks
     * adView first.
     */
    DelayedAction refreshTimer;
    private final Action visibilityListener = new ResetViewsAction(this);

    public PremiumBannerView(String placement,
                             UpgradeManager premiumHandler,
                             int bannerResource)
            throws RemoteException, InterruptedException, JSONException, ImportException,
            WrappedException {
        this.premiumHandler = premiumHandler;
        this.bannerResource = bannerResource;
        this.placement = placement;
        activity = AppActivity.getInstance();

        activity.addListener(new ListenerForwarder(this));

        premiumHandler.purchase(new ReloadAction(this));
    }

    void setup() {
        // Only set up while the activity reports a lifecycle state
        if (activity.getLifecycleState() == null) {
            return;
        }

        // Setup the views
        ContainerHolder.setContainer(this);
        premiumHandler.addPending(visibilityListener);

        refreshTimer = new DelayedAction(new StartViewAction(this));
        imageView = new ImageView(this.activity);
        imageView.setImageResource(bannerResource);
        imageView.setOnClickListener(new ExecuteBillingAction(this));
        adView = new ToggleAdContainerView(this, this.placement, AdSize.STANDARD);
        // Hidden at first, so only the image shows until something makes the ad container visible.
        adView.setVisibility(View.GONE);

        addViewWithArgs(imageView, RelativeLayout.CENTER_IN_PARENT);
        addViewWithArgs(adView, RelativeLayout.CENTER_IN_PARENT);

        // Pause the refresh timer unless the activity is resumed
        if (!"Resumed".equals(activity.getLifecycleState()))
            refreshTimer.pause();
    }

    void teardown() {
        // Cancel ad on exit
        if (adView != null) {
            // Cancels the timer and drops both registrations made in setup.
            refreshTimer.cancel();
            ContainerHolder.setContainer(null);
            premiumHandler.removePending(visibilityListener);
        }
    }

    public int getPremiumBannerResource() {
        return this.bannerResource;
    }

    public UpgradeManager getPremiumHandler() { return this.premiumHandler; }
}
