/*
 * Holds a single public compile-time int constant, inlined into its readers.
 */
package jargon.android.paint;

public final class RawIds {
	public static final int rawa = 0x7f080000;
}
