/*
 * Scale factors with the resulting scaled width and height, filled by ScreenLayout.
 */
package jargon.android.paint;

final class ScaleSize {
	float scaleX;
	float scaleY;
	float sizeW;
	float sizeH;
}
