/*
 * Supplies provider image 2's drawable to Sprite, and uses the same left and top resources as the
 * other choose regions.
 */
package jargon.android.paint;

/**
 * Provider image 2 beside the chosen pose.
 */
final class ThirdImageRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_region2;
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
