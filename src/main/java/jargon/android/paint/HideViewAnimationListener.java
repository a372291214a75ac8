/*
 * Makes the given view invisible once its animation ends, so it stays hidden after the animation
 * finishes, and INVISIBLE keeps its layout space; the start and repeat callbacks do nothing.
 */
package jargon.android.paint;

import android.view.View;
import android.view.animation.Animation;

final class HideViewAnimationListener implements Animation.AnimationListener {
	
	final APaintActivity activity;
	private final View view;
	
	HideViewAnimationListener(APaintActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}
	
	public final void onAnimationStart(Animation animation) {
		
	}
	public final void onAnimationRepeat(Animation animation) {
		
	}
	public final void onAnimationEnd(Animation animation) {
		view.setVisibility(View.INVISIBLE);
	}
}
