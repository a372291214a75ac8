/*
 * Supplies provider image 5's drawable to Sprite, and uses the same left and top resources as the
 * other choose regions.
 */
package jargon.android.paint;

/**
 * Provider image 5 beside the chosen pose.
 */
final class SixthImageRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_region5;
	}

	@Override
	final int getLeftResId() {
		return R.integer.choose_region_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_region_top;
	}
}
