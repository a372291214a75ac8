package jargon.android.paint;

import android.view.View;

/**
 * Click handler passing the clicked view to the activity's export request.
 */
final class PaintViewClickListener implements View.OnClickListener {
    final APaintActivity activity;

    PaintViewClickListener(APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onExportRequested(v);
    }
}
