package com.telbero.android.lib.controller.screen;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.settings.CacheSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Push notifications: registers the device for push messages ({@link RegisterTask}: the token goes
 * to the server and to Intercom) and sends the server the notifications the user opened
 * (SGStartupPage), once the app has booted.
 */
public final class ScreenController {

    public static final String TAG = ScreenController.class.getSimpleName();

    /** Opened notifications (push id, payload) waiting for the app to boot. */
    private static final List<String[]> openedNotifications = new ArrayList<>();

    public final Context context;
    public final EventLogger errorReporter;
    public final Activity activity;
    private final ActionController actionController;
    private final AppManager appManager;

    /** The GCM client; set before a {@link RegisterTask} runs. */
    public GoogleCloudMessaging gcm;

    public ScreenController(Context context, EventLogger errorReporter, Activity activity,
                            ActionController actionController, CacheSettings cacheSettings, AppManager appManager) {
        this.context = context;
        this.errorReporter = errorReporter;
        this.activity = activity;
        this.actionController = actionController;
        this.appManager = appManager;
    }

    /**
     * Registers the device with GCM in the background and hands the token to the server and to
     * Intercom.
     */
    public final class RegisterTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... params) {
            try {
                // A failed registration is reported and yields null, so onPostExecute sends
                // nothing.
                return gcm.register(context.getString(ResourceIds.string.gcm_sender_id));
            } catch (IOException e) {
                errorReporter.report(TAG + ": Registering for push messages failed: " + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String token) {
            // A null token reaches neither the server nor Intercom; nothing retries the
            // registration.
            if (token != null) {
                Logger.debug(TAG, "Registered for push messages.");
                actionController.sendSetPushToken(token);
                appManager.sendPushToken(token);
            }
        }
    }

    /**
     * Takes a notification the user opened: it goes to the server now if the app has booted,
     * otherwise on {@link #process()}.
     */
    public static void open(String pushId, String payload) {
        synchronized (openedNotifications) {
            // Queued in every case and only process() sends it, so each notification goes out once
            // whether or not the app has booted.
            openedNotifications.add(new String[]{pushId, payload});
        }
        AppContainer app = AppContainer.instance;
        // Each link is checked because a notification may be opened before the app, its
        // controllers or the deep-link settings exist. Until ready is true, the notification waits
        // in the list.
        if (app != null && app.controllerSet != null && app.controllerSet.deepLinkSettings.ready) {
            app.controllerSet.pushRegistration.process();
        }
    }

    /**
     * Sends the server the notifications opened so far (the app has booted).
     */
    public void process() {
        List<String[]> waiting;
        synchronized (openedNotifications) {
            // Copy and clear under the lock, then send outside it, so open can keep adding while
            // the server calls are made.
            waiting = new ArrayList<>(openedNotifications);
            openedNotifications.clear();
        }
        for (String[] notification : waiting) {
            // Element 0 is the push id and element 1 the payload, as open stores them.
            actionController.sendOpenPushNotification(notification[0], notification[1]);
        }
    }

    /**
     * The server has run the commands it answered an opened notification with.
     */
    public void onResponseFinished(String notificationId) {
        Logger.debug(TAG, "Push notification handled: " + notificationId);
    }
}
