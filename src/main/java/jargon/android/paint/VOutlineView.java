/*
 * Builds one outline bitmap from three resources chosen by the Controller: a base, an add layer
 * and a mask. It scales the result to the view with a ScreenLayout and a Matrix, and can double it
 * to show one quarter when zoom is set. Composition runs from onSizeChanged, which also sets the
 * dividers on both sides of the image. onDraw then draws the bitmap clipped to the layout area.
 * refresh rebuilds the matrix after a zoom change, closeOutline frees the bitmap, and getBitmap
 * hands it to other code.
 */
package jargon.android.paint;

import android.app.Activity;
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
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Outline view.
 */
public class VOutlineView extends View implements BitmapProvider {

	/**
	 * The singleton supplies the resource ids and the current zoom value.
	 */
	private final Controller controller;
	private final Context context;

	// Transform from bitmap to screen coordinates.
	private final Matrix transform;

	private final Paint paint;

	// The composed outline image.
	private Bitmap bitmap;

	// The original size of the image.
	private int bitmapWidth;
	private int bitmapHeight;

	// The size and position of the image on the screen.
	private final ScreenLayout layout;

	/**
	 * Constructor called by the Layout (XML) inflater.
	 *
	 * @param context The context.
	 * @param attrs The AttributeSet.
	 */
	public VOutlineView( Context context, AttributeSet attrs) {
		super(context,attrs);

		this.controller = Controller.getInstance();
		this.context = context;

		this.layout = new ScreenLayout();
		this.transform = new Matrix();
		this.paint = new Paint();
	}

	/**
	 * Measures the base image, composes the bitmap, works out the layout and matrix, and then
	 * moves the dividers to flank the image at its unzoomed width.
	 */
	private void openOutline(int width, int height) {
		Log.d("CWA","VOutlineView.open");

		final int base;

		base = controller.getBackOpen();

		 final int add;
		 final int mask;

		 add = controller.getPoseClosed();
		 mask = controller.getPoseOpen();

		// Retrieve the bitmap properties
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded, using default density scaling. These dimensions set the
		// size of the composed bitmap.
		options.inJustDecodeBounds = true;

		BitmapFactory.decodeResource(context.getResources(),base,options);

		this.bitmapWidth = options.outWidth;
		this.bitmapHeight = options.outHeight;

		// Compose the outline bitmap
		buildMask(base,mask,add);

		// Layout the bitmap
		final float sizeWidth = width;
		final float sizeHeight = height;

		final int bottomBarHeight;
		// Portrait subtracts the bottom bar's height from the usable area. Landscape and any other
		// orientation fall to the default and use 0.
		switch( getResources().getConfiguration().orientation ) {
		default:
		case Configuration.ORIENTATION_LANDSCAPE:
			bottomBarHeight = 0;
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			final BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(),R.drawable.paint_image_botttombar,options2);
			bottomBarHeight = options2.outHeight;
		}

		// updateMatrix reads the layout, so calculate must run first.
		layout.calculate(sizeWidth,sizeHeight,bitmapWidth,bitmapHeight,bottomBarHeight);
		updateMatrix();

		final float[] matrixSummary = new float[9];
		transform.getValues(matrixSummary);

		// When zoomed, the matrix scale is doubled, so halving it gives back the fitted scale. For
		// example, a fitted scale of 1.5 appears as 3.0 in the matrix and is reduced to 1.5 again.
		final float scaleFactor;
		if( Controller.getInstance().getZoom() > 0 )
			scaleFactor = matrixSummary[Matrix.MSCALE_X] / 2f;
		else
			scaleFactor = matrixSummary[Matrix.MSCALE_X];

		// Example: a 400-pixel-wide image at scale 1.5 takes up 600 screen pixels.
		final float adjustedWidth = bitmapWidth * scaleFactor;

		final Context viewContext = getContext();

		// Dividers are placed only when the view sits in an Activity, and each is skipped if its
		// id is not found.
		if (viewContext instanceof Activity) {
			final Activity activity = (Activity) viewContext;

			final View divider_left = activity.findViewById(R.id.divider_left);

			if (divider_left != null) {
				final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) divider_left
						.getLayoutParams();

				// Example: view width 800 and image width 600 put the left divider's right edge at
				// x=100. The right divider starts at x=700.
				param.leftMargin = (int) ((sizeWidth - adjustedWidth) / 2f) - divider_left.getWidth();

				divider_left.setLayoutParams(param);
			}

