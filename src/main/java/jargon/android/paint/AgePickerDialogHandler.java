package jargon.android.paint;

final class AgePickerDialogHandler implements DialogListener {
    final AShareActivity activity;

    AgePickerDialogHandler(AShareActivity callerInstance)
    {
        activity = callerInstance;
    }

    @Override
    public final void onResult(DialogResult dialogresult)
    {
        // Choice 1 hands the dialog to the activity helper, then shows dialog 12. Every choice
        // then dismisses the dialog.
        switch(dialogresult.choice)
        {
        case 1: 
            activity.updateAge(dialogresult.dialog);
            activity.showDialog(12);
            break;

        default: 
            break;
        }
        dialogresult.dialog.dismiss();
    }
}
