/*
 * When run, logs and makes the stored view invisible, then calls postInvalidate to request a
 * redraw; a null view makes the run do nothing.
 */
package jargon.android.paint;

import android.util.Log;
import android.view.View;

final class HideViewRunnable implements Runnable {
	
	final APaintActivity activity;
	private final View view;
	
	HideViewRunnable(APaintActivity activity, View view) {
		super();
		this.activity = activity;
		this.view = view;
	}
	
	public final void run() {
		if (view != null) {
			Log.d("CWA", "SHAKE DISAPPEAR");
			view.setVisibility(View.INVISIBLE);
			view.postInvalidate();
		}
	}
}
