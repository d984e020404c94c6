package com.telbero.android.lib.controller.logger.d.a;

import com.telbero.android.lib.controller.logger.metrics.LifecycleEvents;

/**
 * Where lifecycle metrics are sent (an analytics service).
 */
public interface AnalyticsSink {
    void record(LifecycleEvents.LifecycleType type, long value);
}
