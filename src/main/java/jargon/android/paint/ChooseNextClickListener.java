/*
 * Holds a reference to the choose activity and calls its goNext method on every click, whichever
 * view was clicked.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Any click sends the choose activity to the next screen.
 */
final class ChooseNextClickListener implements View.OnClickListener {
	final AChooseActivity activity;
	
	ChooseNextClickListener(AChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goNext();
	}
}
