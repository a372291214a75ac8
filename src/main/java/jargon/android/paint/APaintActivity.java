package jargon.android.paint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;

public class APaintActivity extends ABaseActivity implements
		SensorEventListener, OnClickListener {

	private static final int MODE_IDLE = 0;
	private static final int MODE_DRAW = 1;
	private static final int MODE_FILL = 2;

	private final Controller _controller = Controller.getInstance();

	/** tool buttons on the toolbar and the toolpanel */
	ToolbarButton toolButton;
	ToolButton smallBrushButton;
	ToolButton bigBrushButton;
	ToolButton bucketButton;
	Button _zoomButton;

	/** views for the toolbar, the toolpanel and the colorbar */
	private View toolbarView;
	private View toolpanelView;
	private View colorbarView;

	/** colorbar buttons */
	private Button redButton;
	private Button yellowButton;
	private Button greyButton;
	private Button brown03Button;
	private Button darkGreenButton;
	private Button lightBlueButton;
	private Button purple01Button;
	private Button blackButton;

	private Button orange02Button;
	private Button brown01Button;
	private Button limeButton;
	private Button tealButton;
	private Button blueButton;
	private Button purple02Button;
	private Button orange01Button;
	private Button orange03Button;

	private Button brown02Button;
	private Button greenButton;
	private Button babyblueButton;
	private Button darkBlueButton;
	private Button pinkButton;
	private Button whiteButton;
	private Button sandButton;
	private Button darkRedButton;

	/** button on main toolbar */
	private Button _mainButton;
	Button _paletteButton;
	private Button _saveButton;

	/** shake detector support */
	private final FlingDetector shakeDetector;
	private final float[] gravity = new float[3];
	private Handler handler;

	boolean landscape;
	boolean _zoomOpen;
	private Dialog _zoomDialog;

	public APaintActivity() {
		super();
		shakeDetector = new FlingDetector();
	}

	final void onBrushSizeSelected(int toolMode) {
		VPageView view = (VPageView) findViewById(R.id.vpageview);
		// Clears any listener left on the page by an open toolpanel or colorbar.
		view.setOnTouchListener(null);

		hideToolpanel();
		toolButton.setSelected(false);
		Controller.getInstance().setTool(toolMode);
		toolButton.updateIcon();
		toolButton.setColor(Controller.getInstance().getColor());
	}

	/**
	 * Low-pass filters the accelerometer reading into <code>gravity</code>
	 * and checks the remaining vertical acceleration for a shake.
	 * 
	 * @param event
	 *            the accelerometer sensor reading provided by the OS
	 */
	private void handleAcceleration(SensorEvent event) {
		// Each reading adds 20% to the filtered gravity. Because gravity starts at zero, a steady
		// z reading of 9.8 gives 1.96 after the first event and about 8.7 after ten. The first
		// readings after start therefore look like large vertical motion.
		final float alpha = 0.8f;

		/* Isolate gravity */
		gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0];
		gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1];
		gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2];

		/* scaled vertical acceleration without gravity */
		int vertical = (int) ((event.values[2] - gravity[2]) * 10);

		/* do we have a shake? */
		if (shakeDetector.detectDoubleFling(vertical)) {
			// A detected shake asks for the erase dialog, which is subject to the one-dialog rule in
			// showDialogSafely.
			showDialogSafely(ShareDialog.typeErase);
		}
	}

	private void showDialogSafely(int id) {
		// Only one of these dialogs shows at a time. A request made while one is up is dropped and
		// only logged, not queued.
		if (!ShareDialog.isShown()) {
			showDialog(id);
		} else {
			Log.d("CWA", "APaintActivity.invokeShowDialog: denied");
		}
	}

	/**
	 * Displays the zoom dialog
	 */
	private void showZoomDialog() {

		/* choose theme */
		Dialog dialog = new Dialog(this, R.style.dialog);

		/* set layout */
		dialog.setContentView(R.layout.dialog_zoom);

		/* set position */
		VPageView pageView = (VPageView) findViewById(R.id.vpageview);
		ScreenLayout layout = pageView.getLayout();
		IntRect bounds = pageView.getBounds();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.x = (int) layout.getOffset().offsetX;
		params.y = (int) layout.getOffset().offsetY;

		/** size */
		if (landscape || (int) layout.getScale().sizeH < bounds.height) {
			params.width = (int) layout.getScale().sizeW;
			params.height = (int) layout.getScale().sizeH;
		} else {
			params.width = (int) (bounds.width * layout.getScale().scaleX);
			params.height = (int) (bounds.height * layout.getScale().scaleY);
		}

		/* anchor */
		params.gravity = Gravity.TOP | Gravity.LEFT;
		dialog.getWindow().setAttributes(params);

		/* attach touch listeners */
		ZoomChooserTouchListener listener = new ZoomChooserTouchListener(this, dialog);
		dialog.findViewById(R.id.topleft).setOnTouchListener(listener);
		dialog.findViewById(R.id.topright).setOnTouchListener(listener);
		dialog.findViewById(R.id.bottomleft).setOnTouchListener(listener);
		dialog.findViewById(R.id.bottomright).setOnTouchListener(listener);

		/* cancel listener */
		dialog.setOnCancelListener(new ZoomCancelListener(this));

		/* mark dialog as open */
		_zoomOpen = true;
		_zoomDialog = dialog;

		/* show the dialog */
		dialog.show();
	}

	private void showShakeMessage() {
		View messageLabel = findViewById(R.id.paint_shake_message);
		HideViewRunnable r = new HideViewRunnable(this, messageLabel);
		handler.postDelayed(r, 5000);
	}

	private void refreshToolButtons() {
		toolButton.setColor(_controller.getColor());
		bigBrushButton.setColor(_controller.getColor());
		smallBrushButton.setColor(_controller.getColor());
		bucketButton.setColor(_controller.getColor());
	}

	private void showColorbar() {
		// Slides up from one view height below its place. Fill-after keeps it at the end position.
		TranslateAnimation slide = new TranslateAnimation(0, 0, colorbarView.getHeight(), 0);
		slide.setDuration(250);
		slide.setFillAfter(true);
		colorbarView.startAnimation(slide);
	}

	/**
	 * Slides the colorbar off the screen.
	 */
	final void hideColorbar() {
		TranslateAnimation slide = new TranslateAnimation(0, 0, 0, colorbarView.getHeight());
		slide.setDuration(250);
		// No fill-after. The view's end state is left to the animation listener.
		slide.setFillAfter(false);
		slide.setAnimationListener(new HideViewAnimationListener(this, colorbarView));
		colorbarView.startAnimation(slide);
	}

	/** Slides the toolpanel onto the screen. */
	private void showToolpanel() {
		TranslateAnimation slide;

		/* animate sliding in */
		if (landscape) {
			// In landscape the toolpanel enters from the left by its own width. In portrait it
			// enters from below by its own height.
			slide = new TranslateAnimation(-toolpanelView.getWidth(), 0, 0, 0);
		} else {
			slide = new TranslateAnimation(0, 0, toolpanelView.getHeight(), 0);
		}

		slide.setDuration(250);
		slide.setFillAfter(true);
		toolpanelView.startAnimation(slide);
	}

	/** Slides the toolpanel off the screen. */
	final void hideToolpanel() {
		TranslateAnimation slide;

		/* animate sliding out */
		if (landscape) {
			slide = new TranslateAnimation(0, -toolpanelView.getWidth(), 0, 0);
		} else {
			slide = new TranslateAnimation(0, 0, 0, toolpanelView.getHeight());
		}

		slide.setDuration(250);
		slide.setFillAfter(false);
		slide.setAnimationListener(new HideViewAnimationListener(this, toolpanelView));
		toolpanelView.startAnimation(slide);
	}

	final void onHomeRequested(View caller) {
		if (isInteractive()) {
			SoundEffects.getInstance().play(SoundEffects.mainSound);
			// Detaches the calling view's touch listener before the dialog opens.
			caller.setOnTouchListener(null);
			showDialogSafely(ShareDialog.typeMain);
		}
	}

	@Override
	final void releaseContent() {
		((VPageView) findViewById(R.id.vpageview)).closePage();
		((VOutlineView) findViewById(R.id.voutlineview)).closeOutline();
	}

	final void onSaveRequested(View caller) {
		if (isInteractive()) {
			SoundEffects.getInstance().play(SoundEffects.saveSound);
			caller.setOnTouchListener(null);
			showDialogSafely(ShareDialog.typeSave);
		}
	}

	/** Shows the zoom dialog again if it was open. */
	protected final void showZoomDialogIfNeeded() {
		if (_zoomOpen) {
			showZoomDialog();
		}
	}

	/**
	 * Toggles the toolpanel. If it is open it will be closed. If it is closed
	 * it will be opened.
	 */
	final void toggleToolpanel() {
		// The toolpanel only moves between VISIBLE and INVISIBLE here. Any other visibility counts
		// as open and takes the closing branch.
		if (toolpanelView.getVisibility() == View.INVISIBLE) {

			/* hide colorbar */
			if (colorbarView.getVisibility() == View.VISIBLE) {
				// Only one of colorbar and toolpanel is open at a time. Each one installs its own
				// touch listener on the page view, and closing sets it back to null. Opening one
				// first closes the other so its listener is not left behind.
				toggleColorbar();
			}

			/* show toolpanel */
			toolButton.setSelected(true);
			// Made visible before the slide starts so the animation can be seen.
			toolpanelView.setVisibility(View.VISIBLE);
			TranslateAnimation slide;

			if (landscape) {
				slide = new TranslateAnimation(-toolpanelView.getWidth(), 0, 0, 0);
			} else {
				slide = new TranslateAnimation(0, 0, toolpanelView.getHeight(), 0);
			}

			slide.setDuration(250);
			slide.setFillAfter(true);
			toolpanelView.startAnimation(slide);

			/* listen for touches on the page while the toolpanel is open */
			VPageView vpage = (VPageView) findViewById(R.id.vpageview);
			vpage.setOnTouchListener(new ToolpanelCloseTouchListener(this));

		} else {

			toolButton.setSelected(false);

			/* reset mode */
			hideToolpanel();
			findViewById(R.id.vpageview).setOnTouchListener(null);
		}
	}

	/**
	 * Toggles the colorbar. If the colorbar is open it will be closed. If the
	 * colorbar is closed it will be opened.
	 */
	final void toggleColorbar() {

		/* start animation if view is ready */
		if (isInteractive()) {

			/* on landscape the colorbar can't be hidden */
			if (landscape) {
				// In landscape the colorbar stays visible for good, and the palette button is
				// hidden (GONE).
				return;
			}

			/* hide or show? */
			if (colorbarView.getVisibility() == View.INVISIBLE) {

				/* remove toolpanel */
				if (toolpanelView.getVisibility() == View.VISIBLE) {
					toggleToolpanel();
				}

				/* make colorbar visible and slide it in */
				_paletteButton.setSelected(true);
				colorbarView.setVisibility(View.VISIBLE);
				TranslateAnimation slide;
				slide = new TranslateAnimation(0, 0, colorbarView.getHeight(), 0);
				slide.setDuration(250);
				slide.setFillAfter(true);
				colorbarView.startAnimation(slide);

				/* listen for touches on the page while the colorbar is open */
				VPageView vpage = (VPageView) findViewById(R.id.vpageview);
				vpage.setOnTouchListener(new ColorbarCloseTouchListener(this));

			} else {

				_paletteButton.setSelected(false);

				/* reset mode */
				hideColorbar();
				findViewById(R.id.vpageview).setOnTouchListener(null);
			}
		}
	}

	/** The zoom chooser has closed: the button's face follows the zoom, zoom-out while zoomed. */
	final void setZoomButtonDefault() {
		_zoomOpen = false;
		_zoomButton.setBackgroundResource(_controller.getZoom() == 0 ? R.drawable.paint_button_zoom_in : R.drawable.paint_button_zoom_out);
	}

	final void toggleZoom() {

		// Zoom 0 means not zoomed. Any other value is treated as zoomed in, and the button zooms
		// out to 0.
		switch (_controller.getZoom()) {

		case 0:

			/* hide colorbar */
			if (colorbarView.getVisibility() == View.VISIBLE) {
				toggleColorbar();
			}

			/* hide toolpanel */
			if (toolpanelView.getVisibility() == View.VISIBLE) {
				toggleToolpanel();
			}

			/* show zoom options */
			_zoomButton.setSelected(true);
			showZoomDialog();
			break;

		default:
			/* set button icon */
			_zoomButton.setBackgroundResource(R.drawable.paint_button_zoom_in);

			/* zoom out */
			_controller.setZoom(0);
			((VPageView) findViewById(R.id.vpageview)).refreshLayout();
			((VOutlineView) findViewById(R.id.voutlineview)).refresh();
		}
	}

	final void saveImage() {
		VPageView pageView = (VPageView) findViewById(R.id.vpageview);
		View outlineView = findViewById(R.id.voutlineview);

		try {

			/* combine bitmaps */
			Bitmap gigantic = pageView.getBitmap();
			Bitmap outline = ((BitmapProvider) outlineView).getBitmap();
			Paint paint = new Paint();
			paint.setDither(false);
			paint.setXfermode(null);
			// The outline is drawn straight onto the bitmap returned by the page view, at 0,0.
			// Both bitmaps therefore have to share the same origin and coordinate space. A null
			// Xfermode gives ordinary source-over blending.
			new Canvas(gigantic).drawBitmap(outline, 0, 0, paint);

			/* crop to page bounds */
			Matrix matrix = new Matrix();
			Bitmap save = null;
			IntRect bounds = pageView.getBounds();
			try {
				// The crop rectangle must lie inside the combined bitmap. If it does not,
				// createBitmap throws, and the outer catch shows the media store error dialog (id
				// 5) instead of moving on to sharing.
				save = Bitmap.createBitmap(gigantic, bounds.left, bounds.top,
						bounds.width, bounds.height, matrix, false);
				Log.d("CWA", "SAVER CREATED: " + save.getWidth() + "x"
						+ save.getHeight());

				/* save to media store */
				ShareUtil.saveBitmap(this, save);

			} finally {
				// The cropped bitmap is recycled even when saving throws. This runs only after
				// saveBitmap has returned, so saveBitmap must be finished with it by then.
				if (save != null) {
					save.recycle();
					Log.d("CWA", "SAVER RECYCLED");
				}
			}

			/* jump to share activity */
			relinquish(AShareActivity.class);
			SoundEffects.getInstance().play(SoundEffects.congratsShareSound);
		} catch (Exception e) {
			Log.d("CWA", "APaintActivity.mediastore", e);
			showDialogSafely(ShareDialog.typeSaveError);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// no implementation
	}

	/**
	 * Sets the paint color of the clicked color button.
	 */
	@Override
	public void onClick(View view) {

		/* only respond if ready */
		if (isInteractive()) {

			switch (view.getId()) {

			case R.id.paint_yellow:
				// All colours are ARGB with full alpha (0xff).
				_controller.setColor(CWA.COLOR_YELLOW);
				break;

			case R.id.paint_brown03:
				_controller.setColor(CWA.COLOR_BROWN_03);
				break;

			case R.id.paint_black:
				_controller.setColor(CWA.COLOR_BLACK);
				break;

			case R.id.paint_orange02:
				_controller.setColor(CWA.COLOR_ORANGE_02);
				break;

			case R.id.paint_lime:
				_controller.setColor(CWA.COLOR_LIME);
				break;

			case R.id.paint_blue:
				_controller.setColor(CWA.COLOR_BLUE);
				break;

			case R.id.paint_orange03:
				_controller.setColor(CWA.COLOR_ORANGE_03);
				break;

			case R.id.paint_green:
				_controller.setColor(CWA.COLOR_GREEN);
				break;

			case R.id.paint_darkblue:
				_controller.setColor(CWA.COLOR_DARK_BLUE);
				break;

			case R.id.paint_white:
				_controller.setColor(CWA.COLOR_WHITE);
				break;

			case R.id.paint_darkred:
				_controller.setColor(CWA.COLOR_DARK_RED);
				break;

			case R.id.paint_brown01:
				_controller.setColor(CWA.COLOR_BROWN_01);
				break;

			case R.id.paint_teal:
				_controller.setColor(CWA.COLOR_TEAL);
				break;

			case R.id.paint_orange01:
				_controller.setColor(CWA.COLOR_ORANGE_01);
				break;

			case R.id.paint_brown02:
				_controller.setColor(CWA.COLOR_BROWN_02);
				break;

			case R.id.paint_babyblue:
				_controller.setColor(CWA.COLOR_BABY_BLUE);
				break;

			case R.id.paint_red:
				_controller.setColor(CWA.COLOR_RED);
				break;

			case R.id.paint_purple02:
				_controller.setColor(CWA.COLOR_PURPLE_02);
				break;

			case R.id.paint_lightblue:
				_controller.setColor(CWA.COLOR_LIGHT_BLUE);
				break;

			case R.id.paint_grey:
				_controller.setColor(CWA.COLOR_GREY);
				break;

			case R.id.paint_darkgreen:
				_controller.setColor(CWA.COLOR_DARK_GREEN);
				break;

			case R.id.paint_sand:
				_controller.setColor(CWA.COLOR_SAND);
				break;

			case R.id.paint_purple01:
				_controller.setColor(CWA.COLOR_PURPLE_01);
				break;

			case R.id.paint_pink:
				_controller.setColor(CWA.COLOR_PINK);
				break;

			default:
				break;
			}

			/* close colorbar when a color is selected */
			if (!landscape && colorbarView.getVisibility() == View.VISIBLE) {
				_paletteButton.setSelected(false);
				hideColorbar();
				findViewById(R.id.vpageview).setOnTouchListener(null);
			}

			/* refresh tool buttons */
			refreshToolButtons();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/* set layout */
		setContentView(R.layout.paint);

		/* stop the music */
		MusicPlayer.getInstance().stop();

		/* evaluate orientation */
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Orientation is decided once, from the display size at creation. A square display counts
		// as portrait.
		landscape = display.getWidth() > display.getHeight();

		/* intercept touches to these views */
		toolbarView = findViewById(R.id.paint_toolbar);
		colorbarView = findViewById(R.id.paint_colorbar);
		toolpanelView = findViewById(R.id.paint_toolpanel);
		// One consumer is shared by the toolbar, colorbar and toolpanel, so the views they contain
		// receive these touches.
		TouchConsumer consumer = new TouchConsumer(this);
		toolbarView.setOnTouchListener(consumer);
		colorbarView.setOnTouchListener(consumer);
		toolpanelView.setOnTouchListener(consumer);

		/* set colorbar button listeners */
		darkRedButton = (Button) findViewById(R.id.paint_darkred);
		darkRedButton.setOnClickListener(this);
		yellowButton = (Button) findViewById(R.id.paint_yellow);
		yellowButton.setOnClickListener(this);
		sandButton = (Button) findViewById(R.id.paint_sand);
		sandButton.setOnClickListener(this);
		brown03Button = (Button) findViewById(R.id.paint_brown03);
		brown03Button.setOnClickListener(this);
		darkGreenButton = (Button) findViewById(R.id.paint_darkgreen);
		darkGreenButton.setOnClickListener(this);
		lightBlueButton = (Button) findViewById(R.id.paint_lightblue);
		lightBlueButton.setOnClickListener(this);
		purple01Button = (Button) findViewById(R.id.paint_purple01);
		purple01Button.setOnClickListener(this);
		blackButton = (Button) findViewById(R.id.paint_black);
		blackButton.setOnClickListener(this);

		redButton = (Button) findViewById(R.id.paint_red);
		redButton.setOnClickListener(this);
		orange02Button = (Button) findViewById(R.id.paint_orange02);
		orange02Button.setOnClickListener(this);
		brown01Button = (Button) findViewById(R.id.paint_brown01);
		brown01Button.setOnClickListener(this);
		limeButton = (Button) findViewById(R.id.paint_lime);
		limeButton.setOnClickListener(this);
		tealButton = (Button) findViewById(R.id.paint_teal);
		tealButton.setOnClickListener(this);
		blueButton = (Button) findViewById(R.id.paint_blue);
		blueButton.setOnClickListener(this);
		purple02Button = (Button) findViewById(R.id.paint_purple02);
		purple02Button.setOnClickListener(this);
		greyButton = (Button) findViewById(R.id.paint_grey);
		greyButton.setOnClickListener(this);

		orange01Button = (Button) findViewById(R.id.paint_orange01);
		orange01Button.setOnClickListener(this);
		orange03Button = (Button) findViewById(R.id.paint_orange03);
		orange03Button.setOnClickListener(this);
		brown02Button = (Button) findViewById(R.id.paint_brown02);
		brown02Button.setOnClickListener(this);
		greenButton = (Button) findViewById(R.id.paint_green);
		greenButton.setOnClickListener(this);
		babyblueButton = (Button) findViewById(R.id.paint_babyblue);
		babyblueButton.setOnClickListener(this);
		darkBlueButton = (Button) findViewById(R.id.paint_darkblue);
		darkBlueButton.setOnClickListener(this);
		pinkButton = (Button) findViewById(R.id.paint_pink);
		pinkButton.setOnClickListener(this);
		whiteButton = (Button) findViewById(R.id.paint_white);
		whiteButton.setOnClickListener(this);

		/* set toolpanel button listeners */
		ToolClickListener tcl = new ToolClickListener(this);
		bigBrushButton = (ToolButton) findViewById(R.id.paint_toolpanel_bigbrush);
		bigBrushButton.setOnClickListener(tcl);
		smallBrushButton = (ToolButton) findViewById(R.id.paint_toolpanel_smallbrush);
		smallBrushButton.setOnClickListener(tcl);
		bucketButton = (ToolButton) findViewById(R.id.paint_toolpanel_bucket);
		bucketButton.setOnClickListener(tcl);

		_mainButton = (Button) findViewById(R.id.paint_main);
		_mainButton.setOnClickListener(new PaintHomeClickListener(this));

		toolButton = (ToolbarButton) findViewById(R.id.paint_tool);
		toolButton.setOnClickListener(new PaintToolpanelClickListener(this));

		_paletteButton = (Button) findViewById(R.id.paint_palette);
		_paletteButton.setOnClickListener(new PaintColorbarClickListener(this));
		// The palette button only exists in portrait, where the colorbar can be toggled.
		_paletteButton.setVisibility(landscape ? View.GONE : View.VISIBLE);

		_zoomButton = (Button) findViewById(R.id.paint_zoom_button);
		_zoomButton.setOnClickListener(new PaintZoomClickListener(this));

		_saveButton = (Button) findViewById(R.id.paint_save);
		_saveButton.setOnClickListener(new PaintSaveClickListener(this));

		/* on landscape the colorbar is always visible */
		if (landscape) {
			findViewById(R.id.paint_colorbar).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.paint_colorbar).setVisibility(View.INVISIBLE);
		}

		/* make the toolpanel invisible */
		findViewById(R.id.paint_toolpanel).setVisibility(View.INVISIBLE);

		/* set state */
		_controller.setTool(_controller.getTool());
		_controller.setColor(_controller.getColor());
		toolButton.updateIcon();

		/* create a handler */
		handler = new Handler();

		/* reset zoom dialogs */
		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("zoom")) {
			_zoomOpen = true;
			_zoomButton.setSelected(true);
		}

		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("zoomed")) {
			_zoomButton.setBackgroundResource(R.drawable.paint_button_zoom_out);
		}

		/* show shake message unless this is screen reorientation */
		findViewById(R.id.paint_shake_message).setVisibility(View.VISIBLE);

		if (savedInstanceState != null
				&& savedInstanceState.getBoolean("noshake")) {
			findViewById(R.id.paint_shake_message)
					.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// These types match the showDialogSafely calls in this class. Any other id returns null.
		Dialog d = null;
		switch (id) {

		case ShareDialog.typeErase:
			/* shake dialog */
			d = new ShareDialog(this, ShareDialog.typeErase, new EraseDialogListener(this));
			break;

		case ShareDialog.typeMain:
			/* home dialog */
			d = new ShareDialog(this, ShareDialog.typeMain, new HomeDialogListener(this));
			break;
			
		case ShareDialog.typeSave:
			d = new ShareDialog(this, ShareDialog.typeSave, new SaveDialogListener(this));
			break;

		case ShareDialog.typeSaveError:
			/* media store error dialog */
			d = new ShareDialog(this, ShareDialog.typeSaveError, new HomeDialogListener(this));
			break;

		default:
			break;
		}
		return d;
	}

	@Override
	protected void onPause() {
		super.onPause();

		/*
		 * Don't receive any more sensor updates. Used to minimise processor
		 * load when in pause.
		 */
		((SensorManager) getSystemService(Activity.SENSOR_SERVICE))
				.unregisterListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		/* the zoom dialog goes with this screen; a recreated one shows it again */
		if (_zoomDialog != null) {
			_zoomDialog.dismiss();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		SensorManager sensorManager = (SensorManager) getSystemService(Activity.SENSOR_SERVICE);
		// If the device has no accelerometer, getDefaultSensor returns null and no shake events
		// arrive.
		sensorManager.registerListener(this, sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		View messageLabel = findViewById(R.id.paint_shake_message);
		HideViewRunnable r = new HideViewRunnable(this, messageLabel);
		// Each resume posts another hide of the shake message 5000 ms later. The handler is
		// created in onCreate, which runs before the first onResume.
		handler.postDelayed(r, 5000);

		/* update toolbar buttons */
		refreshToolButtons();
	}

	/**
	 * Saves the zoom state and hides the shake message after recreation.
	 * 
	 * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {

		// "zoom" and "zoomed" are exclusive. While the zoom dialog is open, only "zoom" is saved,
		// and the dialog is reopened through showZoomDialogIfNeeded.
		if (_zoomOpen) {
			savedInstanceState.putBoolean("zoom", true);
		} else if (Controller.getInstance().getZoom() != 0) {
			savedInstanceState.putBoolean("zoomed", true);
		}

		/* always do this to ensure the shake message is not shown again */
		savedInstanceState.putBoolean("noshake", true);

		/* call super implementation */
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Only accelerometer events feed the shake detection.
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			handleAcceleration(event);
		}
	}
}
