package com.telbero.android.lib.util;

import org.json.JSONObject;

/**
 * Preview sources: a page source written {@code preview:<source>} stands for a page shown from the
 * preloaded web view of {@code <source>} while the real page loads.
 */
public final class PreviewSourceUtils {

    public static final String PREFIX = "preview:";

    private PreviewSourceUtils() {
    }

    public static boolean isPreviewSource(String source) {
        // Leading whitespace is allowed. The prefix is case-sensitive, so "Preview:x" is not a
        // preview source.
        return source != null && source.trim().startsWith(PREFIX);
    }

    /**
     * @return the source a preview source stands for (other sources unchanged)
     */
    public static String convertPreviewSource(String source) {
        // "  preview:/home " becomes "/home". Text after the prefix is not trimmed, so "preview:
        // /home" keeps its space until normalize().
        return isPreviewSource(source) ? source.trim().substring(PREFIX.length()) : source;
    }

    /**
     * @return the source in the form the web-view cache keys it by: trimmed, without a trailing
     *         slash (except the root)
     */
    public static String normalize(String source) {
        if (source == null) {
            return null;
        }
        String s = source.trim();
        // "/shop//" becomes "/shop", while "/" stays "/".
        while (s.length() > 1 && s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * @return the normalized source a (preview) source is loaded from
     */
    public static String resolveSource(String source) {
        return normalize(convertPreviewSource(source));
    }

    /**
     * @return the JavaScript that asks the page to show the preview source again
     */
    public static String toJsFunctionCall(String source) {
        // quote() turns the source into a JavaScript string literal. The call does nothing when
        // SGEvent or its __call is missing, and the source is not normalized.
        return "(function(){var r=window.SGEvent;if(r&&r.__call){r.__call(\"reloadPreview\",["
                + JSONObject.quote(convertPreviewSource(source)) + "]);}})();";
    }
}
