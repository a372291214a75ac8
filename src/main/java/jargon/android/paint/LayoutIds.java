/*
 * Holds fourteen public compile-time int constants, layouta to layoutn, whose values rise by one
 * in source order from 0x7f040000 to 0x7f04000d; like every static final constant, they are
 * inlined into reading classes at compile time.
 */
package jargon.android.paint;

public final class LayoutIds {
	public static final int layouta = 0x7f040000;
	public static final int layoutb = 0x7f040001;
	public static final int layoutc = 0x7f040002;
	public static final int layoutd = 0x7f040003;
	public static final int layoute = 0x7f040004;
	public static final int layoutf = 0x7f040005;
	public static final int layoutg = 0x7f040006;
	public static final int layouth = 0x7f040007;
	public static final int layouti = 0x7f040008;
	public static final int layoutj = 0x7f040009;
	public static final int layoutk = 0x7f04000a;
	public static final int layoutl = 0x7f04000b;
	public static final int layoutm = 0x7f04000c;
	public static final int layoutn = 0x7f04000d;
}
