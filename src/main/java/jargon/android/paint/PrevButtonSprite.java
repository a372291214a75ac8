/*
 * Supplies the previous arrow drawable; PrevButtonHoverSprite reads the same choose_prev integers
 * to draw over it.
 */
package jargon.android.paint;

/**
 * The chooser's previous arrow.
 */
final class PrevButtonSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_button_prev;
	}

	@Override
	final int getLeftResId() {
		return R.integer.choose_prev_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_prev_top;
	}
}
