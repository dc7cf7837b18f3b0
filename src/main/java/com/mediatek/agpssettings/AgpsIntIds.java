package com.mediatek.agpssettings;

/**
 * Integer constants.
 */
public final class AgpsIntIds {
	/**
	 * STATE_1 is passed to responseAgps on allow or accept, and STATE_2 on cancel.
	 */
	public static final int STATE_0 = 0;
	public static final int STATE_1 = 1;
	public static final int STATE_2 = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
}
