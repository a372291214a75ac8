/*
 * Holds a reference to the paint activity and calls onSaveRequested on every click, so all saving
 * logic stays in the activity.
 */
package jargon.android.paint;

import android.view.View;

/**
 * Click handler passing the clicked view to the activity's save request.
 */
final class PaintSaveClickListener implements View.OnClickListener {
    final APaintActivity activity;

    PaintSaveClickListener(APaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.onSaveRequested(v);
    }
}
