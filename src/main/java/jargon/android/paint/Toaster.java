/*
 * Shows at most one centred toast at a time: show first cancels the previous toast held in the
 * static field. Errors, such as an unknown message id, are logged.
 */
package jargon.android.paint;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

final class Toaster {
	
	private static Toast toast;
	
	static void cancel() {
		if (toast != null) {
			toast.cancel();
		}
	}
	
	private static void show(Context context, int msgId, int length) {
		cancel();
		try {
			toast = Toast.makeText(context, context.getString(msgId), length);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} catch (Exception e) {
			Log.d("CWA", "Toaster.show", e);
		}
	}

}
