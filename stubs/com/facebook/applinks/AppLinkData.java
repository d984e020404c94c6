package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.applinks.AppLinkData} (not served as a jar).
 * Facebook's deferred app links (the link followed before installing) can't be had here: the fetch
 * answers like the SDK does when there is none, with null.
 */
public final class AppLinkData {

    /** Receives the deferred app link, or null. */
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }
}
