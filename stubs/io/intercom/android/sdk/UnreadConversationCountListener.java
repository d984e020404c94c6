package io.intercom.android.sdk;

/**
 * Stand-in for Intercom's {@code io.intercom.android.sdk.UnreadConversationCountListener} (not
 * served as a jar).
 */
public interface UnreadConversationCountListener {
    void onCountUpdate(int unreadConversationCount);
}
