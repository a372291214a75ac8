/*
 * Supplies Sprite with one drawable and two integer resource ids, for the home web link button's
 * image, left and top.
 */
package jargon.android.paint;

/**
 * The home screen's web link button.
 */
final class WebLinkButton extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_button_weblink;
	}

	@Override
	final int getLeftResId() {
		return R.integer.home_weblink_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_weblink_top;
	}
}
