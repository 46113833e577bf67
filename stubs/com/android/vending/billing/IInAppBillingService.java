// Stand-in for Google Play's billing service (an AIDL interface bound on a device).
// It answers getSkuDetails for the SKUs that a test offers through Stub.offer.
package com.android.vending.billing;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface IInAppBillingService extends IInterface {

	Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle)
			throws RemoteException;

	public static class Stub extends Binder implements IInAppBillingService {
		private final Map<String, JSONObject> mOffers = new HashMap<String, JSONObject>();

		/**
		 * A plain cast, unlike a generated AIDL stub, which returns the local interface or wraps
		 * the binder in a proxy.
		 */
		public static IInAppBillingService asInterface(IBinder obj) {
			return (IInAppBillingService) obj;
		}

		public void offer(String sku, long priceMicros, String currencyCode) throws JSONException {
			NumberFormat format = NumberFormat.getCurrencyInstance();
			format.setCurrency(Currency.getInstance(currencyCode));
			mOffers.put(sku, new JSONObject()
					.put("productId", sku)
					.put("price", format.format(priceMicros / 1000000d))
					.put("price_amount_micros", String.valueOf(priceMicros))
					.put("price_currency_code", currencyCode));
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
			ArrayList<String> details = new ArrayList<String>();
			for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
				if (mOffers.containsKey(sku)) {
					details.add(mOffers.get(sku).toString());
				}
			}
			Bundle answer = new Bundle();
			// Always 0 here; the real service can answer other codes.
			answer.putInt("RESPONSE_CODE", 0);
			answer.putStringArrayList("DETAILS_LIST", details);
			return answer;
		}
	}
}
