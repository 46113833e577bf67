// Stand-in for the ads mediation SDK's entry point.
package com.supersonic.mediationsdk.sdk;

public class SupersonicFactory {
	private static Supersonic sInstance;

	public static Supersonic getInstance() {
		if (sInstance == null) {
			sInstance = new Supersonic();
		}
		return sInstance;
	}
}
