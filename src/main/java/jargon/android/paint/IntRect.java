/*
 * Integer rectangle kept as a left and top corner plus width and height.
 */
package jargon.android.paint;

final class IntRect {
	int left;
	int top;
	int width;
	int height;
}
