/*
 * Handles the share confirmation dialog: a caption result dismisses the dialog, and the continue
 * choice then calls the activity's runOnUiThreadSafe(true).
 */
package jargon.android.paint;

final class ShareConfirmDialogHandler implements DialogListener {
	final AShareActivity activity;
	ShareConfirmDialogHandler(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onResult(final DialogResult result) {
		if (result instanceof CaptionDialogResult) {
			result.dialog.dismiss();

			// Only continue calls runOnUiThreadSafe(true); other choices only dismiss the dialog.
			switch (result.choice) {
			case ShareDialog.resultContinue:
				
				activity.runOnUiThreadSafe(true);

				// Builds a ShareRestartTask bound to this handler; its run() calls
				// runOnUiThreadSafe(false) on the same activity.
				new ShareRestartTask(this);
				
				break;
			}
		}
	}
}
