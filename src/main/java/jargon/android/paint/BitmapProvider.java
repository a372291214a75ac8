/*
 * Single-method contract for anything that supplies a Bitmap on request.
 */
package jargon.android.paint;

import android.graphics.Bitmap;

interface BitmapProvider {
    Bitmap getBitmap();
}
