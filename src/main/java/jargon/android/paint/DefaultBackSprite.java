/*
 * Supplies the plain backdrop drawable at the choose_backdrop position shared with
 * BackHoverSprite, which draws the hover version there.
 */
package jargon.android.paint;

/**
 * The chooser's backdrop on the pose chooser.
 */
final class DefaultBackSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_backdrop;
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
