package com.telbero.android.lib.controller.logger.metrics;

/**
 * Where lifecycle metrics are sent (an analytics service).
 */
public interface AnalyticsSink {
    /**
     * Called by the dispatcher once for each posted lifecycle event.
     */
    void record(LifecycleEvents.LifecycleType type, long value);
}
