/*
 * Supplies the start button's drawable and the integer resources for its left and top position to
 * Sprite.
 */
package jargon.android.paint;

/**
 * The home screen's start button.
 */
final class StartButton extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_button_start;
	}

	@Override
	final int getLeftResId() {
		return R.integer.home_start_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_start_top;
	}
}
