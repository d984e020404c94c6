package com.telbero.android.lib.controller.deeplink;

import android.content.Intent;
import android.net.Uri;

/**
 * Takes the app's incoming deep links and the server's answers to them (implemented by
 * {@link DeepLinkController}).
 */
public interface SettingsStore {

    /**
     * Forwards the link that waited until the app was ready.
     */
    void forwardPendingDeepLink();

    /**
     * A link to handle from any source, for example Facebook's deferred app link.
     */
    void onDeepLinkReceived(Uri uri);

    /**
     * The activity's new intent, which may carry a link.
     */
    void onNewIntent(Intent intent);

    /**
     * The server's deepLinkResponse for the link with this serial arrived.
     */
    void setLastReceivedSerial(int serial);

    /**
     * The server's deepLinkResponseFinished for the link with this serial arrived.
     */
    void onSerialAcknowledged(int serial);
}
