/*
 * Supplies the terms link's drawable and its left and top position resources to Sprite, shared
 * with TermsHighlightRegion.
 */
package jargon.android.paint;

/**
 * The share screen's terms link.
 */
final class TermsLinkRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.share_link_terms;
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
