package io.intercom.android.sdk.identity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Intercom's {@code io.intercom.android.sdk.identity.Registration} (not served as a jar).
 */
public final class Registration {

    private String userId;
    private String email;
    private final Map<String, Object> userAttributes = new HashMap<>();

    public static Registration create() {
        return new Registration();
    }

    public Registration withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Registration withEmail(String email) {
        this.email = email;
        return this;
    }

    public Registration withUserAttributes(Map<String, Object> attributes) {
        userAttributes.putAll(attributes);
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public Map<String, Object> getUserAttributes() {
        return userAttributes;
    }
}
