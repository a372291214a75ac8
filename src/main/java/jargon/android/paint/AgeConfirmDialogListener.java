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
        // Choice -1 shows dialog 10 and sets the controller state to -1.
        case -1:
            this.activity.showDialog(10);
            Controller.saveAge(-1);
            break;
        case 1:
            // the second dialog is only shown below state 13
            if (Controller.loadAge() < 13) {
                this.activity.showDialog(11);
            }

            break;
        // Any other choice only closes the dialog.
        default:
            break;
        }
    }
}
