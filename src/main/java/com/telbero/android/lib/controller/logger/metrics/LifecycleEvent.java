package com.telbero.android.lib.controller.logger.metrics;

/**
 * Bus event carrying one lifecycle metric: its type and value (a time or a duration in ms).
 */
public final class LifecycleEvent {
    /**
     * Both fields are final, so an event cannot change after it is posted.
     */
    public final LifecycleEvents.LifecycleType type;
    public final long value;

    public LifecycleEvent(LifecycleEvents.LifecycleType type, long value) {
        this.type = type;
        this.value = value;
    }
}
