/*
 * Supplies a highlight drawable placed by the same share_email integers as BackRegion, so both
 * draw at one position.
 */
package jargon.android.paint;

/**
 * The email button's look while held.
 */
final class BackHighlightRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.share_button_email_highlight;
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
