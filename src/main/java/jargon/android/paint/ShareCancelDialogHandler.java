package jargon.android.paint;

final class ShareCancelDialogHandler implements DialogListener {
	final AShareActivity activity;
	ShareCancelDialogHandler(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onResult(final DialogResult result) {
		// Dismisses the dialog for any result, whatever the choice.
		result.dialog.dismiss();
	}
}
