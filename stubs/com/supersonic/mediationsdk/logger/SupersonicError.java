// Stand-in for the ads mediation SDK's error.
package com.supersonic.mediationsdk.logger;

public class SupersonicError {
	private final String mMessage;

	public SupersonicError(String message) {
		mMessage = message;
	}

	@Override
	public String toString() {
		return mMessage;
	}
}
