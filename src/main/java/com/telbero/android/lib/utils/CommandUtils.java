package com.telbero.android.lib.utils;

/**
 * Checks on the sources and commands the pages send.
 */
public final class CommandUtils {

    private CommandUtils() {
    }

    /**
     * @return true when the source can be loaded or re-run (not null, not blank)
     */
    public static boolean isValidCommand(String source) {
        // "   " is invalid. trim() removes only characters up to U+0020.
        return source != null && source.trim().length() > 0;
    }
}
