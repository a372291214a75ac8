/*
 * Computes how a source image is scaled, centred and cropped to fit a view. The result goes into
 * three mutable holders, and the getters hand these out by reference, so callers see the values of
 * each later calculate call.
 */
package jargon.android.paint;

import android.util.Log;

final class ScreenLayout {

	private final ScaleSize scale = new ScaleSize();
	private final Offset offset = new Offset();
	private final IntRect rect = new IntRect();
	
	final ScaleSize getScale() {
		return scale;
	}
	
	final Offset getOffset() {
		return offset;
	}
	
	final IntRect getRect() {
		return rect;
	}
	
	// Landscape fits the source height to the view height, portrait fits the
	// source width to the view width; a source that already fits keeps scale 1.
	// Source rows that overflow the view height less modeShift are cropped.
	final void calculate(
			final float viewWidth, 
			final float viewHeight, 
			final float sourceWidth,
			final float sourceHeight,
			final float modeShift) {
	    
	    Log.d("CWA","Situator.calculate "+(int)viewWidth+"x"+(int)viewHeight+" "+(int)sourceWidth+"x"+(int)sourceHeight+" "+(int)modeShift);
	    
	    // These defaults of scale 1, no offset and the full source rectangle stay in place if the
	    // try block below throws.
	    scale.scaleX = 1;
	    scale.scaleY = 1;
	    scale.sizeW = sourceWidth;
	    scale.sizeH = sourceHeight;
	    offset.offsetX = 0;
	    offset.offsetY = 0;
	    rect.left = 0;
		rect.top = 0;
		rect.width = (int)sourceWidth;
		rect.height = (int)sourceHeight;
		
	    final float scaledViewWidth = viewWidth;
	    // Height left for the image once modeShift is taken off. The landscape test below compares
	    // against the full viewHeight, so this shift shows up as cropping rather than as a smaller
	    // scale.
	    final float scaledViewHeight = viewHeight - modeShift;

		final float scaleRatio;
	    // resample if necessary
	    if(viewWidth > viewHeight) { // landscape
	        if (sourceHeight > viewHeight) {
	        	scaleRatio = viewHeight / sourceHeight;
	        }
	        else
	        	scaleRatio = 1;
	    } else  {
	        if (sourceWidth > scaledViewWidth) {
		        scaleRatio = scaledViewWidth / sourceWidth;
	        }
	        else
	        	scaleRatio = 1;
	    }
	    final float scaledWidth = sourceWidth * scaleRatio;
	    final float scaledHeight = sourceHeight * scaleRatio;
		
		final float offsetX = (scaledViewWidth-scaledWidth)/2;
		final float offsetY = (scaledViewHeight-scaledHeight)/2;
		try {
	    // Negative centring offsets are clamped to 0, so an image taller than the space is pinned
	    // to the top instead of shifted upward.
	    final float transX = Math.max(0,offsetX);
		final float transY = Math.max(0,offsetY);
	    
		float cropHeight = sourceHeight;
		// E.g. view 1280x720, source 1600x1200, modeShift 100: ratio 0.6 gives 960x720 and offsets
		// 160 and 0. extraHeight is 720-620=100, so cropHeight is 1200-100/0.6, about 1033 source
		// rows.
		final float extraHeight = (transY + scaledHeight) - scaledViewHeight;
		if (extraHeight > 0) {
			// convert the overflow back to source pixels
			cropHeight -= (1f/scaleRatio) * extraHeight;
		}
	    
	    scale.scaleX = scaleRatio;
	    scale.scaleY = scaleRatio;
	    scale.sizeW = scaledWidth;
	    scale.sizeH = scaledHeight;
	    offset.offsetX = transX;
	    offset.offsetY = transY;
	    rect.left = 0;
		rect.top = 0;
		rect.width = (int)sourceWidth;
		rect.height = (int)cropHeight;
		
		Log.d("CWA","Situation: scale "+scaledWidth+"x"+scaledHeight+"  trans "+transX+","+transY);
		} catch (Exception e) {Log.d("CWA","situator.calculate",e);}
	}
}
