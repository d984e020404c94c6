package io.fabric.sdk.android;

/**
 * Stand-in for Fabric's {@code io.fabric.sdk.android.InitializationCallback} (not served as a jar).
 */
public interface InitializationCallback<T> {

    InitializationCallback EMPTY = new InitializationCallback() {
        @Override
        public void success(Object fabric) {
        }

        @Override
        public void failure(Exception exception) {
        }
    };

    void success(T fabric);

    void failure(Exception exception);
}
