/*
 * Shows or hides the share activity's progress view each time it runs, using the visibility chosen
 * once at construction.
 */
package jargon.android.paint;

import android.view.View;

final class ShareProgressRunnable implements Runnable {
    final AShareActivity activity;

    private final boolean visible;

    ShareProgressRunnable(AShareActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        // Hiding uses INVISIBLE rather than GONE, so the view keeps its layout space.
        this.activity.findViewById(R.id.progress).setVisibility(
                this.visible ? View.VISIBLE : View.INVISIBLE);
    }
}
