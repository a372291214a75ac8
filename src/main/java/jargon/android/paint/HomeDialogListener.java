package jargon.android.paint;

final class HomeDialogListener implements DialogListener {
	
	final APaintActivity activity;
	
	HomeDialogListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The dialog is dismissed for every choice. Only continue leaves for the home activity.
	 */
	public final void onResult(final DialogResult result) {
		result.dialog.dismiss();
		switch (result.choice) {
			case ShareDialog.resultContinue: {
				activity.relinquish(AHomeActivity.class);
				return;
			}
			default: {
				return;
			}
		}
	}
}
