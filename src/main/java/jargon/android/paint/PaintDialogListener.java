package jargon.android.paint;

final class PaintDialogListener implements DialogListener {
	
	final APaintActivity activity;
	
	PaintDialogListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	/**
	 * The dialog is dismissed for every choice. Only choice 1 saves the image.
	 */
	public final void onResult(final DialogResult result) {
		result.dialog.dismiss();
		switch (result.choice) {
			case 1: {
				activity.saveImage();
				return;
			}
			default: {
				return;
			}
		}
	}
}
