package com.telbero.android.lib.core.request.client;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.view.custom.SGWebView;

import task.TaskRunner;

/**
 * The {@link RequestClient}: runs requests on its task runner with the app's cookie jar, and
 * copies cookies into the web views through the cookie syncer.
 */
public class RequestExecutor implements RequestClient {

    final TaskRunner taskRunner;
    final PersistentCookieJar cookieJar;
    final WebViewHost webViewHost;
    final CookieSyncer cookieSyncer;
    final RequestQueue queue;

    /** The web view whose load synced the cookies last; the host finds it while it lives. */
    private long lastWebViewId = -1;

    public RequestExecutor(TaskRunner taskRunner, PersistentCookieJar cookieJar, WebViewHost webViewHost,
            CookieSyncer cookieSyncer, RequestQueue queue) {
        this.taskRunner = taskRunner;
        this.cookieJar = cookieJar;
        this.webViewHost = webViewHost;
        this.cookieSyncer = cookieSyncer;
        this.queue = queue;
    }

    @Override
    public void syncCookies(SGWebView webView) {
        // The id is kept instead of the web view, so onCookiesSet looks the web view up again
        // through the host.
        lastWebViewId = webView.getUniqueId();
        cookieSyncer.syncCookies(webView);
    }

    @Override
    public void onCookiesSet() {
        // Before any sync the id is -1; whenever the host returns no web view for the id, nothing
        // is copied.
        SGWebView webView = webViewHost.getWebView(lastWebViewId);
        if (webView != null) {
            cookieSyncer.syncCookies(webView);
        }
    }

    @Override
    public void release() {
        taskRunner.shutdown();
    }
}
