package com.telbero.android.lib.config;

/**
 * The app's event bus: objects with {@code @Subscribe} methods register on it and receive the
 * events posted to it (log entries, upload settings, app-state notifications, lifecycle metrics,
 * page commands). One instance serves the whole app; see {@link DefaultConfigStore}.
 */
public interface ConfigStore {

    /** Registers a subscriber; registering one that is already registered throws. */
    void register(Object subscriber);

    /** Whether the subscriber is registered on this bus. */
    boolean isRegistered(Object subscriber);

    /** Unregisters a subscriber; unknown subscribers are ignored. */
    void unregister(Object subscriber);

    /** Delivers the event to every subscriber of its type (and its supertypes). */
    void post(Object event);
}
