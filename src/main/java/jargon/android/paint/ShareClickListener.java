package jargon.android.paint;

import android.view.View;

/**
 * Click handler that sends the share activity back to home.
 */
final class ShareClickListener implements View.OnClickListener {
    final AShareActivity activity;

    ShareClickListener(AShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.goHome();
    }
}
