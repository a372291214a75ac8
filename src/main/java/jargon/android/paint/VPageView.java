/*
 * Shows a colouring page and paints into it. loadPageBitmaps builds a mutable page bitmap plus a
 * pixel snapshot of the colouring and outline images, or reuses both from the Controller;
 * ScreenLayout then gives scale and offset, and updateMatrices turns those and the zoom mode into
 * bitmapMatrix for drawing and inverseMatrix for touches. A touch is mapped back to page pixels
 * and, by the Controller's tool, either recolours a region or draws a brush stroke onto the page
 * bitmap through canvas. onSizeChanged has to set this up before touches arrive, since canvas,
 * pixels and the matrices are empty until then.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class VPageView extends View implements BitmapProvider {
	
	private final Context context;
	private final Controller controller = Controller.getInstance();
	private final ScreenLayout layout = new ScreenLayout();

	/**
	 * Maps page pixels to view coordinates for onDraw; rebuilt by updateMatrices.
	 */
	private final Matrix bitmapMatrix = new Matrix();
	/**
	 * Inverse of bitmapMatrix, mapping touch coordinates back to page pixels.
	 */
	private final Matrix inverseMatrix = new Matrix();
	private final Paint bitmapPaint = new Paint();
	private final Paint strokePaint = new Paint();
	private Bitmap pageBitmap;
	/**
	 * Draws strokes and clears straight into pageBitmap; null until loadPageBitmaps runs.
	 */
	private Canvas canvas;
	/**
	 * Row-major snapshot of colouring plus outline, indexed y * pageWidth + x; fills read region
	 * colours here, so paint already put on the page never changes which pixels form a region.
	 */
	private int[] pixels = new int[0];
	int pageWidth = 0;
	int pageHeight = 0;
	/**
	 * Start index of each row in pixels, so row r begins at r * pageWidth.
	 */
	private int[] rowOffsets;
	/**
	 * One row's worth of the current paint colour, the source for setPixels during fills.
	 */
	private int[] rowBuffer;
	private PathBuilder stroke;
	/**
	 * Reused for every touch so mapping a point allocates nothing.
	 */
	private final float[] touchPoints = new float[2];
	
	public VPageView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		
		this.context = context;
	}
	
	/**
	 * Null before the page is loaded and after closePage.
	 */
	@Override
	public final Bitmap getBitmap() {
		return pageBitmap;
	}
	
	public final ScreenLayout getLayout() {
		return layout;
	}
	
	public final void refreshLayout() {
		updateMatrices();
		invalidate();
	}
	
	final IntRect getBounds() {
		return layout.getRect();
	}
	
	/**
	 * Only whitens the visible bitmap; pixels keeps the region colours, so fills still find the
	 * same regions afterwards. Needs canvas, so the page must be loaded.
	 */
	final void clearCanvas() {
		canvas.drawColor(0xFFFFFFFF);
		invalidate();
	}

	/**
	 * Empties the page's sizes and arrays and drops the bitmap reference; canvas and the
	 * Controller's stored buffer and pixels are left as they are.
	 */
	final void closePage() {
		Log.d("CWA", "VPageView.close");
		
		pageWidth = 0;
		pageHeight = 0;
		rowOffsets = new int[0];
		rowBuffer = new int[0];
		pageBitmap = null;
		pixels = new int[0];
	}
	
	/**
	 * Clipping to the page rectangle matters when zoomed: the bitmap is then drawn at twice the
	 * scale and would otherwise spread over the area around the page.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		long t0 = DebugFlags.DEBUG ? System.currentTimeMillis() : 0;
		
		if(pageBitmap != null) {			
			ScaleSize scaleSize = layout.getScale();
			Offset offsets = layout.getOffset();
			
			canvas.clipRect(
					offsets.offsetX,
					offsets.offsetY,
					offsets.offsetX + scaleSize.sizeW,
					offsets.offsetY + scaleSize.sizeH);			
			
			canvas.drawBitmap(pageBitmap, bitmapMatrix, bitmapPaint);
		}
		
		if(DebugFlags.DEBUG) {
			Log.d("CWA", "RENDER " + (System.currentTimeMillis() - t0) + "ms");
		}
	}
	
	/**
	 * Builds the page and its layout for the new size, but only when the device isn't in landscape
	 * or the screengroup integer is 4; otherwise this does nothing.
	 */
	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		Log.d("CWA", "VPageView.onSizeChanged " + width + "x" + height);
		if (this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
				|| this.getResources().getInteger(R.integer.screengroup) == 4) {

			Log.d("CWA", "VPageView.open");
			
			bitmapPaint.setDither(false);
			
			strokePaint.setDither(false);
			strokePaint.setStyle(Paint.Style.STROKE);
			strokePaint.setStrokeCap(Paint.Cap.ROUND);
			strokePaint.setStrokeJoin(Paint.Join.ROUND);
			loadPageBitmaps();
			// Stays 0 outside portrait, so the layout reserves room for the bottom bar only in
			// portrait.
			int bottomBarHeight = 0;
			switch (this.getResources().getConfiguration().orientation) {
			case Configuration.ORIENTATION_PORTRAIT: {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Reads only the bar's dimensions, without decoding any pixels; in portrait its
				// height goes to the layout as bottomBarHeight.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeResource(context.getResources(), R.drawable.paint_image_botttombar, options);
				bottomBarHeight = options.outHeight;
				break;
			}
			default:
			}
			// Must follow loadPageBitmaps, which sets the pageWidth and pageHeight used here.
			layout.calculate(width, height, pageWidth, pageHeight, bottomBarHeight);
			((APaintActivity)context).showZoomDialogIfNeeded();
			// Runs after calculate, since the matrices read the new scale and offset.
			updateMatrices();
		}
	}

	/**
	 * Acts only while the activity reports itself interactive and the touch lies inside the scaled
	 * page rectangle, edges included. Returning false for an ACTION_DOWN means Android sends no
	 * further events of that gesture to this view, so a stroke begins only from a down inside the
	 * page with a brush tool selected.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled = false;
		
		if(((ABaseActivity)context).isInteractive()) {
			if (event.getX() < layout.getOffset().offsetX || event.getX() > layout.getOffset().offsetX + layout.getScale().sizeW 
					|| event.getY() < layout.getOffset().offsetY || event.getY() > layout.getOffset().offsetY + layout.getScale().sizeH) {
				if (DebugFlags.DEBUG) {
					Log.d("CWA", "TOUCH OUT OF BOUNDS");
				}
			} else {

				touchPoints[0] = event.getX();
				touchPoints[1] = event.getY();
				inverseMatrix.mapPoints(touchPoints);

				// Casting truncates: a mapped point of 12.7, 30.2 becomes pixel 12, 30.
				final int x = (int) touchPoints[0];
				final int y = (int) touchPoints[1];

				// ACTION_MASK strips the pointer index bits so only the action code is compared.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_MOVE:
					switch (controller.getTool()) {
					case CWA.MODE_BIG_BRUSH:
					case CWA.MODE_SMALL_BRUSH:
						// Move and up both add the point to the current stroke and redraw it.
						extendStroke(x, y);
						handled = true;
						break;
					}
					break;
				case MotionEvent.ACTION_UP:
					switch (controller.getTool()) {
					case CWA.MODE_BIG_BRUSH:
					case CWA.MODE_SMALL_BRUSH:
						extendStroke(x, y);
						handled = true;
						break;
					}
					break;
				case MotionEvent.ACTION_DOWN:
					// A bucket tap fills at once; the brush tools start a stroke 20 or 11 page
					// pixels wide for the big and small brush.
					Log.d("CWA", "DOWN " + event.getX() + "," + event.getY() + " -> " + x + "," + y);
					switch (controller.getTool()) {
					case CWA.MODE_BUCKET:
						fillRegion(x, y);
						handled = true;
						break;
					case CWA.MODE_BIG_BRUSH:
						beginStroke(x, y, 20);
						handled = true;
						break;
					case CWA.MODE_SMALL_BRUSH:
						beginStroke(x, y, 11);
						handled = true;
						break;
					}
					break;
				}

				// The view is redrawn only when a tool acted on the event.
				if (handled) {
					invalidate();
				}
			}
		}
		return handled;
	}
		
	/**
	 * Repeats the layout half of onSizeChanged: bar height in portrait, layout calculation, zoom
	 * dialog check and matrix rebuild, in that order.
	 */
	private void layoutPage(final float width, final float height) {
		int bottomBarHeight = 0;
		switch (this.getResources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_PORTRAIT: {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(), R.drawable.paint_image_botttombar, options);
			bottomBarHeight = options.outHeight;
			break;
		}
		default:
		}
		layout.calculate(width, height, pageWidth, pageHeight, bottomBarHeight);
		((APaintActivity)context).showZoomDialogIfNeeded();
		updateMatrices();
	}

	/**
	 * Does the setup onSizeChanged does but without its orientation check: paint settings, page
	 * bitmaps, then layoutPage.
	 */
	private void openPage(final int width, final int height) {
		Log.d("CWA", "VPageView.open");

		bitmapPaint.setDither(false);

		strokePaint.setDither(false);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		loadPageBitmaps();
		layoutPage(width, height);
	}

	/**
	 * Draws the page clipped to its scaled rectangle, by the same steps as onDraw.
	 */
	private void drawPage(Canvas canvas) {
		long t0 = DebugFlags.DEBUG ? System.currentTimeMillis() : 0;

		if(pageBitmap != null) {
			ScaleSize scaleSize = layout.getScale();
			Offset offsets = layout.getOffset();

			canvas.clipRect(
					offsets.offsetX,
					offsets.offsetY,
					offsets.offsetX + scaleSize.sizeW,
					offsets.offsetY + scaleSize.sizeH);

			canvas.drawBitmap(pageBitmap, bitmapMatrix, bitmapPaint);
		}

		if(DebugFlags.DEBUG) {
			Log.d("CWA", "RENDER " + (System.currentTimeMillis() - t0) + "ms");
		}
	}

	/**
	 * Same tool dispatch as onTouchEvent, with no interactive or page-bounds check, so any point
	 * is mapped and passed on; fillRegion still ignores points off the page.
	 */
	private boolean handleTouch(MotionEvent event) {
		boolean handled = false;

		touchPoints[0] = event.getX();
		touchPoints[1] = event.getY();
		inverseMatrix.mapPoints(touchPoints);

		final int x = (int) touchPoints[0];
		final int y = (int) touchPoints[1];

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			Log.d("CWA", "DOWN " + event.getX() + "," + event.getY() + " -> " + x + "," + y);
			switch (controller.getTool()) {
			case CWA.MODE_BUCKET:
				fillRegion(x, y);
				handled = true;
				break;
			case CWA.MODE_BIG_BRUSH:
				beginStroke(x, y, 20);
				handled = true;
				break;
			case CWA.MODE_SMALL_BRUSH:
				beginStroke(x, y, 11);
				handled = true;
				break;
			}
			break;
		case MotionEvent.ACTION_UP:
			switch (controller.getTool()) {
			case CWA.MODE_BIG_BRUSH:
			case CWA.MODE_SMALL_BRUSH:
				extendStroke(x, y);
				handled = true;
				break;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			switch (controller.getTool()) {
			case CWA.MODE_BIG_BRUSH:
			case CWA.MODE_SMALL_BRUSH:
				extendStroke(x, y);
				handled = true;
				break;
			}
			break;
		}

		if (handled) {
			invalidate();
		}
		return handled;
	}
	
	/**
	 * The page size comes from a bounds-only decode of the colouring image and is needed by both
	 * branches below.
	 */
	private void loadPageBitmaps() {
		final int colouringId = controller.getBackClosed();
		final int outlineId = controller.getPoseClosed();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), colouringId, options);
		
		pageWidth = options.outWidth;
		pageHeight = options.outHeight;

		Log.d("CWA", "pw set to " + pageWidth);
		Log.d("CWA", "ph set to " + pageHeight);

		// Reuses the Controller's bitmap and snapshot only when both are present, so painting
		// survives a new layout; otherwise the page is rebuilt from resources.
		Bitmap savedBitmap = controller.getBuffer();
		int[] savedPixels = controller.getPixels();
		if(savedBitmap!=null && savedPixels!=null){	
			Log.d("CWA", "*");
			Log.d("CWA", "* VPAGEVIEW ASSIGN");
			Log.d("CWA", "*");
			pageBitmap = savedBitmap;
			canvas = new Canvas(pageBitmap);
			pixels = savedPixels;
		}else{
			Log.d("CWA", "*");
			Log.d("CWA", "* VPAGEVIEW REBUILD");
			Log.d("CWA", "*");
			// Decodes at the image's stored pixel size; createScaledBitmap then sizes it to
			// pageWidth x pageHeight as measured above.
			options.inJustDecodeBounds = false;
			options.inDensity = CWA.metrics.densityDpi;
			options.inScaled = false;
			options.inDither = false;

			Bitmap colouring = BitmapFactory.decodeResource(context.getResources(), colouringId,
					options);
			pageBitmap = Bitmap.createScaledBitmap(colouring, pageWidth, pageHeight, false);
			// createScaledBitmap can return its source when the sizes already match. Copying keeps
			// the page alive after colouring.recycle() and gives a mutable bitmap for the Canvas.
			if(pageBitmap == colouring) {
				pageBitmap = colouring.copy(colouring.getConfig(), true);
			}
			colouring.recycle();

			// The outline is decoded with the same options, then stretched over the full page
			// rectangle.
			Bitmap outline = BitmapFactory.decodeResource(context.getResources(), outlineId, options);
			canvas = new Canvas(pageBitmap);
			// The outline is drawn over the colouring image, at the page's size, before the
			// snapshot, so outline pixels are part of the region map.
			canvas.drawBitmap(outline, null, new Rect(0, 0, pageWidth, pageHeight), new Paint());

			outline.recycle();

			pixels = new int[pageWidth * pageHeight];

			// Takes the snapshot while the bitmap still holds colouring plus outline.
			pageBitmap.getPixels(pixels, 0, pageWidth, 0, 0, pageWidth, pageHeight);

			// After the snapshot the visible page is cleared to opaque white; the region colours
			// now live only in pixels.
			canvas.drawColor(0xFFFFFFFF);
			
			// Stored so a later loadPageBitmaps reuses them instead of rebuilding.
			controller.setBuffer(pageBitmap);
			controller.setPixels(pixels);
		}
		
		// Recomputed on both paths, since the page size can change; with width 400, row 3 starts
		// at index 1200.
		rowOffsets = new int[pageHeight];
		for (int row = 0; row < pageHeight; row++) {
			rowOffsets[row] = pageWidth * row;
		}

		rowBuffer = new int[pageWidth];
	}
	
	/**
	 * Zoom mode above 0 doubles the scale. Modes 2 to 4 shift left, up or both, to show another
	 * quadrant; modes 1 and above 4 show no shift. Each shift is the scaled size when the scaled
	 * height fits the rectangle, and the rectangle size at the page's scale otherwise. The inverse
	 * is rebuilt last, so touches track the zoom.
	 */
	private void updateMatrices() {
		float shiftH = 0.0f;
		float shiftV = 0.0f;
		
		ScaleSize scaleSize = layout.getScale();
		Offset offset = layout.getOffset();		
		IntRect rect = layout.getRect();
		
		final int mode = controller.getZoom();
		final int scaleMul = mode > 0 ? 2 : 1;
		
		// Example: a scaled page of 300 x 400 that fits the rectangle, in mode 4, is drawn at 600
		// x 800 and moved 300 left and 400 up, so its bottom-right quarter falls inside the 300 x
		// 400 clip.
		final float extraV = (scaleSize.sizeH < rect.height ? scaleSize.sizeH : rect.height * scaleSize.scaleY);
		final float extraH = (scaleSize.sizeH < rect.height ? scaleSize.sizeW : rect.width * scaleSize.scaleX);

		switch (mode) {
		case 1:
			shiftH = 0.0f;
			shiftV = 0.0f;
			break;
		case 2:
			shiftH = extraH;
			shiftV = 0.0f;
			break;
		case 3:
			shiftH = 0.0f;
			shiftV = extraV;
			break;
		case 4:
			shiftH = extraH;
			shiftV = extraV;
			break;
		}
		
		bitmapMatrix.reset();
		// Scale first, then translate, so the shift is in view pixels and isn't doubled by the
		// zoom.
		bitmapMatrix.postScale(scaleSize.scaleX * scaleMul, scaleSize.scaleY * scaleMul);
		bitmapMatrix.postTranslate(offset.offsetX - shiftH, offset.offsetY - shiftV);
		bitmapMatrix.invert(inverseMatrix);
	}

	/**
	 * Not a flood fill: every pixel anywhere on the page whose snapshot colour equals the tapped
	 * pixel's is recoloured, joined to the tap or not. pixels is left unchanged, so tapping the
	 * same region again repaints it in the new colour.
	 */
	private void fillRegion(final int x, final int y) {
		final long t0 = DebugFlags.DEBUG ? System.currentTimeMillis() : 0;

		// Taps outside the page are ignored.
		if (x < 0 || x >= pageWidth || y < 0 || y >= pageHeight) {
			return;
		}

		final int offset = pageWidth * y + x;

		// Guards the array read when pixels holds fewer than pageWidth * pageHeight entries.
		if (offset < 0 || offset >= pixels.length) {
			return;
		}

		final int targetColour = pixels[offset];
		final int paintColour = controller.getColor();
		// Hands the Controller the region colour and the paint colour chosen for it.
		controller.putMapping(targetColour, paintColour);

		// Filled once per call; each setPixels below reads a run from it starting at the run's
		// column.
		for (int i = 0; i < pageWidth; ++i) {
			rowBuffer[i] = paintColour;
		}

		//
		// repaint every run of the target colour, row by row
		//

		for (int row = 0; row < pageHeight; ++row) {
			int start = 0;
			int length = 0;
			boolean hit = false;
			final int rowOffset = rowOffsets[row];
			for (int col = 0; col < pageWidth; ++col) {
				// Runs of the target colour are written as they end: target at columns 2 to 4 and
				// 7 gives setPixels from column 2 with length 3, then from column 7 with length 1.
				if (pixels[rowOffset + col] != targetColour) {
					if (hit) {
						pageBitmap.setPixels(rowBuffer, start, pageWidth, start, row, length, 1);
						hit = false;
						length = 0;
					}
				} else {
					if (!hit) {
						start = col;
						hit = true;
						length = 1;
					} else {
						length++;
					}
				}
			}

			// Flushes a run that reaches the row's last column.
			if (hit) {
				pageBitmap.setPixels(rowBuffer, start, pageWidth, start, row, length, 1);
			}
		}

		if (DebugFlags.DEBUG) {
			Log.d("CWA", "FILL " + (System.currentTimeMillis() - t0) + "ms");
		}
	}
	
	/**
	 * Starts a new stroke in the current colour, replacing any earlier one; the first point is
	 * drawn as a dot so a tap without movement still leaves a mark. Needs canvas, so the page must
	 * be loaded.
	 */
	private void beginStroke(final int x, final int y, final int size) {
		stroke = new PathBuilder(controller.getColor(), size);
		strokePaint.setColor(stroke.color);
		strokePaint.setStrokeWidth(stroke.strokeWidth);
		stroke.path.moveTo(x, y);
		canvas.drawPoint(x, y, strokePaint);
	}
	
	/**
	 * Adds a line to the stroke's path and draws the whole path again, so each move redraws every
	 * earlier segment of the gesture; with no stroke begun, only the debug time is logged.
	 */
	private void extendStroke(final int x, final int y) {
		long t0 = DebugFlags.DEBUG ? System.currentTimeMillis() : 0;

		if (stroke != null) {
			stroke.path.lineTo(x, y);
			strokePaint.setColor(stroke.color);
			strokePaint.setStrokeWidth(stroke.strokeWidth);
			canvas.drawPath(stroke.path, strokePaint);
		}

		if (DebugFlags.DEBUG) {
			Log.d("CWA", "DRAW " + (System.currentTimeMillis() - t0) + "ms");
		}
	}

}
