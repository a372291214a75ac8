/*
 * Holds a reference to the paint activity and hands each click, with its view, to onHomeRequested,
 * leaving any follow-up to the activity.
 */
package jargon.android.paint;

import android.view.View;

final class PaintHomeClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	PaintHomeClickListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The clicked view is passed on so the activity can tell which control asked.
	 */
	public final void onClick(View view) {
	    activity.onHomeRequested(view);
	}
}
