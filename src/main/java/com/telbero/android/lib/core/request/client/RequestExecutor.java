package com.telbero.android.lib.core.request.client;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.webview.WebViewHost;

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

    public RequestExecutor(TaskRunner taskRunner, PersistentCookieJar cookieJar, WebViewHost webViewHost,
            CookieSyncer cookieSyncer, RequestQueue queue) {
        this.taskRunner = taskRunner;
        this.cookieJar = cookieJar;
        this.webViewHost = webViewHost;
        this.cookieSyncer = cookieSyncer;
        this.queue = queue;
    }

    @Override
    public void release() {
        taskRunner.shutdown();
    }
}
