/*
 * Sends error and log messages as remote report events. Each report merges the client's base
 * parameters with a truncated description. The two public methods differ only in the event tag
 * passed down.
 */
package com.telbero.android.lib.controller.logger.remote;

import com.telbero.android.lib.controller.report.ReportClient;
import com.telbero.android.lib.controller.logger.LogTags;

import java.util.HashMap;

public final class ErrorReportSink implements ErrorSink {
    @Override
    public final void reportError(String message) {
        report(message, LogTags.ERROR_EVENT);
    }

    @Override
    public final void reportLog(String message) {
        report(message, LogTags.LOG_EVENT);
    }

    private static void report(String message, String eventType) {
        HashMap params = new HashMap();
        params.putAll(ReportClient.baseParams());
        // Keeps at most the first 1023 characters, so a 2000-character message is cut to 1023 and
        // a 10-character one is sent whole. A null message throws a NullPointerException here.
        params.put("errorDescription", message.substring(0, Math.min(message.length(), 1023)));
        ReportClient.send(eventType, params, "");
    }
}
