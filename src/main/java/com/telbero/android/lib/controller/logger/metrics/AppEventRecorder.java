package com.telbero.android.lib.controller.logger.metrics;

import com.telbero.android.lib.config.ConfigStore;

public final class AppEventRecorder {
    private ConfigStore eventBus;

    public AppEventRecorder(ConfigStore eventBus) {
        this.eventBus = eventBus;
    }

    /**
     * Stamps the start with wall-clock time, which can jump if the device clock changes.
     */
    public final void recordAppStart() {
        long currentTimeMillis = System.currentTimeMillis();
        recordEvent(LifecycleEvents.LifecycleType.APP_START, currentTimeMillis);
    }

    /**
     * Posts the event on the store passed to the constructor; a null store throws here.
     */
    public void recordEvent(LifecycleEvents.LifecycleType eventName, long occurredAt) {
        LifecycleEvent lifecycleEvent = new LifecycleEvent(eventName, occurredAt);
        this.eventBus.post(lifecycleEvent);
    }
}
