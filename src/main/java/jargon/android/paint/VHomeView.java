/*
 * Draws the home screen and runs a hidden three-tap unlock sequence. A press on the start button
 * shows the choose-pose face, and a release over it resets the timer state and hands off to the
 * pose chooser. The link buttons stop the music and open a browser. While the app is locked, taps
 * on pose1Frame1's area raise the shared TimerState count and set a five-second animation window.
 * The third tap unlocks the app, saves that, and shows the congrats sprite. open must load the
 * bitmaps and start animationTicker before drawing, and close stops the ticker before recycling.
 */
package jargon.android.paint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

/**
 * Home Screen view.
 */
public class VHomeView extends VBaseView {

	/**
	 * currentSprite switches between startButton and choosePoseButton to give the button a pressed
	 * look.
	 */
	private final Sprite startButton;
	private final Sprite choosePoseButton;
	/**
	 * hintSprite is drawn while the app is locked and no sequence is running; congratsSprite is
	 * drawn while TimerState.running is true.
	 */
	private final Sprite hintSprite;
	private final Sprite congratsSprite;

	/**
	 * Each pose is a six-frame loop chosen by TimerState.count (1, 2 or 3). onDraw steps through
	 * frames 1 to 6 and wraps back to 1.
	 */
	private final Sprite pose1Frame1;
	private final Sprite pose1Frame2;
	private final Sprite pose1Frame3;
	private final Sprite pose1Frame4;
	private final Sprite pose1Frame5;
	private final Sprite pose1Frame6;

	private final Sprite pose2Frame1;
	private final Sprite pose2Frame2;
	private final Sprite pose2Frame3;
	private final Sprite pose2Frame4;
	private final Sprite pose2Frame5;
	private final Sprite pose2Frame6;

	private final Sprite pose3Frame1;
	private final Sprite pose3Frame2;
	private final Sprite pose3Frame3;
	private final Sprite pose3Frame4;
	private final Sprite pose3Frame5;
	private final Sprite pose3Frame6;

	private final Sprite webLinkButton;
	private final Sprite digitalLinkButton;

	/**
	 * Started at the end of open and stopped first in close.
	 */
	private final InvalidateTimerTask animationTicker;

	/**
	 * Holds the animation frame to draw next, or null when no secret animation is showing.
	 */
	private volatile Sprite activeSprite;
	/**
	 * Set to startButton in open and cleared in close, so onDraw needs open to have run.
	 */
	private Sprite currentSprite;

	/**
	 * Constructor called by the Layout (XML) inflater.
	 * 
	 * @param context The context.
	 * @param attrs The AttributeSet.
	 */
	public VHomeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		startButton = new StartButton();
		choosePoseButton = new ChoosePoseButton();
		hintSprite = new HintSprite();
		congratsSprite = new CongratsSprite();

		pose1Frame1 = new Pose1Frame1();
		pose1Frame2 = new Pose1Frame2();
		pose1Frame3 = new Pose1Frame3();
		pose1Frame4 = new Pose1Frame4();
		pose1Frame5 = new Pose1Frame5();
		pose1Frame6 = new Pose1Frame6();

		pose2Frame1 = new Pose2Frame1();
		pose2Frame2 = new Pose2Frame2();
		pose2Frame3 = new Pose2Frame3();
		pose2Frame4 = new Pose2Frame4();
		pose2Frame5 = new Pose2Frame5();
		pose2Frame6 = new Pose2Frame6();

		pose3Frame1 = new Pose3Frame1();
		pose3Frame2 = new Pose3Frame2();
		pose3Frame3 = new Pose3Frame3();
		pose3Frame4 = new Pose3Frame4();
		pose3Frame5 = new Pose3Frame5();
		pose3Frame6 = new Pose3Frame6();

		webLinkButton = new WebLinkButton();
		digitalLinkButton = new DigitalLinkButton();

