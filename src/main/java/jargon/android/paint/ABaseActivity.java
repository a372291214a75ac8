package jargon.android.paint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

/**
 * Base of the app's screens. It keeps the application-wide ready flag so that only one screen
 * takes input at a time, and releases the content view at stop or destroy.
 */
public abstract class ABaseActivity extends Activity
{
	/** True between onStart and onStop. */
	private boolean started;

	/** Set when the instance is retained across a configuration change. */
	private boolean retained;

	/** Keeps track of the live activity instances. */
	private final ActivityTracker tracker = new ActivityTracker();

	/** Tracks when the content has been released. */
	private boolean released = false;

	/** A string identifying this activity. */
	final String tag = this.getClass().getSimpleName();

	//
	// Methods
	//

	/**
	 * From this instance, starts an activity and lets the other one take over.
	 * The controller's preview and pixels are cleared before this activity finishes.
	 */
	final void relinquish(final Class<?> activityClass)
	{
		Log.d("CWA", "- RELINQUISH -");

		// Ready is cleared before the next activity starts. This makes isInteractive false at
		// once, so a second tap is ignored. It also sends this instance's onStop down the release
		// branch, which sets ready again for the next screen.
		CWAApplication.instance.setReady(false);
		startActivity(new Intent(this, activityClass));

		// The preview and pixels are cleared after the next activity is started but before this
		// one finishes.
		Controller.getInstance().setBuffer(null);
		Controller.getInstance().setPixels(null);

		this.finish();
	}

	/** Release the resources held by the content view. */
	abstract void releaseContent();

	/** Save the content view's state when the instance is retained. */
	void saveRetainedState()
	{
		// Do nothing
	}

	//
	// Overrides
	//

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Log.d("CWA", tag + ".onCreate " + savedInstanceState);

		// The metrics are read again at each creation, so they follow the current display after a
		// rotation.
		getWindowManager().getDefaultDisplay().getMetrics(CWA.metrics);

		// Window features must be requested before content is set. Subclasses call setContentView
		// only after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		SoundEffects sfx = SoundEffects.getInstance();
		sfx.load(this);

		tracker.register(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		Log.d("CWA", tag + ".onDestroy " + CWAApplication.instance.isReady());

		// unregister this activity's instance
		tracker.unregister(this);

		// release the content view if the instance was retained or it has not been released yet
		if (retained || CWAApplication.instance.isReady() && !released)
		{
			Log.d("CWA", "RELEASE AT DESTROY");

			// Sound effects are released only on this path. Each onCreate loads them again.
			SoundEffects.getInstance().release();

			releaseContent();
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		boolean handled = false;
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// swallow the key while the screen is not interactive
				handled = !isInteractive();
				break;

			case KeyEvent.KEYCODE_MENU:
			case KeyEvent.KEYCODE_SEARCH:
				// filter the Menu and Search keys
				handled = true;
				break;
		}

		// Back reaches the default handling only while interactive. Menu and Search never do.
		return handled || super.onKeyDown(keyCode, event);
	}

	/**
	 * Return true when the screen is ready to receive touch event and
	 * buttons are operational.
	 * The subclasses should call this method first and return if it returns false.
	 */
	final boolean isInteractive()
	{
		return started && CWAApplication.instance.isReady();
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		Log.d("CWA", tag + ".onPause");
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();

		Log.d("CWA", tag + ".onRestart");
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		Log.d("CWA", tag + ".onResume");
	}

	@Override
	public final Object onRetainNonConfigurationInstance()
	{
		Log.d("CWA", "ABaseActivity.onRetainNonConfigurationInstance");

		// The detoured flag makes a home activity release its content at stop even while ready.
		CWAApplication.instance.setDetoured();

		// Set here and cleared in onStart, so only the stop and destroy of a configuration change
		// see it.
		retained = true;
		saveRetainedState();

		return new Object();
	}

	@Override
	protected final void onStart()
	{
		super.onStart();

		Log.d("CWA", tag + ".onStart");

		started = true;

		retained = false;
	}

	/**
	 * Either hands the application over to the next activity or releases the content view.
	 */
	@Override
	protected final void onStop()
	{
		super.onStop();

		Log.d("CWA", tag + ".onStop " + CWAApplication.instance.isReady());

		started = false;
		// Reset at every stop and set only when this stop released the content. This keeps
		// onDestroy from releasing it a second time.
		released = false;

		// a detoured home activity always releases its content
		final boolean special = this instanceof AHomeActivity && CWAApplication.instance.isDetoured();

		if (CWAApplication.instance.isReady() && !special)
		{
			// Content is kept here. onDestroy releases it if the application is still ready then.
			CWAApplication.instance.goHomeward();
		}

		else
		{
			Log.d("CWA", "RELEASE AT STOP " + (special ? "FORCED" : ""));

			if (this instanceof AHomeActivity)
			{
				// clear the detoured flag
				CWAApplication.instance.clearDetoured();
			}

			// release the content view
			releaseContent();
			released = true;

			// allow the next screen to be interactive
			CWAApplication.instance.setReady(true);
		}
	}
}
