package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

/**
 * Stand-in for Play Services' {@code com.google.android.gms.gcm.GoogleCloudMessaging} (not served as
 * a jar). A push arrives as the intent GcmBroadcastReceiver gets; its type is the intent's
 * "message_type" extra (a plain message when missing), as in GCM. Registering gives a token made
 * from the app and the sender ids (no GCM server to ask).
 */
public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";
    /** The extra holding a push intent's message type. */
    public static final String EXTRA_MESSAGE_TYPE = "message_type";

    private final Context context;

    private GoogleCloudMessaging(Context context) {
        this.context = context;
    }

    public static GoogleCloudMessaging getInstance(Context context) {
        // A new instance per call; Play Services hands out one shared instance.
        return new GoogleCloudMessaging(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public String register(String... senderIds) throws IOException {
        if (senderIds == null || senderIds.length == 0) {
            throw new IOException("MISSING_SENDER");
        }
        String key = context.getPackageName() + ":" + String.join(",", senderIds);
        return "gcm-stand-in-" + Integer.toHexString(key.hashCode());
    }

    public String getMessageType(Intent intent) {
        String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
        return type != null ? type : MESSAGE_TYPE_MESSAGE;
    }
}
