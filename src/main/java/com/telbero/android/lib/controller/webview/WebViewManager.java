/*
 * Creates and configures the activity's SGWebView instances and keeps them in two maps: one by
 * unique id for lifecycle calls and one by normalized source for preloaded pages. createWebView
 * builds a view and passes it to initWebView, which wires helpers, settings, the load tracker, the
 * chrome client and the JS bridge before adding it to the id map. pauseWebViews, resumeWebViews
 * and destroyWebViews fan out to every mapped view. After destroyWebViews the isDestroyed flag
 * makes initWebView destroy new views and stops preload from creating them. storePage pushes
 * arrived content into matching views, and resetPages drops preloads that are not on screen.
 */
package com.telbero.android.lib.controller.webview;

import android.app.Activity;
import android.os.Build;
import android.webkit.WebSettings;
import android.widget.RelativeLayout;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.events.helper.EventCallHelper;
import com.telbero.android.lib.controller.webview.client.SGWebChromeClient;
import com.telbero.android.lib.controller.webview.client.SGWebViewClient;
import com.telbero.android.lib.controller.webview.js.JavascriptCallHelper;
import com.telbero.android.lib.controller.webview.history.HistoryHelper;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.utils.BuildCompat;
import com.telbero.android.lib.util.PreviewSourceUtils;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WebViewManager implements WebViewHost {
    protected String logTag = getClass().getSimpleName();
    private Activity activity;
    /**
     * Keyed by SGWebView.getUniqueId(); holds every view initialized or registered here until
     * destroyWebViews clears it or unregister removes it.
     */
    private HashMap<Long, SGWebView> webViews;
    /**
     * Set only by destroyWebViews and never reset, so the manager creates no working views after
     * teardown.
     */
    private boolean isDestroyed = false;

    public WebViewManager(Activity activity) {
        this.activity = activity;
        this.webViews = new HashMap<Long, SGWebView>();
    }

    @Override
    public final SGWebView createWebView(String sgType, String url) {
        SGWebView sgWebView = new SGWebView(this.activity);
        Logger.debug(logTag, "creating a new instance of SGWebView of type " + sgType
                + " with id: " + sgWebView.getUniqueId());
        sgWebView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return initWebView(sgWebView, sgType, url);
    }

    @Override
    public final SGWebView initWebView(SGWebView sgWebView, String sgType, String url) {
        // Once destroyWebViews has run, a view reaching here is destroyed instead of configured
        // and is still returned, so callers get a dead view rather than null.
        if (isDestroyed) {
            Logger.debug(logTag, "initWebView >> destroying instance of SGWebView of type "
                    + sgWebView.getWebViewType() + " with id: " + sgWebView.getUniqueId());
            sgWebView.destroyWebView();
        } else {

            sgWebView.activity = AppContainer.getActivity();
            sgWebView.setSource(url);
            sgWebView.setWebViewType(sgType);
            // The helpers are replaced on every call, so initializing an existing view again
            // discards its previous helper objects.
            sgWebView.javascriptCallHelper = new JavascriptCallHelper(sgWebView, sgWebView);
            sgWebView.eventCallHelper = new EventCallHelper(sgWebView);
            sgWebView.historyHelper = new HistoryHelper(sgWebView);

            sgWebView.setLayerType();

            WebSettings webSettings = sgWebView.getSettings();
            webSettings.setAllowFileAccess(true);
            // With ignoreCache on, every resource comes from the network and the database store is
            // off; otherwise LOAD_CACHE_ELSE_NETWORK uses any cached copy, even an expired one,
            // before going to the network.
            if (AppConfig.ignoreCache) {
                Logger.debug(sgWebView.tag, "Cache is ignored. Webview '" + url
                        + "' will load resources from network.", true);
                webSettings.setDatabaseEnabled(false);
                webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            } else {
                webSettings.setDatabaseEnabled(true);
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);

            // prevent zooming of content
            webSettings.setTextZoom(100);
            // The shared user agent is overwritten with each new view's default string.
            AppConfig.userAgent = webSettings.getUserAgentString();

            if (BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE); // no plain-HTTP scripts in secure pages
            }

            // same settings as default browser app
            webSettings.setLoadWithOverviewMode(true);
            // With wide viewport and overview mode on, the page is laid out at its viewport meta
            // width and zoomed out to fit the screen.
            webSettings.setUseWideViewPort(true);
            webSettings.setJavaScriptEnabled(true); // TODO validate web settings

            // geolocation
            webSettings.setGeolocationEnabled(true);

            // web console
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // This is a static, process-wide switch, so the view initialized last decides
                // remote debugging for all WebViews.
                SGWebView.setWebContentsDebuggingEnabled(AppConfig.debug);
            }

            // HTML and JS storage
            webSettings.setDomStorageEnabled(true);

            // add client
            sgWebView.loadTracker = new SGWebViewClient(sgWebView, sgWebView.activity);
            // loadTracker is set before the bridge is added because
            // dispatchCommandsStringForVersion reads it to decide whether commands may run.
            sgWebView.setWebViewClient(sgWebView.loadTracker);

            sgWebView.navigator = new SGWebChromeClient(sgWebView);
            sgWebView.setWebChromeClient(sgWebView.navigator);

            // add JS bridge object
            sgWebView.javascriptInterface = new SGJavascriptInterface();
            sgWebView.javascriptInterface.setSgWebView(sgWebView);
            // Page scripts reach the bridge as the global object SGJavascriptBridge in pages
            // loaded after this call.
            sgWebView.addJavascriptInterface(sgWebView.javascriptInterface, "SGJavascriptBridge");

            Logger.debug(logTag, "initWebView >> initing and adding to map new instance of SGWebView of type "
                    + sgWebView.getWebViewType() + " with id: " + sgWebView.getUniqueId());

            // Putting only when absent keeps one entry per id even if a view is initialized twice.
            if (!webViews.containsKey(sgWebView.getUniqueId())) {
                webViews.put(sgWebView.getUniqueId(), sgWebView);
            }
        }
        return sgWebView;
    }

    @Override
    public final SGWebView getWebView(final long uid) {
        // Returns null for an unknown id, and for every id after destroyWebViews.
        return webViews.get(uid);
    }

    @Override
    public final void destroyWebViews() {
        isDestroyed = true;
        Logger.verbose(logTag, "call destroyWebViews(), map size is: " + webViews.size());
        // Iterating a copy keeps the loop valid even if a destroy call changes the map; the map
        // itself is cleared after the loop.
        Iterator<Map.Entry<Long, SGWebView>> it = new HashMap<Long, SGWebView>(webViews).entrySet()
                .iterator();
        while (it.hasNext()) {
            Map.Entry<Long, SGWebView> pairs = it.next();
            Logger.verbose(logTag, "destroy web view: " + pairs.getKey());
            SGWebView webView = pairs.getValue();
            webView.destroyWebView();
        }
        Logger.debug(logTag, "clearing the map after destroying all webviews");
        webViews.clear();
    }

    @Override
    public final void pauseWebViews() {
        Logger.verbose(logTag, "call pauseWebViews, map size is: " + webViews.size());
        // Same copy pattern as destroyWebViews; WebView.onPause pauses what it can, such as
        // animations and geolocation, and onResume undoes it.
        Iterator<Map.Entry<Long, SGWebView>> it = new HashMap<Long, SGWebView>(webViews).entrySet()
                .iterator();
        while (it.hasNext()) {
            Map.Entry<Long, SGWebView> pairs = it.next();

            SGWebView webView = pairs.getValue();
            webView.onPause();
        }
    }

    @Override
    public final void resumeWebViews() {
        Logger.verbose(logTag, "call resumeWebViews, map size is: " + webViews.size());
        Iterator<Map.Entry<Long, SGWebView>> it = new HashMap<Long, SGWebView>(webViews).entrySet()
                .iterator();
        while (it.hasNext()) {
            Map.Entry<Long, SGWebView> pairs = it.next();

            SGWebView webView = pairs.getValue();
            webView.onResume();
        }
    }
    /** source -> the web view registered (preloaded) for it */
    private final HashMap<String, SGWebView> webViewsBySource = new HashMap<String, SGWebView>();

    @Override
    public final void register(SGWebView webView, String source) {
        // Registered views also go into the id map, so lifecycle calls and storePage reach
        // preloaded views.
        if (!webViews.containsKey(webView.getUniqueId())) {
            webViews.put(webView.getUniqueId(), webView);
        }
        if (source != null) {
            // Keys are normalized, so getWebView(String) finds the view for any spelling that
            // normalizes the same way; a later register for the same source replaces the earlier
            // view here without destroying it.
            webViewsBySource.put(PreviewSourceUtils.normalize(source), webView);
        }
    }

    @Override
    public final void unregister(SGWebView webView) {
        webViews.remove(webView.getUniqueId());
        // values().remove deletes the first source entry that maps to this view.
        webViewsBySource.values().remove(webView);
    }

    @Override
    public final SGWebView getWebView(String source) {
        // Normalizing here matches the keys written by register; a null source gives null without
        // a lookup.
        return source == null ? null : webViewsBySource.get(PreviewSourceUtils.normalize(source));
    }

    @Override
    public final SGWebView preload(String source) {
        SGWebView cached = getWebView(source);
        // An existing view is reused; after teardown nothing is built, so the result is null when
        // no view was registered for the source.
        if (cached != null || isDestroyed) {
            return cached;
        }
        // Preloaded views get the type content and are registered under the raw source, which
        // register normalizes.
        SGWebView webView = createWebView("content", source);
        register(webView, source);
        SGActivityAbstract host = AppContainer.getActivity();
        // Without an activity or its controller set, the view is still registered, but no load is
        // started for it.
        if (host != null && host.controllerSet != null) {
            host.controllerSet.pageLoader.load(webView, source);
        }
        return webView;
    }
    @Override
    public final int storePage(String pageId, String baseUrl, String content) {
        // Returns 0 without touching any view when either the page id or the content is null.
        if (pageId == null || content == null) {
            return 0;
        }
        String source = PreviewSourceUtils.normalize(pageId);
        int count = 0;
        // A view gets the content when it is not deallocated and either its own source normalizes
        // to the page id or it is the view registered for that source. For example, an on-screen
        // view with that source plus a different preloaded view registered for it gives a count of
        // 2.
        for (SGWebView webView : new HashMap<Long, SGWebView>(webViews).values()) {
            if (!webView.deallocated && (source.equals(PreviewSourceUtils.normalize(webView.getmSrc()))
                    || webView == webViewsBySource.get(source))) {
                webView.loadDataWithBaseURL(baseUrl, content, "text/html", "utf-8", null);
                count++;
            }
        }
        Logger.debug(logTag, "storePage " + pageId + " -> " + count + " web view(s)");
        return count;
    }

    @Override
    public final void resetPages() {
        // A view without a parent is in no layout, so only preloads that are not on screen are
        // destroyed; attached ones survive but lose their source entry.
        for (SGWebView webView : new HashMap<String, SGWebView>(webViewsBySource).values()) {
            if (webView.getParent() == null) {
                webView.destroyWebView();
            }
        }
        // After clearing, getWebView(String) and preload no longer find earlier pages, so the next
        // preload builds fresh views.
        webViewsBySource.clear();
    }
}
