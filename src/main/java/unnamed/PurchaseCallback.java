/*
 * Receives whether a SKU is owned, from a purchase query that BillingClient runs at once or
 * queues.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONException;

public interface PurchaseCallback {
    void onResult(boolean isPurchased) throws RemoteException, InterruptedException, JSONException,
            WrappedException;
}
