/*
 * Holds a reference to the paint activity and forwards every click to its toggleColorbar method,
 * whichever view was clicked.
 */
package jargon.android.paint;

import android.view.View;

final class PaintColorbarClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintColorbarClickListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * This toggles the colour bar and nothing else.
	 */
	public final void onClick(View view) {
        activity.toggleColorbar();
	}
}
