package com.telbero.android.lib.controller.webview.history;

import com.telbero.android.lib.view.custom.SGWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The web view's own history of loaded pages (URLs and the base URLs of content loaded with
 * loadDataWithBaseURL, which WebView's list does not always hold): a new URL is an entry, a repeated
 * load of the current one is not.
 */
public class HistoryHelper {

    private final SGWebView webView;
    private final List<String> entries = new ArrayList<String>();

    public HistoryHelper(SGWebView webView) {
        this.webView = webView;
    }

    /** a URL (or base URL) was loaded */
    public synchronized void onUrlLoaded(String url) {
        // Null and about:blank never become entries.
        if (url == null || url.equals("about:blank")) {
            return;
        }
        // Only a repeat of the last entry is skipped: loading A, B, A gives three entries.
        if (this.entries.isEmpty() || !this.entries.get(this.entries.size() - 1).equals(url)) {
            this.entries.add(url);
        }
    }

    public synchronized void onGoBack() {
        // The first entry is never removed, so the current page always stays.
        if (this.entries.size() > 1) {
            this.entries.remove(this.entries.size() - 1);
        }
    }

    public synchronized boolean canGoBack() {
        return this.entries.size() > 1;
    }

    /** @return the number of entries, at least 1 (the current page) */
    public synchronized int getHistorySize() {
        // An empty history still reports 1.
        return Math.max(1, this.entries.size());
    }
}
