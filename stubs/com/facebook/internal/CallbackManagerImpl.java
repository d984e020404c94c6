package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's {@code com.facebook.internal.CallbackManagerImpl} (not served as a
 * jar): keeps one callback per request code and hands it the activity result of that code.
 */
public final class CallbackManagerImpl implements CallbackManager {

    /** The request codes of the SDK's activities. */
    public enum RequestCodeOffset {
        Login(0);

        private static final int OFFSET = 0xface;
        private final int offset;

        RequestCodeOffset(int offset) {
            this.offset = offset;
        }

        public int toRequestCode() {
            return OFFSET + offset;
        }
    }

    /** Takes one activity result. */
    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    private final Map<Integer, Callback> callbacks = new HashMap<>();

    public void registerCallback(int requestCode, Callback callback) {
        callbacks.put(requestCode, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Callback callback = callbacks.get(requestCode);
        return callback != null && callback.onActivityResult(resultCode, data);
    }
}
