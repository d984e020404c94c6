package com.telbero.android.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.deeplink.PageProbe;
import com.telbero.android.view.SGStartupPage;
import com.telbero.backend.BackendStandIn;

import io.intercom.android.sdk.Intercom;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push messages, push registration, Intercom. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** A push arrives: the receiver hands it to the service, which handles it. */
    private static void push(AppStart app, String... extras) {
        // The GCM receive action, with the app's package as category, is how GCM delivers a
        // message.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory(app.activity.getPackageName());
        // Extras are given as key/value pairs. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        app.activity.sendOrderedBroadcast(message, null);
        // Runs the receiver, which starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Skips other started services. If GcmIntentService was never started, started becomes
        // null and the loop throws.
        do {
            started = shadowOf(app.activity.getApplication()).getNextStartedService();
        } while (!GcmIntentService.class.getName().equals(started.getComponent().getClassName()));
        GcmIntentService service = Robolectric.buildIntentService(GcmIntentService.class, started).create().get();
        // Called directly so the message is handled before push() returns.
        service.onHandleIntent(started);
        // False means the intent holds no wake lock any more, so the service has released it.
        assertFalse("wake lock released", GcmBroadcastReceiver.completeWakefulIntent(started));
    }

    private static List<Notification> notifications(AppStart app) {
        NotificationManager manager = (NotificationManager) app.activity.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void tappedPushGoesToTheServerAndItsCommandsRun() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            String payload = "{\"title\":\"Sale\",\"text\":\"All shoes 20% off\"}";
            push(app, "payload", payload, "id", "push-7");
            Notification shown = notifications(app).get(0);
            assertEquals("Sale", shown.extras.getString(Notification.EXTRA_TITLE));

            Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
            // Opening the startup page with the notification's intent is what sends
            // openPushNotification.
            Robolectric.buildActivity(SGStartupPage.class, tap).create();
            assertTrue(app.idleUntil(() -> !app.backend.received("openPushNotification").isEmpty(), 5000));
            app.idle();
            BackendStandIn.Received opened = app.backend.received("openPushNotification").get(0);
            assertEquals("push-7", opened.p.get("pushId"));
            assertEquals("All shoes 20% off", new JSONObject((String) opened.p.get("payload")).getString("text"));
            assertEquals("push-7", app.activity.cacheSettings.getEntry("lastPush", "null").value);
        }
    }

    @Test
    public void intercomPushGoesToIntercomAndReachesThePageAsUnreadCount() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            PageProbe page = PageProbe.listening(app.activity, "intercomDidReceiveUnreadConversationCount");
            assertEquals(Intercom.Visibility.VISIBLE, Intercom.client().inAppMessageVisibility);
            int unread = Intercom.client().getUnreadConversationCount();
            push(app, "receiver", "intercom_sdk", "message", "Hi");
            app.idle();
            // An Intercom push shows no notification of the app's own.
            assertTrue(notifications(app).isEmpty());
            assertEquals(unread + 1, page.last("intercomDidReceiveUnreadConversationCount").getInt("count"));
        }
    }

    @Test
    public void sendErrorsDeletedAndIncompleteMessagesShowNothing() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            push(app, "message_type", "send_error", "title", "T", "id", "1");
            push(app, "message_type", "deleted_messages", "title", "T", "id", "2");
            // A message without a title and id shows nothing.
            push(app, "text", "no title, no id");
            assertTrue(notifications(app).isEmpty());
        }
    }

    @Test
    public void registrationSendsTheTokenToTheServerAndToIntercom() throws Exception {
        try (AppStart app = PageProbe.launchReady()) {
            PageProbe.runServerCommand("getPushNotificationToken", BackendStandIn.map());
            assertTrue(app.idleUntil(() -> !app.backend.received("setPushToken").isEmpty(), 5000));
            String token = (String) app.backend.received("setPushToken").get(0).p.get("pushToken");
            assertNotNull(token);
            assertEquals(token, Intercom.client().pushToken);
        }
    }
}
