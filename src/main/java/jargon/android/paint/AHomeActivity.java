package jargon.android.paint;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;

/**
 * This activity is responsible for managing the resources for the home view.
 */

public class AHomeActivity extends ABaseActivity
{
	/** The name of the preferences file used for this application. */
	public static final String PREFERENCES_NAME = "CWAPreferences";

	@Override
	final void releaseContent()
	{
		((VBaseView)findViewById(R.id.vhomeview)).close();
	}

	/**
	 * onCreate reads this value back. commit writes it before returning.
	 */
	final void saveUnlockState()
	{
		SharedPreferences sp = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("unlocked", Controller.getInstance().isUnlocked());
		editor.commit();
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);

		// reset the flags, just in case
		Controller.getInstance().setExitFlag(false);

		SharedPreferences sp = getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
		// Defaults to false when nothing has been saved.
		Controller.getInstance().setUnlocked(sp.getBoolean("unlocked", false));

		// HACK ALERT: hide the pullout panel when the screen is not tall enough
		switch (getResources().getInteger(R.integer.screengroup))
		{
			// Only screen group 3 hides the panel, and only when the display height in pixels is
			// below the configured threshold.
			case 3:
				if (CWA.metrics.heightPixels < getResources().getInteger(R.integer.extra_panel_hide))
				{
					findViewById(R.id.home_extrapanel).setVisibility(View.INVISIBLE);
				}
				break;
		}

		Toaster.cancel();
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Set before the default handling. Each onCreate clears it again.
			Controller.getInstance().setExitFlag(true);
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (pm.isScreenOn())
		{
			MusicPlayer.getInstance().play(this);
		}
	}

}
