package com.mediatek.agpssettings;

/**
 * Integer constants.
 */
public final class AgpsIntIds {
	/**
	 * RESPONSE_ALLOW is passed to responseAgps on allow or accept, and RESPONSE_DENY on deny or
	 * cancel.
	 */
	public static final int STATE_0 = 0;
	public static final int RESPONSE_ALLOW = 1;
	public static final int RESPONSE_DENY = 2;
	public static final int STATE_3 = 3;
	public static final int STATE_4 = 4;
}
