package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.applinks.AppLinkData} (not served as a jar).
 * Facebook's deferred app links (the link followed before installing) can't be had here: the fetch
 * answers like the SDK does when there is none, with null, unless a test handed it a link.
 */
public final class AppLinkData {

    /** Receives the deferred app link, or null. */
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private static Uri nextDeferredLink;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    /** For tests only: the deferred link the next fetch answers with (taken by that fetch). */
    public static void setNextDeferredAppLink(Uri targetUri) {
        nextDeferredLink = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        Uri link = nextDeferredLink;
        nextDeferredLink = null;
        // Answered at once on the caller's thread; the SDK answers later, off it.
        completionHandler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(link));
    }
}
