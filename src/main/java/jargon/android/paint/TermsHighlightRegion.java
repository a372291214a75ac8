/*
 * Supplies the pressed terms link's drawable to Sprite, reading the same position resources as
 * TermsLinkRegion, so changing them moves both.
 */
package jargon.android.paint;

/**
 * The terms link's look while held.
 */
final class TermsHighlightRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.share_link_terms_highlight;
	}

	@Override
	final int getLeftResId() {
		return R.integer.share_terms_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.share_terms_top;
	}
}
