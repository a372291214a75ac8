/*
 * Supplies the previous arrow's hover drawable at the choose_prev position shared with
 * PrevButtonSprite, so it replaces the arrow in place.
 */
package jargon.android.paint;

/**
 * The previous arrow's look while held.
 */
final class PrevButtonHoverSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_button_prev_hover;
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
