/*
 * Horizontal and vertical translation; ScreenLayout writes its centring offset here.
 */
package jargon.android.paint;

final class Offset {
	float offsetX;
	float offsetY;
}
