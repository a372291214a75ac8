/*
 * Declares 80 public int constants, resId0 through resId79, each equal to 0x7f080000 plus its
 * number, so the values run consecutively with no gaps or repeats.
 */
package jargon.android.paint;

/**
 * Each field is a compile-time constant, so classes that use it get the number copied in when
 * compiled and must be recompiled if a value changes.
 */
public final class ViewIds
{
    /**
     * resId0 is the base value; each later constant adds its index, for example resId5 =
     * 0x7f080000 + 5 = 0x7f080005.
     */
    public static final int resId0 = 0x7f080000;
    public static final int resId1 = 0x7f080001;
    public static final int resId2 = 0x7f080002;
    public static final int resId3 = 0x7f080003;
    public static final int resId4 = 0x7f080004;
    public static final int resId5 = 0x7f080005;
    public static final int resId6 = 0x7f080006;
    public static final int resId7 = 0x7f080007;
    public static final int resId8 = 0x7f080008;
    public static final int resId9 = 0x7f080009;
    /**
     * From index 10 the low digits are hexadecimal: resId10 = 0x7f080000 + 10 = 0x7f08000a, not
     * 0x7f080010.
     */
    public static final int resId10 = 0x7f08000a;
    public static final int resId11 = 0x7f08000b;
    public static final int resId12 = 0x7f08000c;
    public static final int resId13 = 0x7f08000d;
    public static final int resId14 = 0x7f08000e;
    public static final int resId15 = 0x7f08000f;
    /**
     * resId16 carries into the next hex digit: 0x7f08000f + 1 = 0x7f080010.
     */
    public static final int resId16 = 0x7f080010;
    public static final int resId17 = 0x7f080011;
    public static final int resId18 = 0x7f080012;
    public static final int resId19 = 0x7f080013;
    public static final int resId20 = 0x7f080014;
    public static final int resId21 = 0x7f080015;
    public static final int resId22 = 0x7f080016;
    public static final int resId23 = 0x7f080017;
    public static final int resId24 = 0x7f080018;
    public static final int resId25 = 0x7f080019;
    public static final int resId26 = 0x7f08001a;
    public static final int resId27 = 0x7f08001b;
    public static final int resId28 = 0x7f08001c;
    public static final int resId29 = 0x7f08001d;
    public static final int resId30 = 0x7f08001e;
    public static final int resId31 = 0x7f08001f;
    /**
     * resId32 = 0x7f080000 + 32 = 0x7f080020, since 32 is 0x20.
     */
    public static final int resId32 = 0x7f080020;
    public static final int resId33 = 0x7f080021;
    public static final int resId34 = 0x7f080022;
    public static final int resId35 = 0x7f080023;
    public static final int resId36 = 0x7f080024;
    public static final int resId37 = 0x7f080025;
    public static final int resId38 = 0x7f080026;
    public static final int resId39 = 0x7f080027;
    public static final int resId40 = 0x7f080028;
    public static final int resId41 = 0x7f080029;
    public static final int resId42 = 0x7f08002a;
    public static final int resId43 = 0x7f08002b;
    public static final int resId44 = 0x7f08002c;
    public static final int resId45 = 0x7f08002d;
    public static final int resId46 = 0x7f08002e;
    public static final int resId47 = 0x7f08002f;
    /**
     * resId48 = 0x7f080030, since 48 is 0x30.
     */
    public static final int resId48 = 0x7f080030;
    public static final int resId49 = 0x7f080031;
    public static final int resId50 = 0x7f080032;
    public static final int resId51 = 0x7f080033;
    public static final int resId52 = 0x7f080034;
    public static final int resId53 = 0x7f080035;
    public static final int resId54 = 0x7f080036;
    public static final int resId55 = 0x7f080037;
    public static final int resId56 = 0x7f080038;
    public static final int resId57 = 0x7f080039;
    public static final int resId58 = 0x7f08003a;
    public static final int resId59 = 0x7f08003b;
    public static final int resId60 = 0x7f08003c;
    public static final int resId61 = 0x7f08003d;
    public static final int resId62 = 0x7f08003e;
    public static final int resId63 = 0x7f08003f;
    /**
     * resId64 = 0x7f080040, since 64 is 0x40.
     */
    public static final int resId64 = 0x7f080040;
    public static final int resId65 = 0x7f080041;
    public static final int resId66 = 0x7f080042;
    public static final int resId67 = 0x7f080043;
    public static final int resId68 = 0x7f080044;
    public static final int resId69 = 0x7f080045;
    public static final int resId70 = 0x7f080046;
    public static final int resId71 = 0x7f080047;
    public static final int resId72 = 0x7f080048;
    public static final int resId73 = 0x7f080049;
    public static final int resId74 = 0x7f08004a;
    public static final int resId75 = 0x7f08004b;
    public static final int resId76 = 0x7f08004c;
    public static final int resId77 = 0x7f08004d;
    public static final int resId78 = 0x7f08004e;
    /**
     * The last constant: 79 is 0x4f, so resId79 = 0x7f08004f, the highest value in the class.
     */
    public static final int resId79 = 0x7f08004f;
}
