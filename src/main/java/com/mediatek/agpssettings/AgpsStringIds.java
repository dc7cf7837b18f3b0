/*
 * Holds 43 int string resource IDs. Each name ends in the decimal form of its value, and the
 * values together cover 0x7f050000 through 0x7f05002a with each used exactly once, listed out of
 * numeric order.
 */
package com.mediatek.agpssettings;

/**
 * Contains resource IDs.
 */
public final class AgpsStringIds {
	/**
	 * 0x7f050008 = 0x7f000000 (2130706432) + 0x50000 (327680) + 8, giving 2131034120, the digits
	 * in the name.
	 */
	public static final int RES_ID_2131034120 = 0x7f050008;
	public static final int RES_ID_2131034121 = 0x7f050009;
	public static final int RES_ID_2131034141 = 0x7f05001d;
	public static final int RES_ID_2131034142 = 0x7f05001e;
	public static final int RES_ID_2131034132 = 0x7f050014;
	public static final int RES_ID_2131034128 = 0x7f050010;
	public static final int RES_ID_2131034129 = 0x7f050011;
	public static final int RES_ID_2131034134 = 0x7f050016;
	public static final int RES_ID_2131034139 = 0x7f05001b;
	public static final int RES_ID_2131034140 = 0x7f05001c;
	public static final int RES_ID_2131034143 = 0x7f05001f;
	public static final int RES_ID_2131034144 = 0x7f050020;
	public static final int RES_ID_2131034145 = 0x7f050021;
	public static final int RES_ID_2131034146 = 0x7f050022;
	public static final int RES_ID_2131034133 = 0x7f050015;
	public static final int RES_ID_2131034152 = 0x7f050028;
	public static final int RES_ID_2131034130 = 0x7f050012;
	public static final int RES_ID_2131034131 = 0x7f050013;
	public static final int RES_ID_2131034135 = 0x7f050017;
	public static final int RES_ID_2131034147 = 0x7f050023;
	public static final int RES_ID_2131034148 = 0x7f050024;
	public static final int RES_ID_2131034149 = 0x7f050025;
	public static final int RES_ID_2131034150 = 0x7f050026;
	public static final int RES_ID_2131034151 = 0x7f050027;
	public static final int RES_ID_2131034153 = 0x7f050029;
	public static final int RES_ID_2131034154 = 0x7f05002a;
	public static final int RES_ID_2131034126 = 0x7f05000e;
	public static final int RES_ID_2131034127 = 0x7f05000f;
	public static final int RES_ID_2131034124 = 0x7f05000c;
	public static final int RES_ID_2131034125 = 0x7f05000d;
	/**
	 * The lowest value, 0x7f050000, is 2131034112; the highest, 0x7f05002a, is 2131034154, exactly
	 * 42 above it.
	 */
	public static final int RES_ID_2131034112 = 0x7f050000;
	public static final int RES_ID_2131034115 = 0x7f050003;
	public static final int RES_ID_2131034113 = 0x7f050001;
	public static final int RES_ID_2131034116 = 0x7f050004;
	public static final int RES_ID_2131034114 = 0x7f050002;
	public static final int RES_ID_2131034117 = 0x7f050005;
	public static final int RES_ID_2131034122 = 0x7f05000a;
	public static final int RES_ID_2131034123 = 0x7f05000b;
	public static final int RES_ID_2131034137 = 0x7f050019;
	public static final int RES_ID_2131034136 = 0x7f050018;
	public static final int RES_ID_2131034138 = 0x7f05001a;
	public static final int RES_ID_2131034118 = 0x7f050006;
	/**
	 * Listed last but not the highest: 0x7f050007 is 2131034119.
	 */
	public static final int RES_ID_2131034119 = 0x7f050007;
}
