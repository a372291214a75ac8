/*
 * Supplies the next arrow's hover drawable at the choose_next position shared with
 * NextButtonSprite, so it replaces the arrow in place.
 */
package jargon.android.paint;

/**
 * The next arrow's look while held.
 */
final class NextButtonHoverSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_button_next_hover;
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
