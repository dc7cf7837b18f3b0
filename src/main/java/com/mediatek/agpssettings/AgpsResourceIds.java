/*
 * Holds five integer resource identifiers as public compile-time constants for use elsewhere in
 * this package; the class has no behavior.
 */
package com.mediatek.agpssettings;

/**
 * resource id list.
 */
public final class AgpsResourceIds {
    public static final int RESOURCE_ID_7F040002 = 2130968578;

    public static final int RESOURCE_ID_7F040003 = 2130968579;

    public static final int RESOURCE_ID_7F040004 = 2130968580;

    public static final int RESOURCE_ID_7F040001 = 2130968577;

    public static final int RESOURCE_ID_7F040000 = 2130968576;

}
