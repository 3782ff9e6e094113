/*
 * Receives the billing service binding for a BillingClient, storing the service on the client when
 * connected and clearing it on disconnect. On connect it runs each purchase query that
 * queryPurchaseAsync queued while the service was still null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Iterator;

// Connection callbacks for the billing service
@SuppressWarnings("unchecked")
class BillingServiceConnection implements ServiceConnection {
    final BillingClient client;
    BillingServiceConnection(BillingClient client) { this.client = client; }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Must be set before the queue is drained, because queryPurchase goes through isPurchased,
        // which reads billingService.
        client.billingService = BillingServiceStub.asInterface(service);

        // Run the queries that waited for the connection
        try {
            // Entries stay in pendingQueries after they run, and one exception ends the loop, so
            // any query queued after the failing one is not run.
            Iterator i = client.pendingQueries.iterator();
            while (i.hasNext()) {
                PendingQuery q = (PendingQuery)i.next();
                client.queryPurchase(q.sku, q.callback);
            }
        } catch (Exception e) {
            UiUtils.reportException(e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // While the service is null, queryPurchaseAsync queues new queries until the next
        // connection.
        client.billingService = null;
    }
}
