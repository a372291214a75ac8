package jargon.android.paint;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	ActionClickListener(APaintActivity activity) {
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
