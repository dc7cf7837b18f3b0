/*
 * Declares an empty final class that has no fields or methods.
 */
package com.mediatek.agpssettings;

public final class AgpsEmptyHolder {
}
