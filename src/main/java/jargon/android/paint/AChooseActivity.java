package jargon.android.paint;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * This activity allows the user to choose one of many pictures.
 */
public abstract class AChooseActivity extends ABaseActivity implements View.OnClickListener, View.OnTouchListener
{
	/** The main UI button. */
	private Button mainButton;

	/** The back UI button, hidden in pose mode. */
	private Button backButton;

	/** The next UI button. */
	Button nextButton;

	/** Select one of the 12 drawable pics. */
	private final Button breadButtons[] = new Button[12];

	/**
	 * Pose mode decides which bread buttons show and where the navigation buttons lead.
	 */
	abstract boolean isPoseMode();

	abstract boolean isBackMode();

	private void setupBreadButtons()
	{
		// Array order is the index given to setIndex: ids 0 to 9, then A as 10 and B as 11.
		breadButtons[0] = (Button) findViewById(R.id.choose_bread_0);
		breadButtons[1] = (Button) findViewById(R.id.choose_bread_1);
		breadButtons[2] = (Button) findViewById(R.id.choose_bread_2);
		breadButtons[3] = (Button) findViewById(R.id.choose_bread_3);
		breadButtons[4] = (Button) findViewById(R.id.choose_bread_4);
		breadButtons[5] = (Button) findViewById(R.id.choose_bread_5);
		breadButtons[6] = (Button) findViewById(R.id.choose_bread_6);
		breadButtons[7] = (Button) findViewById(R.id.choose_bread_7);
		breadButtons[8] = (Button) findViewById(R.id.choose_bread_8);
		breadButtons[9] = (Button) findViewById(R.id.choose_bread_9);
		breadButtons[10] = (Button) findViewById(R.id.choose_bread_A);
		breadButtons[11] = (Button) findViewById(R.id.choose_bread_B);

		boolean unlocked = Controller.getInstance().isUnlocked();

		// in pose mode the first three buttons are always shown, the rest only when unlocked
		if (isPoseMode())
		{
			for (Button button : breadButtons)
			{
				button.setVisibility(unlocked ? View.VISIBLE : View.GONE);
			}

			// Set after the loop, so the first three show whether or not unlocked.
			breadButtons[0].setVisibility(View.VISIBLE);
			breadButtons[1].setVisibility(View.VISIBLE);
			breadButtons[2].setVisibility(View.VISIBLE);
		}
		else
		{
			// only the first button is always shown, the next seven only when unlocked
			for (Button button : breadButtons)
			{
				button.setVisibility(View.GONE);
			}

			// Buttons 8 to 11 stay hidden in this mode.
			breadButtons[0].setVisibility(View.VISIBLE);
			breadButtons[1].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[2].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[3].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[4].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[5].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[6].setVisibility(unlocked ? View.VISIBLE : View.GONE);
			breadButtons[7].setVisibility(unlocked ? View.VISIBLE : View.GONE);
		}

		// Listeners are set on all twelve, hidden ones included.
		for (Button button : breadButtons)
		{
			button.setOnClickListener(this);
		}
	}

	/** Select one of the 12 buttons deactivating the others. This does not affect the view. */
	final void selectBread(final int index)
	{
		// deselect all
		for (Button button : breadButtons)
		{
			button.setSelected(false);
		}

		// set the new selection
		if (index >= 0 && index < breadButtons.length)
		{
			// An index out of range, such as -1, leaves every button deselected.
			breadButtons[index].setSelected(true);
		}
	}

	//
	// Methods from Activities
	//

	@Override
	final void releaseContent()
	{
		((VBaseView)findViewById(R.id.vchooseview)).close();
	}

	/**
	 * Every navigation method checks isInteractive. relinquish clears ready, so a repeated tap
	 * before the next screen is ready does nothing.
	 */
	final void goHome()
	{
		if (isInteractive())
		{
			// go to the home activity
			relinquish(AHomeActivity.class);
		}
	}

	/**
	 * Go to the previous screen: the home activity from pose mode, the pose activity otherwise.
	 */
	final void goBack()
	{
		if (isInteractive())
		{
			if (isPoseMode())
			{
				// go to the home activity
				relinquish(AHomeActivity.class);
			}
			else
				// go to the pose activity
				relinquish(AChoosePoseActivity.class);
		}
	}

	/** Go to the next screen: the back activity from pose mode, the paint activity otherwise. */
	final void goNext()
	{
		if (isInteractive())
		{
			if (isPoseMode())
			{
				// go to the back activity
				relinquish(AChooseBackActivity.class);
			}
			else
			{
				// go to the paint activity
				relinquish(APaintActivity.class);
			}
		}
	}

	//
	// Callback functions
	//

	/** Implementation of View.OnClickListener. */
	@Override
	public void onClick(final View view)
	{
		if (isInteractive())
		{
			for (int i = 0; i < breadButtons.length; i++)
			{
				// Matched by identity against the twelve buttons. Tapping the already selected one
				// does not set the index again.
				if (breadButtons[i] == view)
				{
					// change the index
					if (!breadButtons[i].isSelected())
					{
						((VChooseView) findViewById(R.id.vchooseview)).selectIndex(i);
					}

					break;
				}
			}
		}
	}

	/** Implementation of View.OnTouchListener. */
	@Override
	public boolean onTouch(final View view, final MotionEvent event)
	{
		boolean handled = false;

		if (!isInteractive())
		{
			// Returning true consumes the touch, so the button's click listener does not fire
			// while not interactive.
			handled = true;
		}
		else
		{
			// set up the sound effect
			if (view == mainButton)
			{
				SoundEffects.getInstance().play(SoundEffects.mainSound);
			}

			if (view == backButton)
			{
				SoundEffects.getInstance().play(SoundEffects.backSound);
			}

			if (view == nextButton)
			{
				SoundEffects.getInstance().play(SoundEffects.nextSound);
			}

			// stop handling this event after the first touch down event
			// WARNING: this prevents touch down event from being fired repeatedly when finger is stuck on the area
			view.setOnTouchListener(null);
		}

		// False when interactive, so the button still handles the touch and fires its click
		// listener.
		return handled;
	}

	//
	// Overrides of Activity
	//

	/**
	 * The initialization method of every "choose" activities.
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.choose);

		// create or recall the buttons
		mainButton = (Button) findViewById(R.id.choose_main);
		mainButton.setOnTouchListener(this);
		mainButton.setOnClickListener(new ChooseHomeClickListener(this));

		backButton = (Button) findViewById(R.id.choose_back);
		backButton.setOnTouchListener(this);
		backButton.setOnClickListener(new ChooseBackClickListener(this));

		nextButton = (Button) findViewById(R.id.choose_next);
		nextButton.setOnTouchListener(this);
		nextButton.setOnClickListener(new ChooseNextClickListener(this));

		// hide the back button in pose mode
		backButton.setVisibility(isPoseMode() ? View.INVISIBLE : View.VISIBLE);

		// Must follow setContentView, since the buttons are looked up in that layout.
		setupBreadButtons();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Music starts only when the screen is on.
		if (pm.isScreenOn())
		{
			MusicPlayer.getInstance().play(this);
		}
	}
}
