package com.telbero.android.lib.controller.logger.remote;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Hands each error or log report to every sink of the set it was built with.
 */
public final class ErrorSinkDispatcher implements ErrorSink {
    private final List<ErrorSink> sinks;

    public ErrorSinkDispatcher(Set<ErrorSink> sinks) {
        // The set is copied into a list, so later changes to the set do not reach this dispatcher;
        // a null set throws here.
        this.sinks = new ArrayList<>(sinks);
    }

    @Override
    public void reportError(String message) {
        for (ErrorSink sink : sinks) {
            sink.reportError(message);
        }
    }

    @Override
    public void reportLog(String message) {
        for (ErrorSink sink : sinks) {
            sink.reportLog(message);
        }
    }
}
