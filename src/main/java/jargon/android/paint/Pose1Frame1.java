/*
 * Supplies frame 1 of pose 1 at the home_pose integers, the position every pose frame shares, so
 * frames swap in place.
 */
package jargon.android.paint;

/**
 * Frame 1 of pose 1's animation; the first pose's first frame is the secret tap area.
 */
final class Pose1Frame1 extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_pose1_frame1;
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
