// Stand-in for the cross-promotion SDK: it is told when a full-screen purchase or video opens.
package com.ilyon.crosspromotion;

import android.util.Log;

public class CrossPromotion {
	public static void nativeOpened() {
		Log.i("CrossPromotion", "native opened");
	}
}
