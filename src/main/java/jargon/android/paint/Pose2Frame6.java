/*
 * Supplies frame 6 of pose 2 at the home_pose integers, the position every pose frame shares, so
 * frames swap in place.
 */
package jargon.android.paint;

/**
 * Frame 6 of pose 2's animation; the first pose's first frame is the secret tap area.
 */
final class Pose2Frame6 extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_pose2_frame6;
	}

	@Override
	final int getLeftResId() {
		return R.integer.home_pose_left;
	}

	@Override
	final int getTopResId() {
		return R.integer.home_pose_top;
	}
}
