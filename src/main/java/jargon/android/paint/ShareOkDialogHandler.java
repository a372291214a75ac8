package jargon.android.paint;

final class ShareOkDialogHandler implements DialogListener {
	final AShareActivity activity;
	ShareOkDialogHandler(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onResult(final DialogResult result) {
		// Any result closes the dialog; the choice is not read.
		result.dialog.dismiss();
	}
}
