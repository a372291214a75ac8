/*
 * Opens the browser on the weblink string when a finger is released on the view. It reads the
 * string through the share activity's resources and launches with the context given at
 * construction.
 */
package jargon.android.paint;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class WebLinkTouchListener implements View.OnTouchListener {
	final AShareActivity activity;

	private final Context context;

	WebLinkTouchListener(AShareActivity callerInstance,
			Context context) {
		activity = callerInstance;
		this.context = context;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent e) {
		boolean handled = true;

		// Opens the web link only on finger release. Other actions return false, so the view's own
		// handling still runs.
		if (e.getAction() == MotionEvent.ACTION_UP) {
			// The string is looked up on every release rather than stored, so it always follows
			// the activity's current resources.
			ShareUtil.openBrowser(context, activity.getResources().getString(R.string.weblink));
		} else {
			handled = false;
		}

		return handled;
	}
}
