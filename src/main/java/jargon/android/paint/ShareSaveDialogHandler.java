/*
 * Handles the save dialog by dismissing it on any caption result; other result types are ignored
 * and no choice is read.
 */
package jargon.android.paint;

final class ShareSaveDialogHandler implements DialogListener {
	final AShareActivity activity;
	ShareSaveDialogHandler(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onResult(final DialogResult result) {
		if (result instanceof CaptionDialogResult) {
			result.dialog.dismiss();
		}
	}
}
