/*
 * Handles the erase confirmation for APaintActivity, looking the page view up by id only after the
 * answer arrives, so it acts on whatever view the current layout holds; continue is the only
 * choice that changes anything.
 */
package jargon.android.paint;

import android.view.View;

/**
 * A {@link DialogListener} tailored to {@link APaintActivity} that clears the
 * page view when continue is chosen.
 */
final class EraseDialogListener implements DialogListener {
    final APaintActivity activity;

    EraseDialogListener(APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(DialogResult result) {
        // Dismissing first closes the dialog whatever the choice.
        result.dialog.dismiss();

        switch (result.choice) {
        case ShareDialog.resultContinue:
            // findViewById gives null when the layout lacks this id, and the instanceof test is
            // false for null.
            View pageView = this.activity.findViewById(R.id.vpageview);

            // Clearing is skipped when the view is missing or of another type.
            if (pageView instanceof VPageView) {
                ((VPageView) pageView).clearCanvas();
            }

            break;
        default:
            break;
        }
    }
}
