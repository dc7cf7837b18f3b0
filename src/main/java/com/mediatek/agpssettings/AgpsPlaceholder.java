/*
 * Declares an empty final class with no fields or methods.
 */
package com.mediatek.agpssettings;

public final class AgpsPlaceholder {
}
