/*
 * Waits for the activity result of one purchase dialog started by BillingClient.launchPurchase. It
 * acts only on request code 348917, the code launchPurchase uses, and removes itself on the first
 * such result, so later results are ignored. A zero result code, which Android uses for a
 * cancelled activity, is reported as error 1. Any other code is passed to verifyPurchaseResult
 * together with the random ID the purchase started with.
 */
package unnamed;

import android.content.Intent;

class PurchaseResultListener extends NoOpLifecycle {
    final BillingClient client;
    private final AppActivity activity;
    private final PurchaseListener callback;
    private final String requestId;

    PurchaseResultListener(BillingClient client, AppActivity activity,
                           PurchaseListener callback, String requestId) {
        super();
        this.client = client;
        this.activity = activity;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public void onResultReceived(int requestCode, int resultCode, Intent data)
            throws ImportException, WrappedException {
        if (requestCode == 348917) {
            // Remove listener
            activity.removeListener(this);

            // Verify resultCode from this message
            if (resultCode == 0) {
                this.callback.onError(1);
            } else {
                client.verifyPurchaseResult(callback, requestId, data);
            }
        }
    }
}
