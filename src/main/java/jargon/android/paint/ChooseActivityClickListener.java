package jargon.android.paint;

import android.view.View;

/**
 * Any click sends the choose activity home.
 */
final class ChooseActivityClickListener implements View.OnClickListener {
	final AChooseActivity activity;
	
	ChooseActivityClickListener(AChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goHome();
	}
}
