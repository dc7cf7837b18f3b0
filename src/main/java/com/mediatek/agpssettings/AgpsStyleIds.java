/*
 * Holds a single int style constant, translucent, set to zero.
 */
package com.mediatek.agpssettings;

public final class AgpsStyleIds {
	public static final int translucent = 0;
}
