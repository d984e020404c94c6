package com.telbero.android.lib.controller.logger;

/**
 * Bus event carrying a {@link LogEntry} from the log facade to the debug-log service.
 */
public class LogEntryEvent {
    /**
     * Posted once for every Logger call, whatever the print priority.
     */
    public final LogEntry entry;

    public LogEntryEvent(LogEntry entry) {
        this.entry = entry;
    }
}
