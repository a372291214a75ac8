/*
 * Holds a reference to the paint activity and forwards every click to its toggleToolpanel method,
 * whichever view was clicked.
 */
package jargon.android.paint;

import android.view.View;

final class PaintToolpanelClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintToolpanelClickListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * This toggles the tool panel.
	 */
	public final void onClick(View view) {
        activity.toggleToolpanel();
	}
}
