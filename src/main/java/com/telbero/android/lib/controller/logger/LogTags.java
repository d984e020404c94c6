package com.telbero.android.lib.controller.logger;

/**
 * Kinds of report the app sends to the backend's report endpoint; each is the last path segment of
 * the report URL (see {@code ReportClient}).
 */
public final class LogTags {
    /** An error report. */
    public static final String ERROR_EVENT = "error";
    /** A log report or an uploaded debug-log archive. */
    public static final String LOG_EVENT = "log";

    /**
     * Holds constants only and is never instantiated.
     */
    private LogTags() {
    }
}
