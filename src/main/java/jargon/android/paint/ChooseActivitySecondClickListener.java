package jargon.android.paint;

import android.view.View;

/**
 * Any click sends the choose activity to the next screen.
 */
final class ChooseActivitySecondClickListener implements View.OnClickListener {
	final AChooseActivity activity;
	
	ChooseActivitySecondClickListener(AChooseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.goNextFromBack();
	}
}
