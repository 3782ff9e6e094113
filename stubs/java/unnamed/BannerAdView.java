package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner view. No ad network exists here: every load is answered
 * with NO_FILL through the listener, on the main thread, as the SDK would.
 */
public class BannerAdView extends View implements Ad {
	private AdEventListener listener;

	public BannerAdView(Context context, AdSize size, String adUnitId) {
		super(context);
	}

	public void setAdListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		post(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onAdFailedToLoad(BannerAdView.this, AdErrorCode.NO_FILL);
			}
		});
	}

	public void destroy() {
		listener = null;
	}
}
