package unnamed;

import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Stand-in for the in-app billing service. No store exists here: the user owns no purchases,
 * and a purchase request is refused with response code 3 (billing unavailable).
 */
public class BillingServiceStub implements BillingService {
	static final int BILLING_UNAVAILABLE = 3;

	public static BillingService asInterface(IBinder binder) {
		// Ignores the binder; generated AIDL stubs return null for a null one.
		return new BillingServiceStub();
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle owned = new Bundle();
		owned.putInt("RESPONSE_CODE", 0);
		owned.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<String>());
		owned.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<String>());
		owned.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<String>());
		return owned;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle refused = new Bundle();
		refused.putInt("RESPONSE_CODE", BILLING_UNAVAILABLE);
		return refused;
	}

	@Override
	public IBinder asBinder() {
		return null;
	}
}
