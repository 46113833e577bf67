/*
 * Bridges in-app billing between the IabHelper library and native code. The constructor creates
 * the helper, fills the id-to-SKU maps and starts setup. After that, Buy launches a purchase flow
 * and RestorePurchases queries owned items. Both routes consume each matched purchase and report
 * it to native code through callBackPurchaseSuccess with an item id and a status number.
 * GetAllPrices fills the localized price text read by GetLocalePrice and the numeric prices that
 * analytics reporting reads on purchase. All state is held in static fields, so the constructor
 * must run before Buy, RestorePurchases or GetAllPrices touch the maps.
 */
package bombs.pop;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.ilyon.crosspromotion.CrossPromotion;

import in.app.billing.IabHelper;
import in.app.billing.IabResult;
import in.app.billing.Inventory;
import in.app.billing.Purchase;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InAppPurchases {
	
	
		// (arbitrary) request code for the purchase flow
	    private static final int RC_REQUEST = 10001;
	    
		// The helper object
	    public static IabHelper mHelper;
		
	    /**
	     * Maps the game's numeric item id to the store SKU; it is filled by FillConstDict and read
	     * by Buy, RestorePurchases and GetAllPrices.
	     */
	    public static HashMap<Integer, String> items;
	    /**
	     * Inverse of items, used to turn a SKU returned by the store back into the item id passed
	     * to native code, so both maps must gain the same pair whenever a product is added.
	     */
	    public static HashMap<String, Integer> reverseItems;
	    /**
	     * Localized price strings keyed by item id and filled by GetAllPrices; GetLocalePrice
	     * returns an empty string for any id not yet stored.
	     */
	    public static HashMap<Integer, String> prices;
	    /**
	     * Numeric price per SKU derived from price_amount_micros; it is recreated by each
	     * GetAllPrices call and read when a purchase is reported to Analytics.
	     */
	    public static HashMap<String, Double> skuPrices;
	    
	    /**
	     * Set by the first price detail that supplies a currency code, so current_currency keeps
	     * the first product's code and later products never overwrite it.
	     */
	    public static boolean has_currency = false;
	    public static String current_currency = "";
	    
	    /**
	     * These static initializers read resources through CarnivalActivity._activity when the
	     * class is first loaded, so that activity must already be set by then.
	     */
	    public static String starter_pack_discount_id = CarnivalActivity._activity.getResources().getString(R.string.starter_pack_discount_id);
	    public static Integer starter_pack_coins_amount = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_coins_amount);
	    public static Integer starter_pack_discount_percentage = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_discount_percentage);
	    public static Integer starter_pack_timing = CarnivalActivity._activity.getResources().getInteger(R.integer.starter_pack_timing);
	    
		
		/**
		 * FillConstDict runs before startSetup, so the maps exist before any listener or query
		 * reads them; a failed setup is not reported, and RestorePurchases guards by checking
		 * isSetupDone.
		 */
		public InAppPurchases(){
			String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
			mHelper = new IabHelper(CarnivalActivity._activity, base64EncodedPublicKey);
			mHelper.enableDebugLogging(false);
			FillConstDict();
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				public void onIabSetupFinished(IabResult result) {
					if (!result.isSuccess()) {
					// Oh noes, there was a problem.
					}
					}
					});
		}
		
		// Listener that's called when a purchase flow finishes
	    static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
	        // Results are forwarded on the UI thread. A failed flow sends status 2 when the user
	        // cancelled and 1 otherwise, and a developer payload mismatch sends 2. Each early
	        // return keeps a rejected purchase from being consumed.
	        public void onIabPurchaseFinished(IabResult result, final Purchase purchase) {
	        	final IabResult res = result;

	            if (result.isFailure()) {
	            	CarnivalActivity._activity.runOnUiThread(
	        				new Runnable()
	        				{
	        				    public void run() {
	        				    	if (res.getResponse() == IabHelper.IABHELPER_USER_CANCELLED) {
	          			    		  InAppPurchases.callBackPurchaseSuccess(0, 2);
	          			    	  } else {
	          			    		  InAppPurchases.callBackPurchaseSuccess(0, 1);
	          			    	  }
	        				    }
	        				});
	                return;
	            }
	            else if (!verifyDeveloperPayload(purchase)) {
	                CarnivalActivity._activity.runOnUiThread(
	        				new Runnable()
	        				{
	        				    public void run() {
	        				    	InAppPurchases.callBackPurchaseSuccess(0, 2);
	        				    }
	        				});
	                return;
	            }

	            // Only SKUs found in items are handled. The purchase is consumed so the product
	            // can be bought again, native code gets the item id with status 3, and the price
	            // is reported as a one-unit transaction. receiptPrice is unboxed from skuPrices,
	            // so GetAllPrices must have stored this SKU first.
	            if (items.containsValue(purchase.getSku())) {
	            	CarnivalActivity._activity.runOnUiThread(
	        				new Runnable()
	        				{
	        				    public void run() {
	        				    	mHelper.consumeAsync(purchase, null);
            				    	  InAppPurchases.callBackPurchaseSuccess(reverseItems.get(purchase.getSku()),3);
            				    	  // Report transaction by Google Analytics.
            				    	  double receiptPrice = skuPrices.get(purchase.getSku());
            				  		  Analytics.ecommerceTrans(purchase.getSku(), receiptPrice, current_currency);
            				  		  Analytics.ecommerceItem(purchase.getSku(), purchase.getSku(), "", receiptPrice, 1, current_currency);
	        				    }
	        				});
	            }
	        }
	    };
	    
		/**
		 * Runs on the UI thread and does nothing unless the helper exists and setup has finished.
		 */
		public static void RestorePurchases(){
			CarnivalActivity._activity.runOnUiThread(
			        new Runnable()
			  		{
			  		    public void run() {
			  		    	if (mHelper != null && mHelper.isSetupDone()) {
			  		    		mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
			  		    		    public void onQueryInventoryFinished(IabResult result, Inventory inv) {
			  		    		    	if (result.isFailure()) {
			  			    			  	  InAppPurchases.callBackPurchaseSuccess(0,1);
			  			    		  	  } else {
			  			    		  		  // Every owned item listed in items is consumed and
			  			    		  		  // reported with status 4. If none is owned, status 2
			  			    		  		  // is sent once, and a failed query sends status 1
			  			    		  		  // instead.
			  			    		  		  Boolean checkSuccess = false;
			  				    		          for (String curr_item : items.values()) {
			  				    		        	  Purchase curr_pur = inv.getPurchase(curr_item);
			  				    		        	  if (curr_pur != null) {
			  				    		        		  mHelper.consumeAsync(inv.getPurchase(curr_item), null);
				  					    			  	  InAppPurchases.callBackPurchaseSuccess(reverseItems.get(curr_item),4);
				  					    			  	  checkSuccess = true;
			  				    		        	  }
		    		    		        	  }
			  				    		          if (!checkSuccess){
			  				    		        	InAppPurchases.callBackPurchaseSuccess(0,2);
			  				    		          }
				    		          }
			  		    		    }
			  		    		});
			  		    	}
			  		    }
			  		});
			  	  
		}
		
		/**
		 * Accepts a purchase only when its developer payload equals the string that Buy passes to
		 * launchPurchaseFlow; the two literals must match, or every purchase ends with status 2.
		 */
		static boolean verifyDeveloperPayload(Purchase p) {
	        String payload = p.getDeveloperPayload();
	        
	        String randomID = "YOUR_DEVELOPER_PAYLOAD";
	        
	        if(payload.equals(randomID)){
	        	return true;
	        }else{
	        	return false;
	        }
	    }
	    
	    /**
	     * item is a key of items, so Buy(11) launches the flow for bombs95coins, and the result
	     * arrives in mPurchaseFinishedListener. When launchPurchaseFlow throws
	     * IllegalStateException, no callback reaches native code.
	     */
	    public static void Buy(final int item){
	    	CarnivalActivity._activity.runOnUiThread(
	  		        new Runnable()
	  		  		{
	  		  		    public void run() {
	  		  		    	String randomID = "YOUR_DEVELOPER_PAYLOAD";
	  		  		    	
	  		  		    	if (mHelper != null){
	  		  		    		try {
	  		  		    			CrossPromotion.nativeOpened();
	  		  		    			mHelper.launchPurchaseFlow(CarnivalActivity._activity, items.get(item), RC_REQUEST,
	  	    			                    mPurchaseFinishedListener, randomID);
	  		  		    		} catch (IllegalStateException e){
	  		  		    			
	  		  		    		}
	  		  		    	}
	  		  		    	
	  		  		    }
	  		  		});
	    }
		     
	    /**
	     * Implemented in native code; proc carries an item id, or 0 when none applies, and status
	     * carries the number chosen by the caller.
	     */
	    static public native void callBackPurchaseSuccess(int proc, int status);
	    static public native void callBackPurchaseFailed();
	    static public native void callBackRestorePurchases(boolean status);
		
		/**
		 * Instance wrappers that post the native callbacks to the UI thread.
		 */
		public void CallBackPurchaseSuccess(final int proc, final int status){
			CarnivalActivity._activity.runOnUiThread(
	        		new Runnable()
	        		{
	        		    public void run() {
	        		    	callBackPurchaseSuccess(proc, status);
	        		    }
	        		});
		}
		
		public void CallBackPurchaseFailed(){
			CarnivalActivity._activity.runOnUiThread(
	        		new Runnable()
	        		{
	        		    public void run() {
	        		    	callBackPurchaseFailed();
	        		    }
	        		});
		}
		
		/**
		 * Queries the billing service synchronously through CarnivalActivity.mService for every
		 * SKU in items, using API version 3 and the inapp type. Each returned detail JSON feeds
		 * prices, skuPrices and the currency.
		 */
		public void GetAllPrices() {
			
			skuPrices = new HashMap<String, Double>();
			
			// Get an ArrayList of all the Prices Skus as strings
			ArrayList <String> skuList = new ArrayList <String>();
			for (Integer i : InAppPurchases.items.keySet()) {
				skuList.add(InAppPurchases.items.get(i));
			}
			Bundle querySkus = new Bundle();
			querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
			
			// Query google play for the prices
			try {
				Bundle skuDetails = CarnivalActivity.mService.getSkuDetails(3,
						CarnivalActivity._activity.getPackageName(), "inapp",
						querySkus);
				int response = skuDetails.getInt("RESPONSE_CODE");
				// Only an OK response is parsed; any other code leaves prices unchanged and
				// skuPrices empty.
				if (response == IabHelper.BILLING_RESPONSE_RESULT_OK) {
					ArrayList<String> responseList = skuDetails
							.getStringArrayList("DETAILS_LIST");

					for (String thisResponse : responseList) {

						try {
							JSONObject object = new JSONObject(thisResponse);
							String productId = object.getString("productId");
							String price = object.getString("price");
							
							Log.d("price " + price + " productId " + productId, "priceCheck");
							
							// prices is keyed by item id through reverseItems, so a productId
							// missing from reverseItems would be stored under a null key.
							InAppPurchases.prices.put(reverseItems.get(productId), price);
							
							// price_amount_micros is the price times one million, so 1990000
							// becomes 1.99.
							double price_d = Long.parseLong(object.getString("price_amount_micros"))/1000000d;
							skuPrices.put(productId, price_d);
							
							if (!InAppPurchases.has_currency) {
								InAppPurchases.current_currency = object.getString("price_currency_code");
								InAppPurchases.has_currency = true;
							}
							
						} catch (JSONException e) {
							// A malformed entry is skipped, and the rest of the list is still
							// parsed.
							e.printStackTrace();
						}

					}

				}
			} catch (RemoteException e) {
				// A failed service call leaves skuPrices empty and prices as they were.
				e.printStackTrace();
			}
			
			
		}
		
		
		/**
		 * Returns the localized price text for an item id, or an empty string until GetAllPrices
		 * has stored that id.
		 */
		public static String GetLocalePrice(int item) {
			if (InAppPurchases.prices.containsKey(item)){
				return InAppPurchases.prices.get(item);
			}
			else{
				return "";
			}

		}
		
		/**
		 * Both maps hold the same six pairs in opposite directions, with the starter pack using id
		 * 17 and a SKU read from resources; prices starts empty.
		 */
		private void FillConstDict(){
			items = new HashMap<Integer, String>();
			items.put(9, "bombs9coins");
			items.put(10, "bombs30coins");
			items.put(11, "bombs95coins");
			items.put(12, "bombs200coins");
			items.put(13, "bombs630coins");
			items.put(17, starter_pack_discount_id);
			
			reverseItems = new HashMap<String, Integer>();
			reverseItems.put("bombs9coins", 9);
			reverseItems.put("bombs30coins", 10);
			reverseItems.put("bombs95coins", 11);
			reverseItems.put("bombs200coins", 12);
			reverseItems.put("bombs630coins", 13);
			reverseItems.put(starter_pack_discount_id, 17);
			
			prices = new HashMap<Integer, String>();
		}
		
	    public static void SetValuesFirebase() {
	    }
	    
	    /**
	     * The three starter pack getters return values read from resources at class load.
	     */
	    public static int GetStPackCoinsAmount() {
	    	return starter_pack_coins_amount;
	    }
	    
	    public static int GetStPackPercentage() {
	    	return starter_pack_discount_percentage;
	    }
	    
	    public static int GetStPackTiming() {
	    	return starter_pack_timing;
	    }
		
}
