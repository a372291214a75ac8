/*
 * Handles the save dialog's result. It always dismisses the dialog first, then asks the paint
 * activity to save the image only for ShareDialog's continue choice; any other choice just closes.
 */
package jargon.android.paint;

final class SaveDialogListener implements DialogListener {
	
	final APaintActivity activity;
	
	SaveDialogListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The dialog is dismissed for every choice. Only continue saves the image.
	 */
	public final void onResult(final DialogResult result) {
		result.dialog.dismiss();
		switch (result.choice) {
			case ShareDialog.resultContinue: {
				activity.saveImage();
				return;
			}
			default: {
				return;
			}
		}
	}
}
