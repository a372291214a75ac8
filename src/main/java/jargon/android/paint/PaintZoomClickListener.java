/*
 * Holds a reference to the paint activity and calls its toggleZoom method on every click,
 * whichever view was clicked, ignoring the view.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Click handler that toggles zoom on the owning paint activity.
 */
final class PaintZoomClickListener implements View.OnClickListener {
    final APaintActivity activity;

    PaintZoomClickListener(APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.toggleZoom();
    }
}
