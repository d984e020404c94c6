/*
 * A Dagger factory that builds a new AnalyticsDispatcher on every get() call. Each dispatcher gets
 * an AnalyticsSink fetched from the injected provider at that moment. Instances come only from
 * create().
 */
package com.telbero.android.lib.controller.logger.metrics;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsDispatcherProvider implements Factory<AnalyticsDispatcher> {
    private final Provider<AnalyticsSink> sinkProvider;

    @Override
    public final AnalyticsDispatcher get() {
        return new AnalyticsDispatcher(this.sinkProvider.get());
    }

    private AnalyticsDispatcherProvider(Provider<AnalyticsSink> provider) {
        // Java assertions are off by default, so a null provider usually passes here and fails
        // only at the first get().
        assert provider != null;
        this.sinkProvider = provider;
    }

    public static Factory<AnalyticsDispatcher> create(Provider<AnalyticsSink> provider) {
        return new AnalyticsDispatcherProvider(provider);
    }
}
