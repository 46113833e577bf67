/*
 * Main activity that starts the game. It records itself in a static field that Analytics reads,
 * loads the native game library, makes the purchase and video-ad helpers, then binds Google Play's
 * billing service. The connection keeps the service in static mService and fetches store prices,
 * and a disconnect clears it.
 */
package bombs.pop;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.android.vending.billing.IInAppBillingService;
import com.supersonic.mediationsdk.sdk.Supersonic;

public class CarnivalActivity extends Activity {

	public static CarnivalActivity _activity;
	public static IInAppBillingService mService;
	public Supersonic mMediationAgent;
	public InAppPurchases inAppPurchases;
	public VideoAds videoAds;

	ServiceConnection mServiceConn = new ServiceConnection() {
		public void onServiceDisconnected(ComponentName name) {
			mService = null;
		}

		public void onServiceConnected(ComponentName name, IBinder service) {
			mService = IInAppBillingService.Stub.asInterface(service);
			if (mService != null) {
				inAppPurchases.GetAllPrices();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_activity = this;
		System.loadLibrary("game");
		// Made before bindService so that onServiceConnected can call GetAllPrices on it.
		inAppPurchases = new InAppPurchases();
		videoAds = new VideoAds();

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE);
	}
}
