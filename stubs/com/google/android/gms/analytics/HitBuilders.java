// Stand-in for Google Analytics' hit builders: each builds the measurement parameters of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	protected static class HitBuilder<T extends HitBuilder<T>> {
		private final Map<String, String> mParams = new HashMap<String, String>();

		@SuppressWarnings("unchecked")
		protected T set(String paramName, String paramValue) {
			mParams.put(paramName, paramValue);
			return (T) this;
		}

		public T setTransactionId(String transactionId) {
			return set("&ti", transactionId);
		}

		public T setCurrencyCode(String currencyCode) {
			return set("&cu", currencyCode);
		}

		/**
		 * Returns the builder's own map, whereas Google Analytics builds a new map, so later set
		 * calls here change a hit already built.
		 */
		public Map<String, String> build() {
			return mParams;
		}
	}

	public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
		public TransactionBuilder() {
			set("&t", "transaction");
		}

		public TransactionBuilder setRevenue(double revenue) {
			return set("&tr", Double.toString(revenue));
		}
	}

	public static class ItemBuilder extends HitBuilder<ItemBuilder> {
		public ItemBuilder() {
			set("&t", "item");
		}

		public ItemBuilder setName(String name) {
			return set("&in", name);
		}

		public ItemBuilder setCategory(String category) {
			return set("&iv", category);
		}

		public ItemBuilder setPrice(double price) {
			return set("&ip", Double.toString(price));
		}

		public ItemBuilder setQuantity(long quantity) {
			return set("&iq", Long.toString(quantity));
		}
	}
}
