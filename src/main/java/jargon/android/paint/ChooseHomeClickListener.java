/*
 * Holds a reference to the choose activity and calls its goHome method on every click, whichever
 * view was clicked.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Any click sends the choose activity home.
 */
final class ChooseHomeClickListener implements View.OnClickListener {
	final AChooseActivity activity;
	
	ChooseHomeClickListener(AChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goHome();
	}
}
