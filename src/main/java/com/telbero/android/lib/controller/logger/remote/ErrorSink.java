package com.telbero.android.lib.controller.logger.remote;

/**
 * Somewhere error and log reports go (the backend's report endpoint, or several sinks at once).
 */
public interface ErrorSink {
    /**
     * Receives the full message; a sink may shorten it, as ErrorReportSink keeps 1023 characters.
     */
    void reportError(String message);

    void reportLog(String message);
}
