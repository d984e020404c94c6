package com.telbero.android.lib.model.commands.server;

/**
 * Reports an opened push notification: {@code openPushNotification}.
 */
public class SGopenPushNotification extends SGServerCommand {

    public SGopenPushNotification(String pushId, String payload) {
        // A null pushId or payload is left out of "p".
        super("openPushNotification");
        put("pushId", pushId);
        put("payload", payload);
    }
}
