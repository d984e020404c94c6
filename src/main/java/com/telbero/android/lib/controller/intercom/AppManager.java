package com.telbero.android.lib.controller.intercom;

import android.app.Application;
import android.util.Log;

import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UnreadConversationCountListener;
import io.intercom.android.sdk.push.IntercomPushClient;

import org.json.JSONArray;

/**
 * This code manages everything that has to do with the Intercom.
 */
@SuppressWarnings({"SameReturnValue", "unused"})
public final class AppManager implements UnreadConversationCountListener {

    // Logging tag, the simple class name "AppManager".
    private final String tag;
    /** Intercom object to interact with Intercom. */
    public Intercom client;
    /** False, if Intercom data could not be found. This flag prevents accessing Intercom if it's not configured. */
    public boolean isInitialized;
    public boolean enabled = false;
    private DataManager helper;
    /** Helper to dispatch events with data into web frontend. */
    private WebViewBridge eventDispatcher;
    private Application app;
    private IntercomPushClient pushClient;

    /**
     * Sets up the Intercom framework.
     */
    public AppManager(Application sgApp, WebViewBridge dispatcher, DataManager dataHelper) {
        // Everything below depends on isInitialized. When it is false, client and pushClient stay
        // null and no Intercom call is made.
        tag = getClass().getSimpleName();
        helper = dataHelper;
        app = sgApp;
        eventDispatcher = dispatcher;
        isInitialized = DataManager.isIntercomConfigured();
        if (isInitialized) {
            // Reads the same two string resources that isIntercomConfigured just checked against
            // "not_available".
            Intercom.initialize(
                app,
                app.getString(ResourceIds.string.intercom_api_key),
                app.getString(ResourceIds.string.intercom_app_id)
            );

            Intercom.setLogLevel(Log.VERBOSE);
            client = Intercom.client();
            pushClient = new IntercomPushClient();

            // Make sure Intercom is not visible for user at startup
            client.setInAppMessageVisibility(Intercom.Visibility.GONE);
            enabled = true;
        }
    }

    /** Intercom listener triggerd when the count of unread messages changes. */
    @Override
    public final void onCountUpdate(final int unreadConversationCount) {
        // Forwards the count to the web frontend, whether or not Intercom was initialized.
        Logger.debug(tag, "unreadConversationCount: " + unreadConversationCount);
        JSONArray args = DataManager.buildUnreadCountPayload(unreadConversationCount);
        // The event name is the contract with the web frontend. For a count of 3 the arguments are
        // [{"count":3}].
        eventDispatcher.dispatchEvent("intercomDidReceiveUnreadConversationCount", args);
    }

    // Does nothing when Intercom is not configured. The guard avoids using pushClient while it is
    // still null.
    public void sendPushToken(String token) {
        if (isInitialized) {
            Logger.debug(tag, "send push token to intercom.", true);
            pushClient.sendTokenToIntercom(app, token);
        }
    }
}
