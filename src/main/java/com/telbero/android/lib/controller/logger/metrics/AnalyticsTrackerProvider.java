/*
 * A Dagger factory that builds a new AnalyticsTracker on every get() call. Each tracker gets the
 * Answers instance the injected provider returns at that moment. Instances come only from
 * create().
 */
package com.telbero.android.lib.controller.logger.metrics;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.crashlytics.android.answers.Answers;

public final class AnalyticsTrackerProvider implements Factory<AnalyticsTracker> {
    private final Provider<Answers> answersProvider;

    @Override
    public final AnalyticsTracker get() {
        return new AnalyticsTracker(this.answersProvider.get());
    }

    private AnalyticsTrackerProvider(Provider<Answers> provider) {
        // With assertions disabled, a null provider is stored and the failure surfaces as a
        // NullPointerException in get().
        assert provider != null;
        this.answersProvider = provider;
    }

    public static Factory<AnalyticsTracker> create(Provider<Answers> provider) {
        return new AnalyticsTrackerProvider(provider);
    }
}
