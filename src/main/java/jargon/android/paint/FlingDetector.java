/*
 * Tells a double fling from single ones: a first fling faster than 75 arms a 100 ms cooldown and a
 * deadline 250 ms away.
 */
package jargon.android.paint;

final class FlingDetector {
	private boolean pending = false;
	private long doubleFlingDeadline;
	private long cooldownUntil;
	
	final boolean detectDoubleFling(final float velocity) {
		boolean isDoubleFling = false;
		long currentTime = System.currentTimeMillis();
		// The first call after the cooldown only disarms it and ignores its velocity; e.g. fast
		// flings at 0, 120 and 200 ms return false, false, true.
		if (pending) {
			if (currentTime > cooldownUntil) { // cooldown over
				pending = false;
				cooldownUntil = currentTime + 100;
			}
		}
		else if (velocity > 75) {
			if (currentTime < doubleFlingDeadline) { // Successful second fling
				doubleFlingDeadline = 0;
				isDoubleFling = true;
			}
			else { // Not a second fling
				cooldownUntil = currentTime + 100;
				doubleFlingDeadline = cooldownUntil + 150;
				pending = true;
			}
		}
		return isDoubleFling;
	}
}
