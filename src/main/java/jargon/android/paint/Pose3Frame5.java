/*
 * Supplies frame 5 of pose 3 at the home_pose integers, the position every pose frame shares, so
 * frames swap in place.
 */
package jargon.android.paint;

/**
 * Frame 5 of pose 3's animation; the first pose's first frame is the secret tap area.
 */
final class Pose3Frame5 extends Sprite {

	@Override
	final int getImageResId() {
		return R.drawable.home_pose3_frame5;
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
