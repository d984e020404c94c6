/*
 * A Dagger factory that builds a new ErrorSinkDispatcher on every get(). It passes in the set of
 * error sinks the injected provider returns at that moment, so the dispatcher receives whatever
 * sinks are bound into that set.
 */
package com.telbero.android.lib.controller.logger.remote;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

public final class ErrorSinkDispatcherProvider implements Factory<ErrorSinkDispatcher> {
    private final Provider<Set<ErrorSink>> sinks;

    @Override
    public final ErrorSinkDispatcher get() {
        return new ErrorSinkDispatcher(this.sinks.get());
    }

    private ErrorSinkDispatcherProvider(Provider<Set<ErrorSink>> provider) {
        assert provider != null;
        this.sinks = provider;
    }

    public static Factory<ErrorSinkDispatcher> create(Provider<Set<ErrorSink>> provider) {
        return new ErrorSinkDispatcherProvider(provider);
    }
}
