/*
 * Holds a reference to the choose activity and calls its goBack method on every click, whichever
 * view was clicked.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Any click sends the choose activity to the previous screen.
 */
final class ChooseBackClickListener implements View.OnClickListener {
	final AChooseActivity activity;
	
	ChooseBackClickListener(AChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goBack();
	}
}
