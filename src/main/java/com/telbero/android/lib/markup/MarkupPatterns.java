/*
 * Groups regular expressions for pulling URLs out of HTML and CSS markup, plus a version-number
 * pattern and constants for layer animations and presentation styles. Fields in an interface are
 * implicitly public static final, so every user shares the same compiled patterns.
 */
package com.telbero.android.lib.markup;

import android.os.Build;

import java.util.regex.Pattern;

/**
 * Interface for providing several RegEx-Patterns.
 */
public interface MarkupPatterns {
    /**
     * Group 1 is the src value, so <img class="a" src="pic.png"> yields pic.png. Since . does not
     * match newlines, a tag split across lines does not match.
     */
    final static Pattern IMG_PATTERN = Pattern.compile("<img.*?src=[\"\'](.*?)[\"\']");
    /**
     * Quotes are optional, so both url('bg.png') and url(bg.png) give bg.png in group 1.
     */
    final static Pattern CSS_URL_PATTERN = Pattern.compile("url\\([\"\']?(.*?)[\"\']?\\)");
    final static Pattern LINK_PATTERN = Pattern.compile("<link.*?href=[\"\'](.*?)[\"\']");
    /**
     * For "10.2.1" the first find gives groups 10 and 2.
     */
    final static Pattern VERSION_PATTERN = Pattern.compile("(\\d+)\\.(\\d+)\\)?");
    /**
     * Matches only when the type attribute comes before src; for <script type='text/javascript'
     * src='app.js'> group 1 is app.js.
     */
    final static Pattern SCRIPT_PATTERN = Pattern.compile("<script.*?type=[\"\']text/javascript[\"\'].*?src=[\"\'](.*?)[\"\']");
    /**
     * Both dots are escaped, so this matches only the text "../".
     */
    final static Pattern PARENT_DIR_PATTERN = Pattern.compile("\\.\\./");

    enum ScreenEdge {
        screenEdge(0);

        ScreenEdge(int value) {
        }
    }

    /**
     * If the SDK is pre-honeycomb or not.
     */
    final static boolean IS_PRE_HONEYCOMB = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;

    enum LayerAnimation {
        backgroundLeft,
        backgroundRight,
        foregroundLeft,
        foregroundRight,
        pushInFromLeft,
        pushInFromRight

    }

    final static class PresentationStyle {
        public final static int PRESENTATION_CENTERED_FADE = 1;
        public final static int PRESENTATION_PUSH_TOP = 2;
        public final static int PRESENTATION_PUSH_BOTTOM = 3;
        public final static int PRESENTATION_LEFT_TO_RIGHT = 4;
        public final static int PRESENTATION_TOP_TO_BOTTOM = 5;
        private final static int[] VALUES = {PRESENTATION_CENTERED_FADE, PRESENTATION_PUSH_TOP,
                PRESENTATION_PUSH_BOTTOM, PRESENTATION_LEFT_TO_RIGHT, PRESENTATION_TOP_TO_BOTTOM};

        public static int[] values() {
            // Returns a copy, so callers cannot alter the shared array holding the five codes 1 to
            // 5.
            return VALUES.clone();
        }

        protected PresentationStyle() {
        }
    }
}
