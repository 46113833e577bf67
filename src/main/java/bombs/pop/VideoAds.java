/*
 * Wraps the Supersonic rewarded video SDK. The constructor stores the factory instance on
 * CarnivalActivity._activity, registers itself as listener and starts initialization on the UI
 * thread, using the device's ANDROID_ID as the user id. canShow and Show then check for and play
 * videos by placement name. A reward from the SDK is reported to native code with isSkiped false,
 * while the other listener methods have empty bodies, so closing or failing a video sends nothing.
 */
package bombs.pop;

import android.provider.Settings;

import com.ilyon.crosspromotion.CrossPromotion;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;

public class VideoAds implements RewardedVideoListener {

	public VideoAds() {
		CarnivalActivity._activity.mMediationAgent = SupersonicFactory
				.getInstance();
		CarnivalActivity._activity.mMediationAgent
				.setRewardedVideoListener(this);

		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				String mUserId = Settings.Secure.getString(CarnivalActivity._activity
						.getApplicationContext().getContentResolver(),
						Settings.Secure.ANDROID_ID);
				String mAppKey = "YOUR_APP_KEY";
				CarnivalActivity._activity.mMediationAgent.initRewardedVideo(
						CarnivalActivity._activity, mAppKey, mUserId);
			}
		});
	}

	/**
	 * Depends on the constructor having set mMediationAgent.
	 */
	public static boolean canShow() {
		return CarnivalActivity._activity.mMediationAgent.isRewardedVideoAvailable();
	}

	public static void Hide() {
		

	}

	/**
	 * zone is the placement name, and the reward callback passes the SDK's placement name back to
	 * native code.
	 */
	public static void Show(String zone) {
		CrossPromotion.nativeOpened();
		CarnivalActivity._activity.mMediationAgent.showRewardedVideo(zone);
	}

	static public native void callBackVideoFinished(String zone, boolean isSkiped);

	/**
	 * Instance wrapper that posts the native callback to the UI thread, whereas
	 * onRewardedVideoAdRewarded calls the native method directly on the thread the SDK uses.
	 */
	public void CallBackVideoFinished(final String zone, final boolean isSkiped) {

		CarnivalActivity._activity.runOnUiThread(new Runnable() {
			public void run() {
				callBackVideoFinished(zone, isSkiped);
			}
		});

	}

	@Override
	public void onRewardedVideoInitSuccess() {
	}

	@Override
	public void onRewardedVideoInitFail(SupersonicError error) {
	}

	@Override
	public void onRewardedVideoAdOpened() {
	}

	@Override
	public void onRewardedVideoAdClosed() {
	}

	@Override
	public void onRewardedVideoShowFail(SupersonicError error) {
	}

	@Override
	public void onRewardedVideoAdRewarded(Placement placement) {
		callBackVideoFinished(placement.getPlacementName(), false);
	}

	@Override
	public void onVideoStart() {
	}

	@Override
	public void onVideoEnd() {
	}

	@Override
	public void onVideoAvailabilityChanged(boolean available) {
	}
}
