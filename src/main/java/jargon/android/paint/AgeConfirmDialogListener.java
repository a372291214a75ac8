/*
 * Handles the age confirm dialog's answer for AShareActivity: the dialog is always dismissed
 * first, then the choice is acted on using Controller's stored age.
 */
package jargon.android.paint;

final class AgeConfirmDialogListener implements DialogListener {
    final AShareActivity activity;

    AgeConfirmDialogListener(AShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(DialogResult result) {
        result.dialog.dismiss();

        switch (result.choice) {
        // Cancel shows the age picker again and saves age -1.
        case ShareDialog.resultCancel:
            this.activity.showDialog(ShareDialog.typeAgePicker);
            Controller.saveAge(-1);
            break;
        case ShareDialog.resultContinue:
            // the age error dialog is only shown below age 13
            if (Controller.loadAge() < 13) {
                // For example, a loaded age of 12 shows this dialog, while 13 ends here with no
                // further dialog.
                this.activity.showDialog(ShareDialog.typeAgeError);
            }

            break;
        // Any other choice only closes the dialog.
        default:
            break;
        }
    }
}
