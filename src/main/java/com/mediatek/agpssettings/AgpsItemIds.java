/*
 * Names the positions in AgpsResWrapper's array table, so callers can pass a constant to
 * getArrayResId instead of a bare number.
 */
package com.mediatek.agpssettings;

public final class AgpsItemIds {
    /**
     * The values run from 0 to 22 with no gaps, in the same order as the entries of arrayResIds.
     * Each constant must equal the position of its entry there, or getArrayResId returns a
     * different array.
     */
    public static final int ARRAY_AGPS_PROFILES_CMCC = 0;
    public static final int ARRAY_AGPS_PROFILES_CHUANGHWA_TEL = 1;
    public static final int ARRAY_AGPS_PROFILES_NOKIA = 2;
    public static final int ARRAY_AGPS_PROFILES_CUSTOM = 3;
    public static final int ARRAY_AGPS_PROFILES_GOOGLE = 4;
    public static final int ARRAY_AGPS_PROFILES_LIST = 5;
    public static final int ARRAY_QOP_ACC_TYPE_ENTRIES = 6;
    public static final int ARRAY_QOP_ACC_TYPE_ENTRYVALUES = 7;
    public static final int ARRAY_ENG_SI_MODE_ENTRIES = 8;
    public static final int ARRAY_ENG_SI_MODE_ENTRYVALUES = 9;
    public static final int ARRAY_ENG_SET_ID_LIST_ENTRY = 10;
    public static final int ARRAY_ENG_SET_ID_LIST_ENTRYVALUES = 11;
    public static final int ARRAY_MOLR_POSITION_TYPE_ENTRIES = 12;
    public static final int ARRAY_MOLR_POSITION_TYPE_ENTRYVALUES = 13;
    public static final int ARRAY_SUPL_CAPABILITY_ENTRY = 14;
    public static final int ARRAY_SUPL_CAPABILITY_ENTRYVALUES = 15;
    public static final int ARRAY_MOLR_TYPE = 16;
    public static final int ARRAY_SIM_PREFER = 17;
    public static final int ARRAY_NETWORK_USE_ENTRY = 18;
    public static final int ARRAY_EPO_PROFILE_01 = 19;
    public static final int ARRAY_EPO_PROFILE_02 = 20;
    public static final int ARRAY_EPO_UPDATE_PERIOD_TITLE = 21;
    /**
     * This is the highest index. Any larger value makes getArrayResId log an error and return the
     * array at position 0.
     */
    public static final int ARRAY_EPO_UPDATE_PERIOD_VALUE = 22;
}
