/*
 * Supplies back 5's drawable at choose_picture_left and top, the spot every chooser back and pose
 * shares.
 */
package jargon.android.paint;

/**
 * Back 5 as the chooser shows it.
 */
final class BackSprite05 extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_back_05;
	}

	@Override
	final int getLeftResId() {
		return R.integer.choose_picture_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.choose_picture_top;
	}
}
