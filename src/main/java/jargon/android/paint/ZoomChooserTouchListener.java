/*
 * On a press, sets zoom 1 to 4 from the dialog's top-left, top-right, bottom-left or bottom-right
 * view. It then closes the dialog, resets the zoom button and refreshes the page and outline
 * views.
 */
package jargon.android.paint;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;

final class ZoomChooserTouchListener implements View.OnTouchListener {
	
	final APaintActivity activity;
	private final Dialog dialog;
	
	ZoomChooserTouchListener(APaintActivity activity, Dialog dialog) {
		super();
		this.activity = activity;
		this.dialog = dialog;
	}
	
	public final boolean onTouch(View view, MotionEvent event) {
		boolean consumed = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (view.equals(dialog.findViewById(R.id.topleft))) {
				Controller.getInstance().setZoom(1);
			}
			else if (view.equals(dialog.findViewById(R.id.topright))) {
				Controller.getInstance().setZoom(2);
			}
			else if (view.equals(dialog.findViewById(R.id.bottomleft))) {
				Controller.getInstance().setZoom(3);
			}
			else if (view.equals(dialog.findViewById(R.id.bottomright))) {
				Controller.getInstance().setZoom(4);
			}
			
			// This runs for any view pressed, so a press outside the four quadrants still closes
			// the dialog without changing the zoom. setZoom runs first, so both refreshes follow
			// the new value.
			dialog.cancel();
			activity._zoomButton.setSelected(false);
			activity._zoomButton.setBackgroundResource(R.drawable.paint_button_zoom_out);
			
			VPageView pageView = (VPageView)activity.findViewById(R.id.vpageview);
			pageView.refreshLayout();
			
			VOutlineView outlineView = (VOutlineView)activity.findViewById(R.id.voutlineview);
			outlineView.refresh();
			
			consumed = true;
		}
		return consumed;
	}
}
