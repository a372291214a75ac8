/*
 * Holds twenty-two public compile-time int constants named colora to colorv. Every value shares
 * the upper half 0x7f07, and the low halves cover each number from 0x00 to 0x15 exactly once, so
 * no two names hold the same value.
 */
package jargon.android.paint;

public final class ColorIds {
	/**
	 * Source order is not value order: colora holds 0x15 and colorb holds 0x00, and static final
	 * constants like these are inlined into reading classes at compile time.
	 */
	public static final int colora = 0x7f070015;
	public static final int colorb = 0x7f070000;
	public static final int colorc = 0x7f07000e;
	public static final int colord = 0x7f070010;
	public static final int colore = 0x7f07000c;
	public static final int colorf = 0x7f07000d;
	public static final int colorg = 0x7f07000b;
	public static final int colorh = 0x7f07000a;
	public static final int colori = 0x7f070009;
	public static final int colorj = 0x7f070002;
	public static final int colork = 0x7f070001;
	public static final int colorl = 0x7f070004;
	public static final int colorm = 0x7f070003;
	public static final int colorn = 0x7f070013;
	public static final int coloro = 0x7f070008;
	public static final int colorp = 0x7f070007;
	public static final int colorq = 0x7f070006;
	public static final int colorr = 0x7f070005;
	public static final int colors = 0x7f070014;
	public static final int colort = 0x7f070012;
	public static final int coloru = 0x7f070011;
	public static final int colorv = 0x7f07000f;
}
