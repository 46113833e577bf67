// Stand-in for Google Analytics' tracker: hits are kept in a list instead of being sent.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Tracker {
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	public void send(Map<String, String> params) {
		// Kept sorted, never sent.
		hits.add(new TreeMap<String, String>(params));
	}
}
