package io.intercom.android.sdk.identity;

import java.util.Map;

/**
 * Stand-in for Intercom's {@code io.intercom.android.sdk.identity.Registration} (not served as a jar):
 * the builder the app fills for a registration; the messaging stand-in keeps nothing of it.
 */
public final class Registration {

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        return this;
    }

    public Registration withEmail(String email) {
        return this;
    }

    public Registration withUserAttributes(Map<String, Object> attributes) {
        return this;
    }
}
