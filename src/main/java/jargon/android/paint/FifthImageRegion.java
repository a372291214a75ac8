/*
 * Supplies region drawable 4; ImageRegionHolder builds it for providerType4, and every region
 * shares one position.
 */
package jargon.android.paint;

/**
 * Provider image 4 beside the chosen pose.
 */
final class FifthImageRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_region4;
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
