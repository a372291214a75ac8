/*
 * Supplies the privacy link's drawable and the integer resources giving its left and top position
 * to Sprite.
 */
package jargon.android.paint;

/**
 * The share screen's privacy link.
 */
final class PrivacyLinkRegion extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.share_link_privacy;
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
