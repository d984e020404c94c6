package com.telbero.android.lib.config;

import org.greenrobot.eventbus.EventBus;

/**
 * {@link ConfigStore} over a greenrobot {@link EventBus} of its own (not the library's default
 * bus), so the app and a test each get the bus they build. Subscriber thread modes are those of
 * EventBus: {@code BACKGROUND} subscribers run on the bus's background executor.
 */
public class DefaultConfigStore implements ConfigStore {
    final EventBus bus;

    public DefaultConfigStore() {
        // An event with no subscriber is dropped silently: no log line, no NoSubscriberEvent.
        this(EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build());
    }

    public DefaultConfigStore(EventBus bus) {
        this.bus = bus;
    }

    @Override
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    @Override
    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        // Checked first, so unregistering an unknown subscriber does nothing, as ConfigStore
        // promises.
        if (bus.isRegistered(subscriber)) {
            bus.unregister(subscriber);
        }
    }

    @Override
    public void post(Object event) {
        bus.post(event);
    }
}
