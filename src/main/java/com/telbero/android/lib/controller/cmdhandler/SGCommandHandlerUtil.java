package com.telbero.android.lib.controller.cmdhandler;

import java.util.Map;

/**
 * Small helpers shared by the command handlers.
 */
public final class SGCommandHandlerUtil {

    /**
     * Private so this holder of static helpers is never instantiated.
     */
    private SGCommandHandlerUtil() {
    }

    /** True when a command's parameter map is missing or holds nothing. */
    public static boolean isMapNullOrEmpty(Map<String, Object> map) {
        return map == null || map.isEmpty();
    }
}
