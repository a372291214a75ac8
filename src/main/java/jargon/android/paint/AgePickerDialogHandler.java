/*
 * Handles the age picker's answer for AShareActivity, so that continue moves the flow on to the
 * age confirm dialog.
 */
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
        // Continue hands the dialog to updateAge, then shows the age confirm dialog. Every choice
        // then dismisses the dialog.
        switch(dialogresult.choice)
        {
        case ShareDialog.resultContinue: 
            activity.updateAge(dialogresult.dialog);
            activity.showDialog(ShareDialog.typeAgeConfirm);
            break;

        default: 
            break;
        }
        // Dismissal comes last, so updateAge receives the dialog before it is closed.
        dialogresult.dialog.dismiss();
    }
}
