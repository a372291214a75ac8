/*
 * Share screen drawn over VBaseView's background, with a back button and privacy and terms links.
 * Each has a normal and a highlight sprite, and selectedRegion, privacyState and termsState pick
 * which one of each pair onDraw paints. A touch down inside one shows its highlight, moving out
 * restores the normal image, and lifting inside restores it and acts: back emails the saved page,
 * the links open their URLs in a browser. Touches are ignored while ShareHelper reports busy, and
 * open() must run before drawing.
 */
package jargon.android.paint;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;

public class VShareView extends VBaseView {
	
	private final Sprite backRegion = new BackRegion();
	private final Sprite backHighlight = new BackHighlightRegion();
	private final Sprite privacyLinkRegion = new PrivacyLinkRegion();
	private final Sprite privacyHighlight = new PrivacyHighlightRegion();
	private final Sprite termsLinkRegion = new TermsLinkRegion();
	private final Sprite termsHighlight = new TermsHighlightRegion();
	private Sprite selectedRegion;
	private Sprite pendingRegion;
	private Sprite focusRegion;
	private Sprite privacyState;
	private Sprite termsState;

	public VShareView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	/**
	 * Marks the helper busy before emailing so touches are ignored meanwhile; only the failure
	 * path clears it here, then shows the email error dialog.
	 */
	private void reset() {
		try {
			ShareHelper.getInstance().setBusy(true);
			ShareUtil.emailSavedPage(getContext());
		} catch (Exception e) {
			ShareHelper.getInstance().setBusy(false);
			((AShareActivity) getContext()).showDialog(ShareDialog.typeEmailError);
		}
	}

	@Override
	final int getBackgroundResource() {
		return R.drawable.share_back;
	}

	/**
	 * Each sprite is loaded with the application context, and every choice starts on its normal
	 * image.
	 */
	@Override
	final void open(float width, float height, int offset) {
		super.open(width, height, offset);
		Context applicationContext = getContext().getApplicationContext();
		backRegion.loadBitmap(applicationContext);
		backHighlight.loadBitmap(applicationContext);
		privacyLinkRegion.loadBitmap(applicationContext);
		privacyHighlight.loadBitmap(applicationContext);
		termsLinkRegion.loadBitmap(applicationContext);
		termsHighlight.loadBitmap(applicationContext);
		selectedRegion = backRegion;
		privacyState = privacyLinkRegion;
		termsState = termsLinkRegion;
	}

	/**
	 * With the else-if order, only the first match among back, privacy and terms is highlighted
	 * when regions overlap.
	 */
	@Override
	final void onTouchDown(int x, int y) {
		if (!ShareHelper.getInstance().isBusy()) {
			if (backRegion.contains(x, y)) {
				selectedRegion = backHighlight;
			} else if (privacyLinkRegion.contains(x, y)) {
				privacyState = privacyHighlight;
			} else if (termsLinkRegion.contains(x, y)) {
				termsState = termsHighlight;
			}
		}
	}

	/**
	 * Recycles every sprite and clears the choices before the base view closes; nothing can be
	 * drawn until open() runs again.
	 */
	@Override
	final void close() {
		backRegion.recycle();
		backHighlight.recycle();
		privacyLinkRegion.recycle();
		privacyHighlight.recycle();
		termsLinkRegion.recycle();
		termsHighlight.recycle();
		selectedRegion = null;
		pendingRegion = null;
		focusRegion = null;
		privacyState = null;
		termsState = null;
		
		super.close();
	}

	/**
	 * Each region is checked on its own: leaving it restores the normal image, but moving back in
	 * doesn't highlight it again.
	 */
	@Override
	final void onTouchMove(int x, int y) {
		if (!ShareHelper.getInstance().isBusy()) {
			if (!backRegion.contains(x, y)) {
				selectedRegion = backRegion;
			}
			if (!privacyLinkRegion.contains(x, y)) {
				privacyState = privacyLinkRegion;
			}
			if (!termsLinkRegion.contains(x, y)) {
				termsState = termsLinkRegion;
			}
		}
	}

	/**
	 * Wider than tall gives 0; otherwise the offset is minus half the bottom bar's height, read
	 * without decoding pixels, so a 120 px bar gives -60.
	 */
	@Override
	final int getYOffset() {
		BitmapFactory.Options options;
		int i;
		if(getWidth() > getHeight())
		     i = 0;
		else
		{
		    options = new android.graphics.BitmapFactory.Options();
		    options.inJustDecodeBounds = true;
		    options.inDither = false;
		    BitmapFactory.decodeResource(getResources(), R.drawable.share_image_botttombar, options);
		    i = -options.outHeight / 2;
		}
		
		Log.d("CWA", "YOFFSET: " + i);
		return i;
	}

	/**
	 * Acts only when the lift lands inside a region; a lift outside leaves whatever the move
	 * handler set.
	 */
	@Override
	final void onTouchUp(int x, int y) {
		if (!ShareHelper.getInstance().isBusy()) {
			if (backRegion.contains(x, y)) {
				selectedRegion = backRegion;
				reset();
			} else if (privacyLinkRegion.contains(x, y)) {
				privacyState = privacyLinkRegion;
				ShareUtil.openBrowser(getContext(), getContext().getResources().getString(R.string.privacy_link));
			} else if (termsLinkRegion.contains(x, y)) {
				termsState = termsLinkRegion;
				ShareUtil.openBrowser(getContext(), getContext().getResources().getString(R.string.terms_link));
			}
		}
	}

	/**
	 * Needs the three choices set by open(); they are null before it and after close().
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The button and link sprites are drawn over whatever the base view draws.
		canvas.drawBitmap(selectedRegion.bitmap, selectedRegion.left, selectedRegion.top, paint);
		canvas.drawBitmap(privacyState.bitmap, privacyState.left, privacyState.top, paint);
		canvas.drawBitmap(termsState.bitmap, termsState.left, termsState.top, paint);
	}

}
