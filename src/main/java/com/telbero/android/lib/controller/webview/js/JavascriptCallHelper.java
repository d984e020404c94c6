package com.telbero.android.lib.controller.webview.js;

import android.os.Looper;
import android.webkit.ValueCallback;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;


/**
 * Asks the page's JavaScript lib and hands its answers to the {@link JsBridgeCallbacks} (the web
 * view): once a page has finished loading ({@link #flushCalls()}, from the web-view client) whether
 * the lib ({@code window.SGEvent}) is defined and, if so, the content size and background colour.
 */
public class JavascriptCallHelper {

    /**
     * The double negation yields a boolean, so the answer is "true" or "false".
     */
    static final String LIB_STATE = "(function(){return !!(window.SGEvent&&window.SGEvent.__call);})();";
    /**
     * CSS pixels times devicePixelRatio, rounded: a height of 800 at a ratio of 2.625 gives 2100.
     */
    static final String HEIGHT = "(function(){return Math.round(document.body.scrollHeight*(window.devicePixelRatio||1));})();";
    static final String WIDTH = "(function(){return Math.round(document.body.scrollWidth*(window.devicePixelRatio||1));})();";
    /**
     * The answer comes back as a quoted JSON string; the quotes are stripped before it is handed
     * on.
     */
    static final String BACKGROUND = "(function(){return window.getComputedStyle(document.body).backgroundColor;})();";

    private final String tag = getClass().getSimpleName();
    private final SGWebView webView;
    private final JsBridgeCallbacks callbacks;
    /**
     * Guarded by this; cleared by onContentLoading for each new page.
     */
    private boolean pageFinished = false;

    public JavascriptCallHelper(SGWebView webView, JsBridgeCallbacks callbacks) {
        this.webView = webView;
        this.callbacks = callbacks;
    }

    /** a new page loads: its lib state is asked for when it has finished */
    public synchronized void onContentLoading() {
        this.pageFinished = false;
    }

    /**
     * The page has finished loading (web-view client, page container, or the page says so): the page's lib state is asked for, once
     * per loaded page.
     */
    public void flushCalls() {
        boolean first;
        synchronized (this) {
            // Test and set share one lock, so only the first report per page asks for the lib
            // state, even when several sources report the finish.
            first = !this.pageFinished;
            this.pageFinished = true;
        }
        if (first) {
            requestLibState();
        }
    }

    /**
     * The page says its size changed: its height and width are asked for again.
     */
    public void onPageSizeChanged() {
        requestSize();
    }

    void requestLibState() {
        evaluate(LIB_STATE, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Anything but "true", including null, counts as no lib.
                boolean defined = "true".equals(value);
                callbacks.onLibLoadStateReceived(defined);
                if (defined) {
                    // Size and colour are asked for only when the lib is defined.
                    requestSize();
                    evaluate(BACKGROUND, new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String color) {
                            // A missing result comes back as the JSON text "null".
                            if (color != null && !"null".equals(color)) {
                                callbacks.onBackgroundColorReceived(color.replace("\"", ""));
                            }
                        }
                    });
                }
            }
        });
    }

    void requestSize() {
        evaluate(HEIGHT, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Height and width arrive in separate callbacks; either can be missing without
                // blocking the other.
                Integer height = parseInt(value);
                if (height != null) {
                    callbacks.onHeightReceived(height);
                }
            }
        });
        evaluate(WIDTH, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Integer width = parseInt(value);
                if (width != null) {
                    callbacks.onWidthReceived(width);
                }
            }
        });
    }

    static Integer parseInt(String value) {
        try {
            // Parsed as a double, so both "2100" and "2100.0" work; "1234.5" rounds to 1235. Null
            // or "null" gives null.
            return value == null ? null : (int) Math.round(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void evaluate(final String script, final ValueCallback<String> callback) {
        if (this.webView == null || this.webView.deallocated) {
            Logger.debug(tag, "web view is gone, script not run");
            return;
        }
        // Same threading rule as in EventCallHelper: the call runs on the UI thread, otherwise it
        // is posted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.webView.evaluateJavascript(script, callback);
        } else {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    evaluate(script, callback);
                }
            });
        }
    }
}
