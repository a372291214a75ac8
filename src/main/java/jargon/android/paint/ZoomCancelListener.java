/*
 * When the dialog is cancelled, restores the zoom button's default state and clears its selected
 * flag.
 */
package jargon.android.paint;

import android.content.DialogInterface;

final class ZoomCancelListener implements DialogInterface.OnCancelListener {
	
	final APaintActivity activity;
	
	ZoomCancelListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void onCancel(DialogInterface dialog) {
		activity.setZoomButtonDefault();
		activity._zoomButton.setSelected(false);
	}
}
