// Stand-in for the in-app billing helper's result (the helper talks to Google Play on a device).
package in.app.billing;

public class IabResult {
	private final int mResponse;

	public IabResult(int response) {
		mResponse = response;
	}

	public int getResponse() {
		return mResponse;
	}

	public boolean isSuccess() {
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
