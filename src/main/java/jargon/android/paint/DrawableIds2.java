/*
 * Holds twenty public compile-time int constants, drawablea to drawablet, whose values rise by one
 * in source order from 0x7f030000 to 0x7f030013. Being static final with constant initializers,
 * they are copied into each reading class at compile time, so a changed value reaches those
 * classes only when they are recompiled.
 */
package jargon.android.paint;

public final class DrawableIds2 {
	public static final int drawablea = 0x7f030000;
	public static final int drawableb = 0x7f030001;
	public static final int drawablec = 0x7f030002;
	public static final int drawabled = 0x7f030003;
	public static final int drawablee = 0x7f030004;
	public static final int drawablef = 0x7f030005;
	public static final int drawableg = 0x7f030006;
	public static final int drawableh = 0x7f030007;
	public static final int drawablei = 0x7f030008;
	public static final int drawablej = 0x7f030009;
	public static final int drawablek = 0x7f03000a;
	public static final int drawablel = 0x7f03000b;
	public static final int drawablem = 0x7f03000c;
	public static final int drawablen = 0x7f03000d;
	public static final int drawableo = 0x7f03000e;
	public static final int drawablep = 0x7f03000f;
	public static final int drawableq = 0x7f030010;
	public static final int drawabler = 0x7f030011;
	public static final int drawables = 0x7f030012;
	public static final int drawablet = 0x7f030013;
}
