/*
 * Holds a reference to the share activity and calls openDigitalLink on every click, leaving what
 * opening involves to the activity.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Any click opens the share activity's digital link.
 */
final class DigitalLinkClickListener implements View.OnClickListener {
	final AShareActivity activity;
	
	DigitalLinkClickListener(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onClick(View v) {
		activity.openDigitalLink();
	}
}
