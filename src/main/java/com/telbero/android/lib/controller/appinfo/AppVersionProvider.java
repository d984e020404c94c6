package com.telbero.android.lib.controller.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.telbero.android.lib.controller.http.HttpClientFactory;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.core.cache.Cache;

/**
 * This controller is used to retrieve app version information
 */
public final class AppVersionProvider {

    /**
     * TAG of class for debugging
     */
    public final String tag = this.getClass().getSimpleName();

    /**
     * Application context
     */
    private final Context context;

    /**
     * Session Manager
     */
    public final SessionManager sessionManager;

    /**
     * Cache interaction
     */
    public final Cache cacheStore;

    /**
     * HTTP client factory
     */
    public final HttpClientFactory httpClientFactory;

    /**
     * Set by the first {@link #init()}; it starts false.
     */
    public boolean initialized = false;

    /**
     * @param context The application context
     * @param sessionManager The session manager.
     * @param cacheStore Cache interaction
     * @param httpClientFactory The HTTP client factory.
     */
    public AppVersionProvider(Context context, SessionManager sessionManager, Cache cacheStore,
        HttpClientFactory httpClientFactory) {
        this.context = context;
        this.sessionManager = sessionManager;
        this.cacheStore = cacheStore;
        this.httpClientFactory = httpClientFactory;
    }

    /**
     * Called on every activity set-up; the first call marks the provider initialized.
     */
    public final void init() {
        if (!initialized) {
            initialized = true;
            Logger.debug(tag, "App version code: " + getVersionCode());
        }
    }

    /**
     * Returns the version code for this app, or 0 if the package info can't be found.
     *
     * @return the android mainfest version code
     */
    public final int getVersionCode() {

        // Stays 0 when the package lookup fails, so callers get 0 rather than an exception and
        // must treat 0 as "unknown".
        int versionCode = 0;

        try {
            // get the version
            String packageName = context.getPackageName();
            // Flags 0 asks for the basic package info only; versionCode is part of that, so no
            // extra flags are needed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed, not rethrown, which is what makes the method return the
            // 0 default.
            e.printStackTrace();
        }

        return versionCode;
    }
}
