// Stand-in for the ads mediation SDK's placement.
package com.supersonic.mediationsdk.model;

public class Placement {
	private final String mPlacementName;

	public Placement(String placementName) {
		mPlacementName = placementName;
	}

	public String getPlacementName() {
		return mPlacementName;
	}
}
