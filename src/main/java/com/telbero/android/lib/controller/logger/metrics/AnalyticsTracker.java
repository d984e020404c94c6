package com.telbero.android.lib.controller.logger.metrics;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

/**
 * Sends lifecycle metrics to Fabric Answers, each as a custom event named after the metric with
 * its value as the {@code "value"} attribute.
 */
public final class AnalyticsTracker implements AnalyticsSink {
    private final Answers answers;

    public AnalyticsTracker(Answers answers) {
        this.answers = answers;
    }

    @Override
    public void record(LifecycleEvents.LifecycleType type, long value) {
        // The event name is the enum constant's name, so renaming a LifecycleType constant renames
        // its events in Answers.
        answers.logCustom(new CustomEvent(type.name()).putCustomAttribute("value", value));
    }
}
