package jargon.android.paint;

import android.view.View;

/**
 * Any click opens the share activity's digital link.
 */
final class ShareActivityClickListener implements View.OnClickListener {
	final AShareActivity activity;
	
	ShareActivityClickListener(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onClick(View v) {
		activity.openDigitalLink();
	}
}
