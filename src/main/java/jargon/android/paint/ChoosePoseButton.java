/*
 * Supplies the home screen's pressed start drawable and reads its left and top from the home_start
 * integer resources.
 */
package jargon.android.paint;

/**
 * The start button's pressed look, in the start button's place.
 */
final class ChoosePoseButton extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_button_start_pressed;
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
