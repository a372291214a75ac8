/*
 * Supplies the digital link button drawable and reads its left and top from the home_digitallink
 * integer resources.
 */
package jargon.android.paint;

/**
 * The home screen's digital link button.
 */
final class DigitalLinkButton extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_button_digitallink;
	}

	@Override
	final int getLeftResId() {
		return R.integer.home_digitallink_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_digitallink_top;
	}
}
