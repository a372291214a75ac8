package jargon.android.paint;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

/**
 * This activity acts as a screen to display while the application starts; it runs its
 * load task after a short delay.
 */
public class ALoadActivity extends Activity
{
	/**
	 * True while loadTask is queued on the handler.
	 */
	private boolean posted;

	private boolean configurationChanging;

	private Runnable loadTask;

	private Handler handler;

	//
	// Methods from Activities
	//

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		// Set before super and never cleared for this instance. After it, pauses leave the task
		// queued.
		configurationChanging = true;

		super.onConfigurationChanged(newConfig);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.d("CWA", "ALoadActivity.onCreate");

		setContentView(R.layout.load);

		// Unlocked is reset at every start. The home activity restores it from its preferences.
		Controller.getInstance().setUnlocked(false);

		getWindowManager().getDefaultDisplay().getMetrics(CWA.metrics);
		Log.d("CWA", "DisplayMetrics.density = " + CWA.metrics.density);
		Log.d("CWA", "DisplayMetrics.densityDpi = " + CWA.metrics.densityDpi);
		Log.d("CWA", "DisplayMetrics.scaledDensity = " + CWA.metrics.scaledDensity);
		Log.d("CWA", "DisplayMetrics.xdpi = " + CWA.metrics.xdpi);
		Log.d("CWA", "DisplayMetrics.ydpi = " + CWA.metrics.ydpi);
		Log.d("CWA", "DisplayMetrics.widthPixels = " + CWA.metrics.widthPixels);
		Log.d("CWA", "DisplayMetrics.heightPixels = " + CWA.metrics.heightPixels);

		loadTask = new LoadActivityRedirect(this, this);
		handler = new Handler();
		// Runs the load task after 1750 ms, that is 1.75 seconds.
		handler.postDelayed(loadTask, 1750);

		posted = true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// a task left queued by a configuration change must not open home after the user left
		handler.removeCallbacks(loadTask);

		Log.d("CWA", "ALoadActivity.onDestroy");
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// deactivate the Runnable while the activity is paused, unless the configuration is changing
		if (!configurationChanging)
		{
			handler.removeCallbacks(loadTask);
			posted = false;
		}

		Log.d("CWA", "ALoadActivity.onPause");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		Log.d("CWA", "ALoadActivity.onResume");

		// A task removed while paused is posted again with no delay, not the original 1.75
		// seconds.
		if (!posted)
		{
			// run the load task again if it was removed while paused
			handler.post(loadTask);
			posted = true;
		}
	}

	@Override
	protected final void onStart()
	{
		super.onStart();

		Log.d("CWA", "ALoadActivity.onStart");
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		// This class does not extend ABaseActivity, so ready is set here for the next screen to
		// become interactive.
		CWAApplication.instance.setReady(true);

		// Finishes at every stop, so returning to the app does not show this screen again.
		finish();

		Log.d("CWA", "ALoadActivity.onStop");
	}
}
