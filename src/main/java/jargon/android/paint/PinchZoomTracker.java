/*
 * Turns the distance between two touch points into a zoom factor between 1 and 2, relative to the
 * distance seen on the first update after a reset.
 */
package jargon.android.paint;

final class PinchZoomTracker {
	
	private final float minScale;
	private final float maxScale;
	private float scale;
	private float startDistance;
	
	PinchZoomTracker() {
		super();
		scale = 1;
		minScale = 1;
		maxScale = 2;
	}
	
	private void reset() {
		scale = 1;
		startDistance = 0;
	}
	
	private float getScale() {
		return scale;
	}
	
	// scale is the current distance of the two points over the first one, clamped
	private void updateScale(float x1, float y1, float x2, float y2) {
		float deltaX = x2 - x1;
		float deltaY = y2 - y1;
		
		// E.g. points 100 px apart at first, then 150 px, give 1.5; 250 px is clamped to 2 and 80
		// px to 1. Coincident first points leave startDistance at 0, so the next call measures
		// again.
		if (startDistance == 0) {
			startDistance = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
		}
		
		if(startDistance != 0){
            scale = (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY) / startDistance;

            if(scale < minScale)
                scale = minScale;
            if(scale > maxScale)
                scale = maxScale;
        }
	}
}
