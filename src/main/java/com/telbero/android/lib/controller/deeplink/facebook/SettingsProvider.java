package com.telbero.android.lib.controller.deeplink.facebook;

import android.content.Context;

import com.facebook.applinks.AppLinkData;
import com.telbero.android.lib.controller.deeplink.SettingsStore;
import com.telbero.android.lib.controller.logger.Logger;

/**
 * Receives Facebook's deferred app link (the link a user followed before installing the app) and
 * hands its target to the deep link store.
 */
public final class SettingsProvider implements AppLinkData.CompletionHandler {

    public final String tag = getClass().getSimpleName();

    public final Context context;

    private final SettingsStore store;

    public SettingsProvider(Context context, SettingsStore store) {
        this.context = context;
        this.store = store;
    }

    @Override
    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
        // No data and data without a target both mean there is no deferred link, so nothing
        // reaches the store.
        if (appLinkData == null || appLinkData.getTargetUri() == null) {
            Logger.debug(tag, "No deferred app link.");
            return;
        }
        // Only the target URI is passed on; the other link data is dropped.
        store.onDeepLinkReceived(appLinkData.getTargetUri());
    }
}
