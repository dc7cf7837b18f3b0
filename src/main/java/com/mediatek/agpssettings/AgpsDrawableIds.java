/*
 * Holds two int drawable resource IDs in the 0x7f02 range.
 */
package com.mediatek.agpssettings;

/**
 * Contains drawable resource IDs.
 */
public final class AgpsDrawableIds {
	public static final int RES_ID_2130837505 = 0x7f020001;
	public static final int ic_btn_next = 0x7f020000;
}
