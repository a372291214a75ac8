/*
 * Supplies the next arrow drawable; NextButtonHoverSprite reads the same choose_next integers to
 * draw over it.
 */
package jargon.android.paint;

/**
 * The chooser's next arrow.
 */
final class NextButtonSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_button_next;
	}

	@Override
	final int getLeftResId() {
		return R.integer.choose_next_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_next_top;
	}
}
