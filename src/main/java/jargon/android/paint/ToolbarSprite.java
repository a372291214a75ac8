/*
 * Supplies the chooser toolbar's drawable and the integer resources for its left and top position
 * to Sprite.
 */
package jargon.android.paint;

/**
 * The chooser's toolbar behind the arrows.
 */
final class ToolbarSprite extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_image_toolbar;
	}

	@Override
	final int getLeftResId() {
		return R.integer.choose_toolbar_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_toolbar_top;
	}
}
