/*
 * Supplies the highlighted privacy link drawable and reads its left and top from the share_privacy
 * integer resources.
 */
package jargon.android.paint;

/**
 * The privacy link's look while held.
 */
final class PrivacyHighlightRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.share_link_privacy_highlight;
	}

	@Override
	final int getLeftResId() {
		return R.integer.share_privacy_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.share_privacy_top;
	}
}
