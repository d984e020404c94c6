package com.telbero.android.lib.controller.vibration;

import android.os.Vibrator;

import com.telbero.android.lib.controller.logger.Logger;

/**
 * Vibrates the device for the page's {@code vibrate} command, with the pattern of the given style.
 */
public final class VibrationController {

    private final String tag = getClass().getSimpleName();

    /**
     * Default (no or an unknown style): one buzz of 400 ms.
     */
    static final long[] DEFAULT_PATTERN = {0, 400};

    private final Vibrator vibrator;

    public VibrationController(Vibrator vibrator) {
        this.vibrator = vibrator;
    }

    /**
     * Off/on durations in ms (starting with the pause before the first buzz) for a style:
     * "short" 100 ms, "long" 1000 ms, "double" two buzzes of 200 ms, anything else the default.
     */
    static long[] patternFor(String style) {
        if ("short".equals(style)) {
            return new long[]{0, 100};
        } else if ("long".equals(style)) {
            return new long[]{0, 1000};
        } else if ("double".equals(style)) {
            return new long[]{0, 200, 150, 200};
        }
        return DEFAULT_PATTERN;
    }

    /**
     * Vibrate once with the style's pattern; nothing happens without a vibrator.
     *
     * @param style "short", "long", "double" or null for the default
     */
    @SuppressWarnings("deprecation")
    public void vibrate(String style) {
        if (vibrator == null || !vibrator.hasVibrator()) {
            Logger.warn(tag, "no vibrator, style " + style + " not played");
            return;
        }
        vibrator.vibrate(patternFor(style), -1);
    }
}
