// Stand-in for the in-app billing helper, which runs Google Play's purchase flow on a device.
// Nothing is paid for unless a test calls pay(sku); a paid flow gives a purchase that stays
// owned until it is consumed.
package in.app.billing;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_USER_CANCELLED = -1;
	public static final int IABHELPER_UNKNOWN_SKU = -2;

	private static final Set<String> sPaid = new HashSet<String>();
	private static final Map<String, Purchase> sOwned = new HashMap<String, Purchase>();
	private boolean mSetupDone = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the store takes the next payment for this SKU. */
	public static void pay(String sku) {
		sPaid.add(sku);
	}

	public void enableDebugLogging(boolean enable) {
	}

	public boolean isSetupDone() {
		return mSetupDone;
	}

	/**
	 * Reports success at once, unlike the real helper, which first binds the billing service.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		mSetupDone = true;
		if (listener != null) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK));
		}
	}

	/**
	 * Ends before returning, whereas the real helper finishes in handleActivityResult after the
	 * purchase screen.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			OnIabPurchaseFinishedListener listener, String extraData) {
		if (!mSetupDone) {
			throw new IllegalStateException("IAB helper is not set up.");
		}
		IabResult result;
		Purchase purchase = null;
		if (sku == null) {
			result = new IabResult(IABHELPER_UNKNOWN_SKU);
		} else if (sPaid.remove(sku)) {
			purchase = new Purchase(sku, extraData);
			sOwned.put(sku, purchase);
			result = new IabResult(BILLING_RESPONSE_RESULT_OK);
		} else {
			result = new IabResult(IABHELPER_USER_CANCELLED);
		}
		if (listener != null) {
			listener.onIabPurchaseFinished(result, purchase);
		}
	}

	/**
	 * Calls back at once, whereas the real helper queries on a background thread.
	 */
	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		if (listener != null) {
			listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK), new Inventory(sOwned));
		}
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		sOwned.remove(purchase.getSku());
		if (listener != null) {
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK));
		}
	}
}
