/*
 * Supplies the congratulation drawable at the home_hint position, the same spot HintSprite uses,
 * so the two images swap in place.
 */
package jargon.android.paint;

/**
 * The congratulation hint, in the hint's place.
 */
final class CongratsSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_image_congrats;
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
