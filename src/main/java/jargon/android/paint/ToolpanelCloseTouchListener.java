/*
 * Closes the paint screen's tool panel on the first touch of the view it is set on. It clears the
 * tool button's selected state, hides the panel and then detaches itself, so later touches go only
 * to the view.
 */
package jargon.android.paint;

import android.view.MotionEvent;
import android.view.View;

final class ToolpanelCloseTouchListener implements View.OnTouchListener {
	
	final APaintActivity activity;
	
	ToolpanelCloseTouchListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * This is one-shot: it removes itself on the first touch. Returning false lets the view still
	 * handle that touch normally.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		activity.toolButton.setSelected(false);
		activity.hideToolpanel();
		
		v.setOnTouchListener(null);
		return false;
	}
}
