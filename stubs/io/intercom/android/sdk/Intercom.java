package io.intercom.android.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Intercom's {@code io.intercom.android.sdk.Intercom} (messaging service, not served as
 * a jar), with the SDK's names. No Intercom server: a message arrives as an Intercom push
 * ({@link io.intercom.android.sdk.push.IntercomPushClient#handlePush}); each one adds an unread
 * conversation, and the listeners hear the new count on the main thread. It keeps what it is given
 * ({@link #inAppMessageVisibility}, {@link #pushToken}), so a run can read it back.
 */
public class Intercom {

    /** Whether Intercom's in-app messages may show. */
    public enum Visibility { GONE, VISIBLE }

    private static Intercom client;

    public Visibility inAppMessageVisibility = Visibility.VISIBLE;
    /** The push token last sent to Intercom, or null. */
    public String pushToken;
    private int unreadConversationCount;
    private final List<UnreadConversationCountListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Intercom() {
    }

    /** As in the SDK, only the first call sets Intercom up; later ones keep it. */
    public static synchronized void initialize(Application application, String apiKey, String appId) {
        if (client == null) {
            client = new Intercom();
        }
    }

    public static void setLogLevel(int logLevel) {
    }

    public static synchronized Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Please call Intercom.initialize() before requesting the client.");
        }
        return client;
    }

    public void setInAppMessageVisibility(Visibility visibility) {
        inAppMessageVisibility = visibility;
    }

    public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public int getUnreadConversationCount() {
        return unreadConversationCount;
    }

    /** A message arrived: one more unread conversation. */
    public void messageArrived() {
        final int count = ++unreadConversationCount;
        handler.post(() -> {
            for (UnreadConversationCountListener listener : new ArrayList<>(listeners)) {
                listener.onCountUpdate(count);
            }
        });
    }
}
