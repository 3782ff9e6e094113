package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's full-screen ad. No ad network exists here: a load is answered
 * with NO_FILL through the listener, so the ad never becomes ready and show does nothing.
 */
public class InterstitialAd implements Ad {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdEventListener listener;
	private boolean loading;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdEventListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		loading = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (loading && listener != null) {
					loading = false;
					listener.onAdFailedToLoad(InterstitialAd.this, AdErrorCode.NO_FILL);
				}
			}
		});
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}

	public void stopLoading() {
		loading = false;
	}
}
