package com.telbero.android.lib.controller.logger.d.a.a;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.b.a.a.AnalyticsKit;

public final class AnalyticsTrackerProvider implements Factory<AnalyticsTracker> {
    private final Provider<AnalyticsKit> tracker;

    @Override
    public final AnalyticsTracker get() {
        // Asks the provider for a tracker on every call and wraps it in a new AnalyticsTracker.
        return new AnalyticsTracker(this.tracker.get());
    }

    private AnalyticsTrackerProvider(Provider<AnalyticsKit> provider) {
        // Only enforced with assertions on; a null provider otherwise surfaces as an exception in
        // get().
        assert provider != null;
        this.tracker = provider;
    }

    public static Factory<AnalyticsTracker> create(Provider<AnalyticsKit> provider) {
        return new AnalyticsTrackerProvider(provider);
    }
}
