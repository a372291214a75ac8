/*
 * Base for positioned images: a subclass names an image resource and two integer resources, and
 * loadBitmap decodes the image at its stored pixel size and places it at that left and top. The
 * bitmap's size then fixes the hit rectangle that contains() tests, so loadBitmap must run before
 * contains or drawing, and recycle frees the bitmap until the next load.
 */
package jargon.android.paint;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

abstract class Sprite { 
	
	private final Rect bounds = new Rect();
	
	Bitmap bitmap;
	int left;
	int top;
	int width;
	int height;
	boolean visible = true;
	
	private void updateBounds() {
		bounds.left = left;
		bounds.top = top;
		bounds.right = left + width;
		bounds.bottom = top + height;
	}

	abstract int getImageResId();
	
	final void loadBitmap(Context context) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDensity = CWA.metrics.densityDpi;
		options.inScaled = false;
		options.inDither = false;
		
		Resources resources = context.getResources();
		
		bitmap = BitmapFactory.decodeResource(resources, getImageResId(), options);
		
		left = resources.getInteger(getLeftResId());
		top = resources.getInteger(getTopResId());
		
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		
		bounds.left = left;
		bounds.top = top;
		bounds.right = left + width;
		bounds.bottom = top + height;
	}
	
	/**
	 * Rect.contains counts the left and top edges but not the right and bottom: with left 10 and
	 * width 50, x from 10 to 59 hits and 60 misses.
	 */
	final boolean contains(int x, int y) {
		return bounds.contains(x, y);
	}
		
	abstract int getLeftResId();
	abstract int getTopResId();
	
	final void recycle() {
		if (bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
	}
	
}
