package jargon.android.paint;

final class ShareDismissDialogHandler implements DialogListener {
	final AShareActivity activity;
	ShareDismissDialogHandler(AShareActivity callerInstance) {
		activity = callerInstance;
	}

	@Override
	public final void onResult(final DialogResult result) {
		// Dismisses the dialog for any result, whatever the choice.
		result.dialog.dismiss();
	}
}
