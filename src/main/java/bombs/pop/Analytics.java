/*
 * Sends store sales to Google Analytics through one tracker made on first use: a sale becomes a
 * transaction hit, and each item sold an item hit that carries the same transaction ID.
 */
package bombs.pop;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Analytics {

	static Tracker tracker;

	static Tracker getTracker() {
		// Made from CarnivalActivity._activity, which that activity's onCreate sets, and then
		// reused for every later hit.
		if (tracker == null) {
			tracker = GoogleAnalytics.getInstance(CarnivalActivity._activity)
					.newTracker("YOUR_TRACKING_ID");
		}
		return tracker;
	}

	public static void ecommerceTrans(String transactionId, double revenue, String currencyCode) {
		getTracker().send(new HitBuilders.TransactionBuilder()
				.setTransactionId(transactionId)
				.setRevenue(revenue)
				.setCurrencyCode(currencyCode)
				.build());
	}

	public static void ecommerceItem(String transactionId, String name, String category,
			double price, long quantity, String currencyCode) {
		getTracker().send(new HitBuilders.ItemBuilder()
				.setTransactionId(transactionId)
				.setName(name)
				.setCategory(category)
				.setPrice(price)
				.setQuantity(quantity)
				.setCurrencyCode(currencyCode)
				.build());
	}
}
