package com.telbero.android.lib.controller.logger;

/**
 * One log line as the debug-log service stores it: verbosity (1 debug, 2 verbose, 3 info, 4 warn,
 * 5 error, see {@link Logger}), tag, message and the optional exception.
 */
public class LogEntry {
    /**
     * Uses the Logger numbering, not Android's: 1 is debug and 2 is verbose.
     */
    public final int verbosity;
    public final String tag;
    public final String message;
    /**
     * Null when the line carries no exception.
     */
    public final Throwable throwable;

    public LogEntry(int verbosity, String tag, String message, Throwable throwable) {
        this.verbosity = verbosity;
        this.tag = tag;
        this.message = message;
        this.throwable = throwable;
    }
}
