/*
 * Supplies the hover backdrop drawable at the choose_backdrop position shared with
 * DefaultBackSprite, so either can fill that spot.
 */
package jargon.android.paint;

/**
 * The chooser's backdrop on the back chooser.
 */
final class BackHoverSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_backdrop_hover;
	}

	@Override
	final int getLeftResId() {
		return R.integer.choose_backdrop_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_backdrop_top;
	}
}
