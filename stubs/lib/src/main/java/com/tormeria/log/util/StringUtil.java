/*
 * Stand-in for the maker's log library (com.tormeria.log), which no registry serves.
 * Only the members that the medical cloud calls are here.
 */
package com.tormeria.log.util;

/**
 * Checks on text.
 */
public final class StringUtil {

    private StringUtil() {
    }

    /** True when the text is null, empty or only whitespace. */
    public static boolean isBlank(String text) {
        return text == null || text.isBlank();
    }
}
