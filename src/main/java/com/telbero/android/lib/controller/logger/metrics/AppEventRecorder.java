/*
 * Turns lifecycle moments into LifecycleEvent objects and posts them on the shared ConfigStore
 * bus, where subscribers receive them.
 */
package com.telbero.android.lib.controller.logger.metrics;

import com.telbero.android.lib.config.ConfigStore;

public final class AppEventRecorder {
    private ConfigStore eventBus;

    public AppEventRecorder(ConfigStore eventBus) {
        this.eventBus = eventBus;
    }

    public final void recordAppStart() {
        // The app-start event carries the current wall-clock time in milliseconds as its value.
        recordEvent(LifecycleEvents.LifecycleType.APP_START, System.currentTimeMillis());
    }

    public void recordEvent(LifecycleEvents.LifecycleType type, long value) {
        this.eventBus.post(new LifecycleEvent(type, value));
    }
}
