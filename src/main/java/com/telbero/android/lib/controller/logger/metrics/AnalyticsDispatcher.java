package com.telbero.android.lib.controller.logger.metrics;

import org.greenrobot.eventbus.Subscribe;

/**
 * Bus subscriber that forwards each posted {@link LifecycleEvent} to its analytics sink. The start
 * registers it on the app's event bus.
 */
public final class AnalyticsDispatcher {
    private final AnalyticsSink sink;

    public AnalyticsDispatcher(AnalyticsSink sink) {
        this.sink = sink;
    }

    /**
     * Once registered, EventBus calls this for every posted LifecycleEvent, on the posting thread
     * by default.
     */
    @Subscribe
    public void onLifecycleEvent(LifecycleEvent event) {
        sink.record(event.type, event.value);
    }
}
