/*
 * Supplies the hint drawable at the home_hint position, the same spot CongratsSprite uses for its
 * image.
 */
package jargon.android.paint;

/**
 * The home screen's hint, shown while locked.
 */
final class HintSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_image_hint;
	}

	@Override
	final int getLeftResId() {
		return R.integer.home_hint_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_hint_top;
	}
}
