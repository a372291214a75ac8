/*
 * Supplies the email button drawable; BackHighlightRegion reads the same share_email integers to
 * draw at this position.
 */
package jargon.android.paint;

/**
 * The share screen's email button.
 */
final class BackRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.share_button_email;
	}

	@Override
	final int getLeftResId() {
		return R.integer.share_email_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.share_email_top;
	}
}
