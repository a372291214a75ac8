package jargon.android.paint;

import android.view.View;

final class UndoClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	UndoClickListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * This toggles the tool panel; it does not run an undo.
	 */
	public final void onClick(View view) {
        activity.toggleToolpanel();
	}
}
