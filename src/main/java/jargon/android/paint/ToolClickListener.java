/*
 * Maps a click on one of the activity's three tool buttons to the matching brush or bucket mode
 * through onBrushSizeSelected; clicks from any other view are ignored.
 */
package jargon.android.paint;

import android.view.View;

final class ToolClickListener implements View.OnClickListener {
	
	final APaintActivity activity;
	
	ToolClickListener(APaintActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void onClick(View view) {
        if (view.equals(activity.bigBrushButton)) {
            activity.onBrushSizeSelected(CWA.MODE_BIG_BRUSH);
        }
        else if (view.equals(activity.smallBrushButton)) {
            activity.onBrushSizeSelected(CWA.MODE_SMALL_BRUSH);
        } 
        else if (view.equals(activity.bucketButton)) {
            activity.onBrushSizeSelected(CWA.MODE_BUCKET);
        }
	}
}
