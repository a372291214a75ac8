/*
 * Turns a horizontal fling into navigation by distance alone, ignoring velocity: moving left, e.g.
 * from x 300 to 200, calls onNavigate(1), and moving right calls onNavigate(2). Null events and
 * short flings return false.
 */
package jargon.android.paint;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class SwipeListener extends GestureDetector.SimpleOnGestureListener {
	
	final VBaseView view;
	
	SwipeListener(VBaseView view) {
		super();
		this.view = view;
	}
	
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		boolean detected = false;
		if (e1 != null && e2 != null) {
			float e1X = e1.getX();
			float e2X = e2.getX();
			// horizontal fling of more than 50 pixels
			if (Math.abs(e1X - e2X) > 50) {
				detected = true;
				if (e1X > e2X) {
					view.onNavigate(1);
				}
				else {
					view.onNavigate(2);
				}
				view.invalidate();
			}
		}
		return detected;
	}
	
}
