package com.telbero.android.lib.controller.push;

/**
 * The keys of a push message's data and of the extras a notification hands to SGStartupPage.
 */
public final class PushKeys {

    /** The push's id (plain pushes). */
    public static final String NOTIFICATION_ID = "notificationId";
    /** The id a plain push may carry instead. */
    public static final String ALT_ID = "alternativeId";
    /** The id when neither of the others is there (the id of an app push). */
    public static final String FALLBACK_ID = "id";
    /**
     * These keys are read both at the top level of a plain push and inside the app push's payload
     * JSON.
     */
    public static final String TITLE = "title";
    public static final String TEXT = "text";
    /** The text when {@link #TEXT} is missing. */
    public static final String FALLBACK_TEXT = "message";
    /** The app push's payload (a JSON object with "title" and "text"), sent back as it came. */
    public static final String PAYLOAD = "payload";
    /** Notification extra: the alternative id. */
    public static final String ALT_ID_BUNDLE_KEY = "altNotificationId";
    /** Notification extra: the id the notification was shown under. */
    public static final String RESOLVED_ID = "pushId";
    /** The notification channel of the push notifications (Android 8+). */
    public static final String CHANNEL_ID = "push";

    /**
     * Holds constants only and cannot be instantiated.
     */
    private PushKeys() {
    }
}
