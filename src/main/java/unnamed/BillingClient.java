package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.RemoteException;

import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONException;

public class BillingClient {
    /**
     * The service is bound in the constructor; until it connects, billingService is null and
     * queries are queued in pendingQueries.
     */
    private final ServiceConnection serviceConnection = new BillingServiceConnection(this);
    Collection pendingQueries = new ArrayList();
    BillingService billingService;
    private final PublicKey publicKey;

    public BillingClient(byte[] base64EncodedPublicKey) throws NoSuchAlgorithmException, InvalidKeySpecException {
        // Create the public key
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        // The key bytes are parsed as an X.509 encoded RSA public key; malformed bytes throw
        // InvalidKeySpecException from the constructor.
        publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(base64EncodedPublicKey));

        // Start the connection
        // Android 5 and later bind only explicit service intents, so the store's package is named.
        AppActivity.getInstance().getApplicationContext().bindService(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * Find a purchase information object
     * @return The purchase information, or null if it was not found
     */
    @SuppressWarnings("unchecked")
    private JsonObj findPurchase(String sku, boolean verifyPurchase) throws RemoteException, ImportException {
        // Searches owned in-app purchases from the last entry to the first and returns the first
        // SKU match, so a duplicate SKU resolves to its later entry. Returns null on a non-zero
        // response code or a failed signature check.
        int i;
        String item;
        // Get owned purchases
        Bundle ownedItems = billingService.getPurchases(
                3, AppActivity.getInstance().getPackageName(), "inapp", null);
        // Any non-zero response code is treated as not owned rather than as an error.
        if (ownedItems.getInt("RESPONSE_CODE") != 0) {
            return null;
        }

        // Find the purchase item
        ArrayList<String> skus = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
        ArrayList<String> purchaseDataList = ownedItems.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatureList = ownedItems.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");

        // The three lists are read by the same index, so they must have equal length and order.
        for (i = skus.size()-1; i >= 0; --i) {
            item = skus.get(i);
            if (item.equals(sku)) {
                String purchaseData = purchaseDataList.get(i);

                // Ensure this is a valid item
                if (verifyPurchase && !verifySignature(purchaseData, signatureList.get(i))) {
                    // A matching SKU with a bad signature ends the search instead of trying
                    // earlier entries.
                    return null;
                }

                return new JsonObj(purchaseData);
            }
        }

        // Not found
        return null;
    }

    /**
     * Verifies a purchase response
     */
    final void verifyPurchaseResult(PurchaseListener listener, String instanceId, Intent data)
            throws ImportException, WrappedException {
        // Get the parts
        int responseCode = data.getIntExtra("RESPONSE_CODE", -11);
        if (responseCode != 0) {
            listener.onError(responseCode); return;
        }
        String receipt = data.getStringExtra("INAPP_PURCHASE_DATA");
        String receiptSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

        // Verify data
        if (!verifySignature(receipt, receiptSignature)) {
            listener.onError(-15);
            return; // Report error for invalid purchase
        }

        // Verify instance ID (in developer payload)
        JsonObj receiptDonor = new JsonObj(receipt);
        // The payload check ties the result to the request started by this client.
        if (!receiptDonor.getStringValue("developerPayload").equals(instanceId)) {
            listener.onError(-12);
            return; // Report error for invalid instance ID
        }

        listener.onSuccess();
    }

    /**
     * Verify a signature is from Google Play for the `body` using the public key
     * @param body The data to verify
     * @param signature The expected signature (base64)
     * @return Whether the verification succeeded
     */
    private boolean verifySignature(String body, String signature) {
        // Verify signature
        try {
            // Any failure, including a null body or signature or bad base64, yields false rather
            // than an exception.
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(this.publicKey);
            // The body is hashed with the platform default charset.
            sig.update(body.getBytes());
            return sig.verify(Base642.decode(signature));
        } catch (Exception e) { // Don't let it crash
            return false;
        }
    }

    final void queryPurchase(String sku, PurchaseCallback cb)
            throws RemoteException, InterruptedException, JSONException, ImportException, WrappedException {
        cb.onResult(isPurchased(sku));
    }

    /**
     * Ask Play if the user has purchased a product, once the service is loaded
     * @param sku The product SKU to query
     * @param cb The function to run once the result is known
     */
    public void queryPurchaseAsync(String sku, PurchaseCallback cb)
            throws RemoteException, InterruptedException, JSONException, ImportException, WrappedException {
        // Queries made before the connection is established are stored and run in
        // onServiceConnected.
        if (billingService == null)
            pendingQueries.add(new PendingQuery(sku, cb));
        else
            queryPurchase(sku, cb);
    }

    /**
     * Open the IAP dialog to purchase a product
     * @param sku The product SKU to purchase
     * @throws RemoteException for low-level failures
     */
    @SuppressWarnings("deprecation")
    public void launchPurchase(String sku, PurchaseListener listener)
            throws RemoteException, WrappedException {
        // A 16-character random id is sent as the developer payload and checked again in
        // verifyPurchaseResult.
        String instanceId = RandomUtils.randomAlphanumeric(16);

        AppActivity app = AppActivity.getInstance();
        Bundle buyIntentBundle = billingService.getBuyIntent(3, app.getPackageName(),
                sku, "inapp", instanceId);
        int errorCode = buyIntentBundle.getInt("RESPONSE_CODE");
        if (errorCode != 0) {
            listener.onError(errorCode);
            return;
        }
        // Setup the request
        PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
        // The listener is registered before starting the purchase flow so the activity result can
        // reach it.
        PurchaseResultListener requestInstance = new PurchaseResultListener(this, app, listener, instanceId);
        app.addListener(requestInstance);
        try {
            // Request code 348917 must match the check in PurchaseResultListener.
            app.startIntentSenderForResult(pendingIntent.getIntentSender(),
                    348917, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // Remove listener if request failed
            app.removeListener(requestInstance);
            // A failed launch removes the listener again and reports -10.
            listener.onError(-10);
        }
    }

    /**
     * Returns whether the application has the product
     */
    public boolean isPurchased(String sku) throws RemoteException, ImportException {
        JsonObj purchase = findPurchase(sku, true);
        // Owned only if the signature verifies and purchaseState is 0.
        return purchase != null && purchase.getIntValue("purchaseState") == 0;
    }
}
