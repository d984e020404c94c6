/*
 * A stateless Dagger factory held as a single shared instance. Each get() still returns a new
 * ErrorReportSink.
 */
package com.telbero.android.lib.controller.logger.remote;

import dagger.internal.Factory;

public final class ErrorReportSinkProvider implements Factory<ErrorReportSink> {
    private static final ErrorReportSinkProvider INSTANCE = new ErrorReportSinkProvider();

    @Override
    public final ErrorReportSink get() {
        return new ErrorReportSink();
    }

    public static Factory<ErrorReportSink> getInstance() {
        return INSTANCE;
    }
}
