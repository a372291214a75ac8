/*
 * Tracks live activities in one static list, so every tracker instance shares the same set, and
 * logs the new count after each change.
 */
package jargon.android.paint;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activity instances: each registers at creation and unregisters at destruction.
 */
final class ActivityTracker {

	private static final List<Activity> live = new ArrayList<Activity>();

	final void register(Activity activity) {
		live.add(activity);
		Log.d("CWA", "ActivityTracker.register " + live.size());
	}

	final void unregister(Activity activity) {
		// Only one matching entry is removed, so an activity registered twice needs two unregister
		// calls.
		live.remove(activity);
		Log.d("CWA", "ActivityTracker.unregister " + live.size());
	}
}
