package com.telbero.android.lib.controller.logger.remote.event;

import com.telbero.android.lib.controller.logger.remote.ErrorSink;

/**
 * Reports messages remotely: {@link #log} as a log report, {@link #report} as an error report,
 * through the error sink it was built with.
 */
public class EventLogger {
    /**
     * Final but not checked, so a null sink throws only when log() or report() is called.
     */
    private final ErrorSink sink;

    public EventLogger(ErrorSink sink) {
        this.sink = sink;
    }

    public void log(String message) {
        sink.reportLog(message);
    }

    public void report(String message) {
        sink.reportError(message);
    }
}
