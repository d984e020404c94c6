package com.telbero.android.lib.controller.cookie;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import okhttp3.Cookie;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.telbero.android.lib.utils.BuildCompat;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.List;

/**
 * Responsible for syncing cookies.
 */
public final class CookieSyncer {

    public String tag = getClass().getSimpleName();

    /**
     * Our persistent cookie jar containing cookies.
     */
    public PersistentCookieJar cookieJar;

    /**
     * Sync manager for syncing
     */
    private CookieSyncManager syncManager;

    /**
     * Manager for setting cookies.
     */
    private CookieManager cookieManager;

    /**
     * The constructor.
     *
     * @param jar The cookie jar.
     */
    public CookieSyncer(PersistentCookieJar jar,
            CookieSyncManager syncManager,
            CookieManager cookieManager) {

        /**
         * Initialize members.
         */
        cookieJar = jar;
        // syncCookies relies on both managers being non-null; the constructor does not check them.
        this.syncManager = syncManager;
        this.cookieManager = cookieManager;
    }

    /**
     * Syncs all available cookies.
     *
     * @param webView The webView to sync the cookies with.
     */
    public final synchronized void syncCookies(final SGWebView webView) {

        /**
         * Load all cookies from the jar.
         */
        List<Cookie> cookies = cookieJar.loadAll();
        // accept third party cookies - needed for Android Lollipop

        if (BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            // Third-party cookie acceptance is set per WebView, and only on API 21 and above; on
            // older levels the call is skipped.
            cookieManager.setAcceptThirdPartyCookies(webView, true);

        }

        /**
         * Write all cookies to the webview.
         */
        for (Cookie cookie : cookies) {

            // The cookie's string form is written, keyed by its domain alone; the path and scheme
            // are not part of the key.
            String cString = cookie.toString();
            Logger.verbose(tag, "Sync cookie -> " + cookie.domain(), true);
            // Cookies are written one by one; a cookie with the same name and domain overwrites
            // the earlier value in the WebView store.
            cookieManager.setCookie(cookie.domain(), cString);
        }

        /**
         * Sync it
         */
        syncManager.sync();
    }

}
