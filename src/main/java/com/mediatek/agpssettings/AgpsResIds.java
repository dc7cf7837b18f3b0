/*
 * Holds one fixed integer resource id, agpsIcon, as a compile-time constant.
 */
package com.mediatek.agpssettings;

public final class AgpsResIds {
    public static final int agpsIcon = 2131165184;
}