			final View divider_right = activity.findViewById(R.id.divider_right);

			if (divider_right != null) {
				final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) divider_right
						.getLayoutParams();

				param.leftMargin =
						(int) ((sizeWidth + adjustedWidth) / 2f);

				divider_right.setLayoutParams(param);
			}
		}

		// The view is for display only, so it neither takes focus nor takes clicks.
		setFocusable(false);
		setClickable(false);
	}

	/**
	 * Decodes the base without density scaling, then resizes it to bitmapWidth x bitmapHeight,
	 * which came from a bounds decode with default scaling. The add and mask layers are drawn at
	 * that size too.
	 */
	private void buildMask(int resourceBase, int resourceMask, int resourceAdd) {
		// Create the bitmap from the resource
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// ARGB_8888 keeps alpha and full RGB, which the pixel test below relies on. Turning
		// scaling off means the later resize sets the final size.
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		options.inDensity = CWA.metrics.densityDpi;
		options.inScaled = false;
		options.inDither = false;

		final Paint paintF = new Paint();
		paintF.setDither(false);
		paintF.setXfermode(null);

		// Build/retrieve the bitmap
		final Bitmap tmp;
		final Canvas c;

		tmp = BitmapFactory.decodeResource(context.getResources(),resourceBase,options);

		// Resized without filtering, so no new blended colours appear at the edges.
		bitmap = Bitmap.createScaledBitmap(tmp,bitmapWidth,bitmapHeight,false);

		// Make sure the result is a separate, mutable bitmap
		if (bitmap == tmp)
			bitmap = tmp.copy(tmp.getConfig(),true);

		// The canvas wraps the separate copy, so tmp can be recycled.
		c = new Canvas(bitmap);

		tmp.recycle();

		// Draw the add layer over the base
		final Bitmap addBitmap = BitmapFactory.decodeResource(context.getResources(),resourceAdd,options);
		// The add layer is drawn before the colour filter, so any coloured pixels it adds are
		// cleared as well.
		c.drawBitmap(
				addBitmap,
				null,
				new Rect(0,0,bitmapWidth,bitmapHeight),
				paintF);
		addBitmap.recycle();

		final int[] row = new int[bitmapWidth];

		// Goes through one row at a time with a reused buffer. A pixel survives only if it is
		// fully transparent or its RGB is 0. For example, 0xFF000000 and 0x80000000 stay, while
		// 0xFF0000FF becomes 0, which is transparent.
		for( int row_i=0; row_i<bitmapHeight; row_i++ ) {

			bitmap.getPixels(row,0,bitmapWidth,0,row_i,bitmapWidth,1);

			boolean modified = false;

			for (int pixel_i = 0; pixel_i < bitmapWidth; pixel_i++) {
				final int pixel = row[pixel_i];

				// Clear every pixel whose colour is not black
				if( pixel != 0 && ( (pixel & 0xFFFFFF) != 0) ) {
					row[pixel_i] = 0;
					modified = true;
				}
			}

			// Put the line of pixels back in the bitmap
			if (modified) {
				// Rows with no changes are not written back.
				bitmap.setPixels(row, 0, bitmapWidth, 0, row_i, bitmapWidth, 1);
			}
		}

		// Draw the mask
		final Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(),resourceMask,options);
		// The mask is drawn after filtering, so its colours stay in the result. Like the add
		// layer, it is stretched to the full bitmap size.
		c.drawBitmap(
				maskBitmap,
				null,
				new Rect(0,0,bitmapWidth,bitmapHeight),
				paintF);
		maskBitmap.recycle();
	}

	/**
	 * Can be called more than once. After it runs, getBitmap returns null and onDraw draws
	 * nothing.
	 */
	final void closeOutline() {
		if (null != bitmap) {
			bitmap.recycle();
			bitmap = null;
		}
		Log.d("CWA","VOutlineView.close");
	}

	@Override
	protected void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
		Log.d("CWA","VOutlineView.onSizeChanged " + xNew + "x" + yNew);
		// Composes only in portrait, or in any orientation when the screengroup integer equals 4.
		if ( getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE || getResources().getInteger(R.integer.screengroup) == 4) {
			openOutline(xNew,yNew);
		}
	}

	private void recalculateLayout(float displayWidth, float displayHeight) {
		final int bottomBarHeight;
		switch( getResources().getConfiguration().orientation ) {
		default:
		case Configuration.ORIENTATION_LANDSCAPE:
			bottomBarHeight = 0;
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			final BitmapFactory.Options options2 = new BitmapFactory.Options();
			options2.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(context.getResources(),R.drawable.paint_image_botttombar,options2);
			bottomBarHeight = options2.outHeight;
		}

		layout.calculate(displayWidth,displayHeight,bitmapWidth,bitmapHeight,bottomBarHeight);
		updateMatrix();
	}

	private void placeDividers(float displayWidth, float scaledWidth) {
		final Context viewContext = getContext();

		if (viewContext instanceof Activity) {
			final Activity activity = (Activity) viewContext;

			final View divider_left = activity.findViewById(R.id.divider_left);

			if (divider_left != null) {
				final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) divider_left
						.getLayoutParams();

				param.leftMargin = (int) ((displayWidth - scaledWidth) / 2f) - divider_left.getWidth();

				divider_left.setLayoutParams(param);
			}

			final View divider_right = activity.findViewById(R.id.divider_right);

			if (divider_right != null) {
				final RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) divider_right
						.getLayoutParams();

				param.leftMargin = (int) ((displayWidth + scaledWidth) / 2f);

				divider_right.setLayoutParams(param);
			}
		}
	}

	/**
	 * Rebuilds the transform from the layout and the current zoom. Any positive zoom doubles the
	 * scale. Zoom 0 and 1 show the top-left region, 2 shifts left by one visible width, 3 shifts
	 * up by one visible height, and 4 does both. Other positive values are doubled with no shift.
	 */
	private void updateMatrix() {

		final ScaleSize size = layout.getScale();
		final Offset pos = layout.getOffset();
		final IntRect area = layout.getRect();

		final int stretchedArea = controller.getZoom();
		final float increaseScaleBy = (stretchedArea > 0) ? 2 : 1;
		// If the scaled image is shorter than the layout area, the image's own size is used.
		// Otherwise the area's size is converted by the scale.
		final float visibleWidth = (size.sizeH < area.height) ? size.sizeW : area.width * size.scaleX;
		final float visibleHeight = (size.sizeH < area.height) ? size.sizeH : area.height * size.scaleY;

		// Shift the doubled image so the selected quarter is shown
		final float onV;
		final float onH;
		// Example: with a visible width of 400, zoom 2 doubles the image to 800 wide and shifts it
		// by -400, so the right half fills the window.
		switch( stretchedArea ) {
		default:
		case 0:
			onH = 0;
			onV = 0;
			break;
		case 1:
			onH = 0;
			onV = 0;
			break;
		case 2:
			onH = visibleWidth;
			onV = 0;
			break;
		case 3:
			onH = 0;
			onV = visibleHeight;
			break;
		case 4:
			onH = visibleWidth;
			onV = visibleHeight;
			break;
		}

		// The translation is added after the scale, so the offsets are in screen pixels.
		transform.reset();
		transform.postScale(size.scaleX * increaseScaleBy, size.scaleY * increaseScaleBy);
		transform.postTranslate(pos.offsetX - onH, pos.offsetY - onV);
	}

	/**
	 * Redraws with the current zoom without composing the bitmap again.
	 */
	public final void refresh() {
		updateMatrix();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// Timing is measured only when DEBUG is set, so normal builds avoid the clock calls.
		final long start = (DebugFlags.DEBUG) ? System.currentTimeMillis() : 0;

		// Draw bitmap
		if( null!= bitmap ){

			final ScaleSize size = layout.getScale();
			final Offset pos = layout.getOffset();

			// Clip to the visible image area
			canvas.clipRect(pos.offsetX,pos.offsetY,pos.offsetX + size.sizeW,pos.offsetY + size.sizeH);

			// The clip is set first, so the doubled zoom image cannot draw outside the layout
			// area.
			canvas.drawBitmap(bitmap,transform,paint);
		}

		if( DebugFlags.DEBUG )
			Log.d("CWA","OUTLINE " + (System.currentTimeMillis()-start) + "ms");
	}

	/**
	 * Returns null before the first composition or after closeOutline.
	 */
	@Override
	public final Bitmap getBitmap() {
		return bitmap;
	}
}
