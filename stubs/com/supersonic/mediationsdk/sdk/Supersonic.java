// Stand-in for the ads mediation agent: no ad network is reached; once initialised it always
// has a rewarded video ready, and showing one plays it through and rewards the named placement.
package com.supersonic.mediationsdk.sdk;

import android.app.Activity;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public class Supersonic {
	private RewardedVideoListener mListener;
	private boolean mReady = false;

	public void setRewardedVideoListener(RewardedVideoListener listener) {
		mListener = listener;
	}

	public void initRewardedVideo(Activity activity, String appKey, String userId) {
		// Succeeds at once here; the real agent loads ads asynchronously.
		mReady = true;
		mListener.onRewardedVideoInitSuccess();
		mListener.onVideoAvailabilityChanged(true);
	}

	public boolean isRewardedVideoAvailable() {
		return mReady;
	}

	public void showRewardedVideo(String placementName) {
		if (!mReady) {
			mListener.onRewardedVideoShowFail(new SupersonicError("No video ready"));
			return;
		}
		mListener.onRewardedVideoAdOpened();
		mListener.onVideoStart();
		mListener.onVideoEnd();
		mListener.onRewardedVideoAdRewarded(new Placement(placementName));
		mListener.onRewardedVideoAdClosed();
	}
}
