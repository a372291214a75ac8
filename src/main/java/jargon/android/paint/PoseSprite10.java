/*
 * Supplies pose 10's drawable at choose_picture_left and top, the spot every chooser pose and back
 * shares.
 */
package jargon.android.paint;

/**
 * Pose 10 as the chooser shows it.
 */
final class PoseSprite10 extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.choose_pose_10;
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
