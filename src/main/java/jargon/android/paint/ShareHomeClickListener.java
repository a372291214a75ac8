/*
 * Forwards every click on the view it is attached to to the share activity's goHome, whichever
 * view was clicked.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Click handler that sends the share activity back to home.
 */
final class ShareHomeClickListener implements View.OnClickListener {
    final AShareActivity activity;

    ShareHomeClickListener(AShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.goHome();
    }
}
