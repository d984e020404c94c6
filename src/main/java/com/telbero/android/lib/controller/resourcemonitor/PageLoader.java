package com.telbero.android.lib.controller.resourcemonitor;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.PageCacheEntry;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads pages: from the page cache when there (key "sg_page:" + page id, as the setPage command stores
 * them), otherwise by asking the backend for them (getPage).
 * It is also the download manager the {@link ResourceMonitor} resets: page requests made while the
 * queue is held wait in it until {@link #startDownloads()}.
 */
public final class PageLoader {

    private final String tag = getClass().getSimpleName();
    private final Cache cache;
    private final ActionController actionController;
    /**
     * Pages asked for while downloads are held.
     */
    final List<String> queue = new ArrayList<>();
    /**
     * False at first, so requests go out at once until resetQueue is first called.
     */
    private boolean holding;

    public PageLoader(Cache cache, ActionController actionController) {
        this.cache = cache;
        this.actionController = actionController;
    }

    /**
     * Load a page into a web view: the cached content if any, otherwise the page is requested.
     */
    public void load(SGWebView webView, String source) {
        // The source is recorded on the web view before loading, even when it is null or the page
        // comes from the cache.
        webView.setSource(source);
        // A null source skips the cache and reaches loadPage, which ignores null, so nothing is
        // loaded.
        PageCacheEntry cached = (source == null) ? null : cache.getPage("sg_page:" + source);
        if (cached != null) {
            webView.loadDataWithBaseURL(cached.baseUrl, cached.content, "text/html", "utf-8", null);
        } else {
            loadPage(source, false);
        }
    }

    /**
     * Request a page from the backend (getPage), or queue it while downloads are held.
     *
     * @param force reload even if the backend thinks the app has it
     */
    public void loadPage(String path, boolean force) {
        if (path == null) {
            return;
        }
        if (holding) {
            // Duplicates are kept: a page asked for twice while held is requested twice.
            queue.add(path);
            return;
        }
        Logger.debug(tag, "getPage " + path, true);
        actionController.sendGetPage(path, force);
    }

    /**
     * Drop the queued page requests and hold new ones until {@link #startDownloads()}.
     */
    public void resetQueue() {
        // Requests queued before a reset are dropped, never sent.
        queue.clear();
        holding = true;
    }

    /**
     * Send the held page requests and send later ones at once.
     */
    public void startDownloads() {
        // holding is cleared first, so each loadPage call below sends its path instead of queuing
        // it again. Every held request goes out with force false.
        holding = false;
        List<String> pending = new ArrayList<>(queue);
        queue.clear();
        for (String path : pending) {
            loadPage(path, false);
        }
    }
}
