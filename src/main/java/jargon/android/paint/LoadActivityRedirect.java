/*
 * Starts AHomeActivity with an explicit intent built on the stored context each time run is
 * called; as a Runnable it can be posted for a deferred hand-over.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.Intent;

/**
 * The load screen's task: hands the application on to the home screen. The load screen finishes
 * at its own stop.
 */
final class LoadActivityRedirect implements Runnable {
	final ALoadActivity activity;

	private final Context context;

	LoadActivityRedirect(ALoadActivity callerInstance, Context context) {
		activity = callerInstance;
		this.context = context;
	}

	@Override
	public final void run() {
		context.startActivity(new Intent(context, AHomeActivity.class));
	}
}
