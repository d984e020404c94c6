package com.telbero.android.lib.controller.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.settings.DeepLinkSettings;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;
import com.telbero.android.lib.helper.NetworkHelper;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the deep links of this app. It remembers an incoming deep link and forwards it at once when the
 * settings allow it, otherwise when {@link #forwardPendingDeepLink()} is called.
 */
public final class DeepLinkController implements SettingsStore {
    // serial number start point
    private static int nextSerial = 1000;
    /**
     * Holds the deep link that is not yet forwarded. It is set by onDeepLinkReceived and cleared
     * at the end of handleDeepLink.
     */
    private final ActionController actionController;
    private final DeepLinkSettings settings;
    private final WebViewBridge webViewBridge;
    private final SGInterjectionOverlay interjectionOverlay;
    private final NetworkHelper textResolver;
    private String logTag = getClass().getSimpleName();
    /**
     * Null means there is nothing to forward. A second link received before forwarding replaces
     * the first one.
     */
    private Uri pendingUri;
    private int lastReceivedSerial;

    public DeepLinkController(ActionController actionController,
                              WebViewBridge webViewBridge,
                              SGInterjectionOverlay interjectionOverlay,
                              DeepLinkSettings settings,
                              NetworkHelper textResolver) {
        this.actionController = actionController;
        this.webViewBridge = webViewBridge;
        this.interjectionOverlay = interjectionOverlay;
        this.settings = settings;
        this.textResolver = textResolver;
    }

    @Override
    public final void forwardPendingDeepLink() {
        // Runs the deferred forward for a link that arrived while the settings were not ready.
        if (pendingUri != null) {
            // if there is a uri, forward this deep link.
            handleDeepLink();
        } else {
            Logger.error(logTag, "no uri is saved for deeplink call.", true);
        }
    }

    /**
     * when android get a deep link or a notification want to start this app with a deep link, this method will be
     * called. Links for intercom and branch.io are ignored. Otherwise it saves the deep link and, if the settings
     * are ready, it forwards the deep link through the {@link #handleDeepLink()} method.
     *
     * @param uri the uri from Intent.getData or from a notification
     */
    @Override
    public final void onDeepLinkReceived(Uri uri) {
        if (uri != null) {
            String fullUri = uri.toString();
            // These checks run before pendingUri is set, so ignored links never replace a link
            // that is already waiting.
            if (fullUri.startsWith("intercom_sdk")) {
                Logger.debug(logTag, "ignore deeplink. it is for intercom.", true);
                return;
            }
            if (fullUri.contains("link_click_id")) {
                Logger.debug(logTag, "ignore deeplink. it is for branch.io.", true);
                return;
            }
            pendingUri = uri;
            // When the settings are not ready, the link stays pending until forwardPendingDeepLink() forwards
            // it.
            if (settings.ready) {
                handleDeepLink();
            } else {
                settings.waiting = this;
            }
        } else {
            Logger.error(logTag, "fullUri is null. no deep link call.", true);
        }
    }

    /**
     * Forwards the data uri of the given intent to {@link #onDeepLinkReceived(Uri)}.
     *
     * @param intent the intent in this app
     */
    @Override
    public final void onNewIntent(Intent intent) {
        if (intent != null) {
            onDeepLinkReceived(intent.getData());
        }
    }

    /**
     * Precondition: pendingUri is not null. Both callers check this first.
     */
    private void handleDeepLink() {
        Logger.debug(logTag, "handle uri: " + pendingUri);
        boolean silent;
        String link;
        int serial;
        // The serial is raised before either branch, so each forward gets a new number. The static
        // counter starts at 1000, so the first link gets 1001.
        nextSerial++;
        // If the web view listens for openDeepLink, it gets the link directly and no overlay is
        // shown. Otherwise the server path is used.
        if (webViewBridge.hasEventListener("openDeepLink")) {
            silent = false;
            serial = nextSerial;
            link = pendingUri.toString();
            // send deep link to webview
            JSONArray params = new JSONArray();
            JSONObject arg = new JSONObject();
            try {
                arg.put("linkSerial", serial);
                arg.put("link", link);
                arg.put("wasOpenedFromSearchIndex", silent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.put(arg);
            webViewBridge.dispatchEvent("openDeepLink", params);
        } else {
            // A scheme ending in "silent" (for example "appsilent") skips the loading overlay.
            // getScheme() is null for a relative URI, which would throw here.
            silent = pendingUri.getScheme().endsWith("silent");
            serial = nextSerial;
            link = pendingUri.toString();
            Logger.error(logTag, "sendOpenDeepLinkToServer. serial: " + serial + " silent: " + silent + " link: " + link);
            if (!silent) {
                String text = textResolver.getString(ResourceIds.string.deepLinkIsLoading);
                interjectionOverlay.setInterjectionText(text);
                interjectionOverlay.show();
            }
            actionController.sendOpenDeepLink(link, serial, null, false);
        }
        // Cleared in both branches so that a later forwardPendingDeepLink() does not forward the same link
        // again.
        pendingUri = null;
    }

    @Override
    public final void setLastReceivedSerial(int serialNr) {
        Logger.debug(logTag, "lastReceivedSerial : " + serialNr);
        lastReceivedSerial = serialNr;
    }

    @Override
    public final void onSerialAcknowledged(int serialId) {
        Logger.debug(logTag, "lastReceivedSerial : " + lastReceivedSerial);
        Logger.debug(logTag, "incomingSerial : " + serialId);
        // The overlay is hidden only for the serial that was last stored through
        // setLastReceivedSerial. Resetting it to -1 stops a repeated acknowledgement from matching
        // again.
        if (interjectionOverlay.getVisibility() == View.VISIBLE && lastReceivedSerial == serialId) {
            interjectionOverlay.hide();
            lastReceivedSerial = -1;
        }
    }
}
