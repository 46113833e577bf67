// Stand-in for Google Analytics' hit builders: each builds the measurement parameters of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	public static class TransactionBuilder {
		private final Map<String, String> mParams = new HashMap<String, String>();

		public TransactionBuilder setTransactionId(String transactionId) {
			mParams.put("&ti", transactionId);
			return this;
		}

		public TransactionBuilder setRevenue(double revenue) {
			mParams.put("&tr", Double.toString(revenue));
			return this;
		}

		public TransactionBuilder setCurrencyCode(String currencyCode) {
			mParams.put("&cu", currencyCode);
			return this;
		}

		public Map<String, String> build() {
			mParams.put("&t", "transaction");
			return mParams;
		}
	}

	public static class ItemBuilder {
		private final Map<String, String> mParams = new HashMap<String, String>();

		public ItemBuilder setTransactionId(String transactionId) {
			mParams.put("&ti", transactionId);
			return this;
		}

		public ItemBuilder setName(String name) {
			mParams.put("&in", name);
			return this;
		}

		public ItemBuilder setCategory(String category) {
			mParams.put("&iv", category);
			return this;
		}

		public ItemBuilder setPrice(double price) {
			mParams.put("&ip", Double.toString(price));
			return this;
		}

		public ItemBuilder setQuantity(long quantity) {
			mParams.put("&iq", Long.toString(quantity));
			return this;
		}

		public ItemBuilder setCurrencyCode(String currencyCode) {
			mParams.put("&cu", currencyCode);
			return this;
		}

		public Map<String, String> build() {
			mParams.put("&t", "item");
			return mParams;
		}
	}
}
