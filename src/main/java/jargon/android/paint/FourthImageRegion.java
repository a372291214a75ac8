/*
 * Supplies region drawable 3; ImageRegionHolder builds it for providerType3, and every region
 * shares one position.
 */
package jargon.android.paint;

/**
 * Provider image 3 beside the chosen pose.
 */
final class FourthImageRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_region3;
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
