package com.mediatek.agpssettings;

/**
 * Contains XML layout resource IDs.
 */
public final class AgpsLayoutIds {
	/**
	 * The only layout ID here, in the 0x7f range like the other ID classes.
	 */
	public static final int main = 0x7f030000;
}
