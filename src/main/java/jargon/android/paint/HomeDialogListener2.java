package jargon.android.paint;

final class HomeDialogListener2 implements DialogListener {
    final APaintActivity activity;

    HomeDialogListener2(APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(DialogResult result) {
        result.dialog.dismiss();

        switch (result.choice) {
        // Choice 1 hands control to the home activity; other choices only close the dialog.
        case 1:
            this.activity.relinquish(AHomeActivity.class);
            break;
        default:
            break;
        }
    }
}
