/*
 * Handles a dialog result by dismissing the dialog that reported it, whatever else the result
 * carries.
 */
package jargon.android.paint;

final class ShareDismissListener implements DialogListener {
    final AShareActivity activity;

    ShareDismissListener(AShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(DialogResult result) {
        result.dialog.dismiss();
    }
}
