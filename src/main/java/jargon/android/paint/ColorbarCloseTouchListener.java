/*
 * Closes the colour bar on the next touch of the view it is attached to: it deselects the
 * activity's palette button, hides the bar, then detaches itself.
 */
package jargon.android.paint;

import android.view.MotionEvent;
import android.view.View;

final class ColorbarCloseTouchListener implements View.OnTouchListener {
	
	final APaintActivity activity;
	
	ColorbarCloseTouchListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * This is one-shot: it removes itself on the first touch. Returning false lets the view still
	 * handle that touch normally.
	 */
	public final boolean onTouch(View v, MotionEvent event) {
		activity._paletteButton.setSelected(false);
		activity.hideColorbar();
		
		v.setOnTouchListener(null);
		return false;
	}
}
