// Stand-in for the ads mediation SDK's rewarded video listener.
package com.supersonic.mediationsdk.sdk;

import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;

public interface RewardedVideoListener {
	void onRewardedVideoInitSuccess();

	void onRewardedVideoInitFail(SupersonicError error);

	void onRewardedVideoAdOpened();

	void onRewardedVideoAdClosed();

	void onRewardedVideoShowFail(SupersonicError error);

	void onRewardedVideoAdRewarded(Placement placement);

	void onVideoStart();

	void onVideoEnd();

	void onVideoAvailabilityChanged(boolean available);
}
