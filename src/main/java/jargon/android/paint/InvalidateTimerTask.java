package jargon.android.paint;

import android.util.Log;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

final class InvalidateTimerTask extends TimerTask {
	private final View view;
	private Timer timer;							

	InvalidateTimerTask(View v) {
		view = v;
	}
							
	final void start() {
		// Any earlier timer is cancelled first. A scheduled task can't be scheduled again, so each
		// start schedules a new one for the view; it repeats every 100 ms after a 100 ms delay,
		// and scheduling failures are only logged.
		stop();

		try {
			timer = new Timer();
			timer.schedule(new InvalidateTimerTask(view), 100, 100);
		} catch (Exception e) {
			Log.d("CWA", "", e);
		}
	}
	
	final void stop() {
		if (timer != null) {
			timer.cancel();
		}
		timer = null;
	}

	@Override
	public final void run() {
		// Runs on the timer thread, so it uses postInvalidate; it is skipped until the application
		// is ready.
		if (CWAApplication.instance.isReady()) {
			view.postInvalidate();
		}
	}
}