		animationTicker = new InvalidateTimerTask(this);
	}

	private void isLoaded() {
		final TimerState state = Controller.getInstance().getTimerState();
		state.count = 0;
		activeSprite = null;
		state.running = false;
	}

	@Override
	final int getBackgroundResource() {
		return R.drawable.home_image_bkgpanel;
	}

	/**
	 * In portrait, shifts content up by half the extra panel's height. For example, a
	 * 200-pixel-tall panel gives -100. In landscape (width greater than height) the shift is 0.
	 */
	@Override
	final int getYOffset() {
		int result = 0;

		final boolean landscape = (getWidth() > getHeight());

		if (!landscape) {
			// Only the bounds of the extra panel are needed
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// A bounds-only decode fills outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			options.inDither = false;

			BitmapFactory.decodeResource(getResources(), R.drawable.home_image_extrapanel, options);

			result = -options.outHeight / 2;
		}

		Log.d("CWA", "YOFFSET: " + result);
		return result;
	}

	/**
	 * Loads every sprite bitmap, then resumes any sequence already under way from the shared
	 * count. For example, count 2 restarts at pose2Frame1, while 0 or any value above 3 leaves no
	 * animation.
	 */
	@Override
	final void open(float viewWidth, float viewHeight, int mode) {
		super.open(viewWidth, viewHeight, mode);

		final Context appContext = getContext().getApplicationContext();

		startButton.loadBitmap(appContext);
		choosePoseButton.loadBitmap(appContext);
		hintSprite.loadBitmap(appContext);
		congratsSprite.loadBitmap(appContext);
		currentSprite = startButton;

		webLinkButton.loadBitmap(appContext);
		digitalLinkButton.loadBitmap(appContext);

		pose1Frame1.loadBitmap(appContext);
		pose1Frame2.loadBitmap(appContext);
		pose1Frame3.loadBitmap(appContext);
		pose1Frame4.loadBitmap(appContext);
		pose1Frame5.loadBitmap(appContext);
		pose1Frame6.loadBitmap(appContext);

		pose2Frame1.loadBitmap(appContext);
		pose2Frame2.loadBitmap(appContext);
		pose2Frame3.loadBitmap(appContext);
		pose2Frame4.loadBitmap(appContext);
		pose2Frame5.loadBitmap(appContext);
		pose2Frame6.loadBitmap(appContext);

		pose3Frame1.loadBitmap(appContext);
		pose3Frame2.loadBitmap(appContext);
		pose3Frame3.loadBitmap(appContext);
		pose3Frame4.loadBitmap(appContext);
		pose3Frame5.loadBitmap(appContext);
		pose3Frame6.loadBitmap(appContext);

		activeSprite = null;
		switch (Controller.getInstance().getTimerState().count) {
		case 1:
			activeSprite = pose1Frame1;
			break;
		case 2:
			activeSprite = pose2Frame1;
			break;
		case 3:
			activeSprite = pose3Frame1;
			break;
		}

		// The ticker starts only after all bitmaps are loaded, because onDraw reads them.
		animationTicker.start();
	}

	/**
	 * Stops the ticker and drops both sprite references before recycling bitmaps, so later code
	 * does not go on reading the recycled sprites.
	 */
	@Override
	final void close() {
		animationTicker.stop();
		activeSprite = null;
		currentSprite = null;

		congratsSprite.recycle();
		hintSprite.recycle();
		webLinkButton.recycle();
		choosePoseButton.recycle();
		startButton.recycle();

		// The base class closes last, after this view's own resources are released.
		super.close();
	}

	private void reset() {
		Controller.getInstance().getTimerState().running = true;
		Controller.getInstance().setUnlocked(true);
		((AHomeActivity) getContext()).saveUnlockState();

		SoundEffects.getInstance().play(SoundEffects.congratsSound);
	}

	private void handleSecretTap(int x, int y) {
		if (!Controller.getInstance().isUnlocked()) {
			final TimerState state = Controller.getInstance().getTimerState();
			if (pose1Frame1.contains(x, y)) {
				++state.count;
				state.startTime = System.currentTimeMillis() + 5000L;
			} else {
				final TimerState rwState = Controller.getInstance().getTimerState();
				rwState.count = 0;
				activeSprite = null;
				rwState.running = false;
			}

			switch (state.count) {
			case 1:
				SoundEffects.getInstance().play(SoundEffects.secret00Sound);
				activeSprite = pose1Frame1;
				break;
			case 2:
				SoundEffects.getInstance().play(SoundEffects.secret01Sound);
				activeSprite = pose2Frame1;
				break;
			case 3:
				SoundEffects.getInstance().play(SoundEffects.secret02Sound);
				activeSprite = pose3Frame1;

				// Unlock
				Controller.getInstance().getTimerState().running = true;
				Controller.getInstance().setUnlocked(true);
				((AHomeActivity) getContext()).saveUnlockState();

				SoundEffects.getInstance().play(SoundEffects.congratsSound);
				break;
			}
		}
	}

	/**
	 * Pressing inside the start button swaps in its pressed face. Nothing happens until release.
	 */
	@Override
	final void onTouchDown(int x, int y) {
		if (startButton.contains(x, y)) {
			currentSprite = choosePoseButton;
		}
	}

	/**
	 * Dragging off the button restores the normal face, so a later release outside it does not
	 * look pressed.
	 */
	@Override
	final void onTouchMove(int x, int y) {
		if (!startButton.contains(x, y)) {
			currentSprite = startButton;
		}
	}

	/**
	 * Checks the start button first, then the digital link, then the web link, then the secret
	 * area. A tap that hits several regions triggers only the first match.
	 */
	@Override
	final void onTouchUp(int x, int y) {
		if (startButton.contains(x, y)) {
			currentSprite = startButton;

			// The timer state is reset before moving to the pose chooser, so a partly entered
			// sequence does not carry over.
			Controller.getInstance().getTimerState().reset();
			SoundEffects.getInstance().play(SoundEffects.letsColorSound);

			((ABaseActivity) getContext()).relinquish(AChoosePoseActivity.class);
		} else if (digitalLinkButton.contains(x, y)) {
			// The music stops before the browser takes the foreground.
			MusicPlayer.getInstance().stop();
			final String url = getResources().getString(R.string.digitallink);
			ShareUtil.openBrowser(getContext(), url);
		} else if (webLinkButton.contains(x, y)) {
			MusicPlayer.getInstance().stop();
			final String url = getResources().getString(R.string.weblink);
			ShareUtil.openBrowser(getContext(), url);
		} else if (!Controller.getInstance().isUnlocked()) {
			// Runs only while locked. A hit on pose1Frame1's area adds one to count and sets the
			// animation deadline five seconds ahead. A miss resets count to 0, which matches no
			// case below, so nothing plays.
			final TimerState state = Controller.getInstance().getTimerState();
			if (pose1Frame1.contains(x, y)) {
				++state.count;
				state.startTime = System.currentTimeMillis() + 5000L;
			} else {
				final TimerState rwState = Controller.getInstance().getTimerState();
				rwState.count = 0;
				activeSprite = null;
				rwState.running = false;
			}

			// Example: taps at 0, 1 and 2 seconds give counts 1, 2 and 3. Each tap plays its own
			// sound and restarts the matching pose at frame 1.
			switch (state.count) {
			case 1:
				SoundEffects.getInstance().play(SoundEffects.secret00Sound);
				activeSprite = pose1Frame1;
				break;
			case 2:
				SoundEffects.getInstance().play(SoundEffects.secret01Sound);
				activeSprite = pose2Frame1;
				break;
			// The third tap sets running so onDraw shows the congrats sprite, stores the unlocked
			// flag through the activity, and plays the congrats sound. Later taps skip this branch
			// because the app is unlocked.
			case 3:
				SoundEffects.getInstance().play(SoundEffects.secret02Sound);
				activeSprite = pose3Frame1;

				// Unlock
				Controller.getInstance().getTimerState().running = true;
				Controller.getInstance().setUnlocked(true);
				((AHomeActivity) getContext()).saveUnlockState();

				SoundEffects.getInstance().play(SoundEffects.congratsSound);
				break;
			}
		}
	}

	/**
	 * Draws in a fixed order: background (via super), congrats, start button, hint, animation
	 * frame, then the link buttons on top.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		final boolean globalInteraction = Controller.getInstance().isUnlocked();
		final TimerState state = Controller.getInstance().getTimerState();

		// When the five-second window has passed while running, the animation is cleared, but the
		// congrats sprite keeps drawing.
		if (state.running) {
			if (state.startTime <= System.currentTimeMillis()) {
				activeSprite = null;
			}

			// Draw Congrats Hint
			final int webLinkTop = webLinkButton.top;
			final int congratsHeight = congratsSprite.height;
			getResources().getInteger(R.integer.home_congrats_adjust);

			canvas.drawBitmap(congratsSprite.bitmap, congratsSprite.left, congratsSprite.top, paint);
		}
		// currentSprite is non-null only between open and close.
		canvas.drawBitmap(currentSprite.bitmap, currentSprite.left, currentSprite.top, paint);

		// Only show if not already running
		if (!state.running && !globalInteraction) {
			// Draw hint
			canvas.drawBitmap(hintSprite.bitmap, hintSprite.left, hintSprite.top, paint);
		}

		// Draw the current animation frame and advance to the next one
		if (null != activeSprite && System.currentTimeMillis() < state.startTime) {
			// A frame is drawn only before startTime. Each draw then moves to the next frame of
			// the pose chosen by count, so animation speed follows how often the view is redrawn.
			canvas.drawBitmap(activeSprite.bitmap, activeSprite.left, activeSprite.top, paint);

			// If activeSprite belongs to a different pose than count, none of the branches match
			// and the frame stays the same.
			switch (Controller.getInstance().getTimerState().count) {
			case 1:
				if (activeSprite.equals(pose1Frame1)) {
					activeSprite = pose1Frame2;
				} else if (activeSprite.equals(pose1Frame2)) {
					activeSprite = pose1Frame3;
				} else if (activeSprite.equals(pose1Frame3)) {
					activeSprite = pose1Frame4;
				} else if (activeSprite.equals(pose1Frame4)) {
					activeSprite = pose1Frame5;
				} else if (activeSprite.equals(pose1Frame5)) {
					activeSprite = pose1Frame6;
				} else if (activeSprite.equals(pose1Frame6)) {
					activeSprite = pose1Frame1;
				}
				break;
			case 2:
				if (activeSprite.equals(pose2Frame1)) {
					activeSprite = pose2Frame2;
				} else if (activeSprite.equals(pose2Frame2)) {
					activeSprite = pose2Frame3;
				} else if (activeSprite.equals(pose2Frame3)) {
					activeSprite = pose2Frame4;
				} else if (activeSprite.equals(pose2Frame4)) {
					activeSprite = pose2Frame5;
				} else if (activeSprite.equals(pose2Frame5)) {
					activeSprite = pose2Frame6;
				} else if (activeSprite.equals(pose2Frame6)) {
					activeSprite = pose2Frame1;
				}
				break;
			case 3:
				if (activeSprite.equals(pose3Frame1)) {
					activeSprite = pose3Frame2;
				} else if (activeSprite.equals(pose3Frame2)) {
					activeSprite = pose3Frame3;
				} else if (activeSprite.equals(pose3Frame3)) {
					activeSprite = pose3Frame4;
				} else if (activeSprite.equals(pose3Frame4)) {
					activeSprite = pose3Frame5;
				} else if (activeSprite.equals(pose3Frame5)) {
					activeSprite = pose3Frame6;
				} else if (activeSprite.equals(pose3Frame6)) {
					activeSprite = pose3Frame1;
				}
				break;
			}
		}

		// Draw web link button
		canvas.drawBitmap(webLinkButton.bitmap, webLinkButton.left, webLinkButton.top, paint);

		// Draw digital link button
		canvas.drawBitmap(digitalLinkButton.bitmap, digitalLinkButton.left, digitalLinkButton.top, paint);
	}
}
