/*
 * Holds 107 public compile-time int constants whose values share the upper half 0x7f05. Across the
 * class, the low halves cover every number from 0x00 to 0x6a exactly once, so each name maps to a
 * distinct value. Java names are case-sensitive, so viewA and viewa are separate constants with
 * different values. Source order is not value order. As static final constants, they are inlined
 * into reading classes at compile time.
 */
package jargon.android.paint;

public final class ViewIds2 {
	public static final int viewA = 0x7f050055;
	public static final int viewB = 0x7f050056;
	public static final int viewC = 0x7f050057;
	public static final int viewD = 0x7f050058;
	public static final int viewE = 0x7f050059;
	public static final int viewF = 0x7f05005a;
	/**
	 * viewG to viewZ, except viewW, take low values between 0x1f and 0x35 in mixed order; viewW
	 * holds 0x6a, the largest value in the class.
	 */
	public static final int viewG = 0x7f050027;
	public static final int viewH = 0x7f050028;
	public static final int viewI = 0x7f05002d;
	public static final int viewJ = 0x7f05002e;
	public static final int viewK = 0x7f050031;
	public static final int viewL = 0x7f050032;
	public static final int viewM = 0x7f05002f;
	public static final int viewN = 0x7f050030;
	public static final int viewO = 0x7f050029;
	public static final int viewP = 0x7f05002a;
	public static final int viewQ = 0x7f05002b;
	public static final int viewR = 0x7f05002c;
	public static final int viewS = 0x7f050021;
	public static final int viewT = 0x7f050022;
	public static final int viewU = 0x7f05001f;
	public static final int viewV = 0x7f050020;
	public static final int viewW = 0x7f05006a;
	public static final int viewX = 0x7f050033;
	public static final int viewY = 0x7f050034;
	public static final int viewZ = 0x7f050035;
	/**
	 * viewa to viewl take the low values 0x02 to 0x0d, but viewa to viewd hold 0x06 to 0x09 while
	 * viewe to viewh hold 0x02 to 0x05, so alphabet order and value order disagree here.
	 */
	public static final int viewa = 0x7f050006;
	public static final int viewb = 0x7f050007;
	public static final int viewc = 0x7f050008;
	public static final int viewd = 0x7f050009;
	public static final int viewe = 0x7f050002;
	public static final int viewf = 0x7f050003;
	public static final int viewg = 0x7f050004;
	public static final int viewh = 0x7f050005;
	public static final int viewi = 0x7f05000a;
	public static final int viewj = 0x7f05000b;
	public static final int viewk = 0x7f05000c;
	public static final int viewl = 0x7f05000d;
	/**
	 * viewm to viewp hold 0x23 to 0x26, and viewq to viewz continue from 0x4b to 0x54, directly
	 * below viewA's 0x55.
	 */
	public static final int viewm = 0x7f050023;
	public static final int viewn = 0x7f050024;
	public static final int viewo = 0x7f050025;
	public static final int viewp = 0x7f050026;
	public static final int viewq = 0x7f05004b;
	public static final int viewr = 0x7f05004c;
	public static final int views = 0x7f05004d;
	public static final int viewt = 0x7f05004e;
	public static final int viewu = 0x7f05004f;
	public static final int viewv = 0x7f050050;
	public static final int vieww = 0x7f050051;
	public static final int viewx = 0x7f050052;
	public static final int viewy = 0x7f050053;
	public static final int viewz = 0x7f050054;
	/**
	 * viewaa to viewau rise by one from 0x36 to 0x4a, the longest run in which source order
	 * matches value order.
	 */
	public static final int viewaa = 0x7f050036;
	public static final int viewab = 0x7f050037;
	public static final int viewac = 0x7f050038;
	public static final int viewad = 0x7f050039;
	public static final int viewae = 0x7f05003a;
	public static final int viewaf = 0x7f05003b;
	public static final int viewag = 0x7f05003c;
	public static final int viewah = 0x7f05003d;
	public static final int viewai = 0x7f05003e;
	public static final int viewaj = 0x7f05003f;
	public static final int viewak = 0x7f050040;
	public static final int viewal = 0x7f050041;
	public static final int viewam = 0x7f050042;
	public static final int viewan = 0x7f050043;
	public static final int viewao = 0x7f050044;
	public static final int viewap = 0x7f050045;
	public static final int viewaq = 0x7f050046;
	public static final int viewar = 0x7f050047;
	public static final int viewas = 0x7f050048;
	public static final int viewat = 0x7f050049;
	public static final int viewau = 0x7f05004a;
	/**
	 * From viewav on, the two-letter names stop following value order: viewaz, declared after
	 * viewaI, holds 0x0f, and viewaO holds 0x00, the smallest value.
	 */
	public static final int viewav = 0x7f05001d;
	public static final int viewaw = 0x7f05001e;
	public static final int viewax = 0x7f050069;
	public static final int vieway = 0x7f05000e;
	public static final int viewaA = 0x7f050010;
	public static final int viewaB = 0x7f050011;
	public static final int viewaC = 0x7f050016;
	public static final int viewaD = 0x7f05001b;
	public static final int viewaE = 0x7f05001c;
	public static final int viewaF = 0x7f050014;
	public static final int viewaG = 0x7f050015;
	public static final int viewaH = 0x7f050012;
	public static final int viewaI = 0x7f050013;
	public static final int viewaz = 0x7f05000f;
	public static final int viewaJ = 0x7f050019;
	public static final int viewaK = 0x7f05001a;
	public static final int viewaL = 0x7f050017;
	public static final int viewaM = 0x7f050018;
	public static final int viewaN = 0x7f050001;
	public static final int viewaO = 0x7f050000;
	/**
	 * viewaP to viewbc hold, in shuffled order, every value from 0x5b to 0x68; only viewax at 0x69
	 * and viewW at 0x6a lie above them.
	 */
	public static final int viewaP = 0x7f050067;
	public static final int viewaQ = 0x7f05005d;
	public static final int viewaR = 0x7f05005e;
	public static final int viewaS = 0x7f05005f;
	public static final int viewaT = 0x7f050060;
	public static final int viewaU = 0x7f050063;
	public static final int viewaV = 0x7f050064;
	public static final int viewaW = 0x7f05005b;
	public static final int viewaX = 0x7f05005c;
	public static final int viewaY = 0x7f050065;
	public static final int viewaZ = 0x7f050066;
	public static final int viewba = 0x7f050061;
	public static final int viewbb = 0x7f050062;
	public static final int viewbc = 0x7f050068;
}
