/*
 * Returns true for every touch, so each event on the attached view counts as handled and goes no
 * further.
 */
package jargon.android.paint;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumer implements View.OnTouchListener {
	
	final APaintActivity activity;
	
	TouchConsumer(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
