package com.telbero.android.lib.controller.logger;

import android.util.Log;

import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.logger.upload.UploadConfig;
import com.telbero.android.lib.controller.logger.upload.UploadConfigEvent;

/**
 * The app's static log facade. Each call writes the line to Android's log and posts it as a
 * {@link LogEntryEvent} on the app's event bus (once {@link #attach(ConfigStore)} gave it one), where
 * the debug-log service collects it for upload.
 * <p>
 * The optional boolean marks a line to be printed to Android's log even below {@link #printPriority};
 * every line is posted to the bus whatever its level.
 * <p>
 * The app graph provides an instance, built from the app's config store, that posts debug-log
 * settings to the logging service.
 */
public class Logger {
    /** Verbosities of a {@link LogEntry} (the numbering the upload worker writes as D, V, I, W, E). */
    public static final int DEBUG = 1;
    public static final int VERBOSE = 2;
    public static final int INFO = 3;
    public static final int WARN = 4;
    public static final int ERROR = 5;

    /** Lowest Android log priority printed without the flag ({@link Log#VERBOSE}: everything). */
    public static volatile int printPriority = Log.VERBOSE;

    /**
     * Volatile so that a bus set by attach on one thread is seen by all. While it is null, entries
     * skip the bus.
     */
    private static volatile ConfigStore eventBus;

    /** Gives the facade the app's event bus; entries are posted there from now on. */
    public static void attach(ConfigStore bus) {
        eventBus = bus;
    }

    public static void verbose(String tag, String message) {
        write(VERBOSE, tag, message, null, false);
    }

    public static void verbose(String tag, String message, boolean print) {
        write(VERBOSE, tag, message, null, print);
    }

    public static void debug(String tag, String message) {
        write(DEBUG, tag, message, null, false);
    }

    public static void debug(String tag, String message, boolean print) {
        write(DEBUG, tag, message, null, print);
    }

    /** A plain message, logged at debug level. */
    public static void log(String tag, String message) {
        write(DEBUG, tag, message, null, false);
    }

    public static void log(String tag, String message, boolean print) {
        write(DEBUG, tag, message, null, print);
    }

    /** A message with the exception that caused it, logged at error level. */
    public static void log(String tag, String message, Throwable throwable) {
        // This overload logs at ERROR, unlike the other log methods.
        write(ERROR, tag, message, throwable, false);
    }

    public static void info(String tag, String message) {
        write(INFO, tag, message, null, false);
    }

    public static void info(String tag, String message, boolean print) {
        write(INFO, tag, message, null, print);
    }

    public static void warn(String tag, String message) {
        write(WARN, tag, message, null, false);
    }

    public static void warn(String tag, String message, boolean print) {
        write(WARN, tag, message, null, print);
    }

    public static void error(String tag, String message) {
        write(ERROR, tag, message, null, false);
    }

    public static void error(String tag, String message, boolean print) {
        write(ERROR, tag, message, null, print);
    }

    public static void error(String tag, String message, Throwable throwable) {
        write(ERROR, tag, message, throwable, false);
    }

    static void write(int verbosity, String tag, String message, Throwable throwable, boolean print) {
        int priority = priorityOf(verbosity);
        // The flag bypasses printPriority. For example, with printPriority at Log.WARN, a debug
        // line prints only when print is true.
        if (print || priority >= printPriority) {
            // A null message or tag prints as "null" here, while the bus entry keeps the raw
            // values.
            String line = String.valueOf(message);
            if (throwable != null) {
                line = line + '\n' + Log.getStackTraceString(throwable);
            }
            Log.println(priority, String.valueOf(tag), line);
        }
        // Read once, so the null check and the post use the same bus even if attach runs in
        // between.
        ConfigStore bus = eventBus;
        if (bus != null) {
            bus.post(new LogEntryEvent(new LogEntry(verbosity, tag, message, throwable)));
        }
    }

    /**
     * Verbosity 1 maps to Log.DEBUG (3) and 2 to Log.VERBOSE (2). Any unknown value, such as 0 or
     * 6, maps to Log.ERROR.
     */
    static int priorityOf(int verbosity) {
        switch (verbosity) {
            case DEBUG:
                return Log.DEBUG;
            case VERBOSE:
                return Log.VERBOSE;
            case INFO:
                return Log.INFO;
            case WARN:
                return Log.WARN;
            default:
                return Log.ERROR;
        }
    }

    final ConfigStore configStore;

    /**
     * Only configureUpload uses this store; the static methods post to the attached bus.
     */
    public Logger(ConfigStore configStore) {
        this.configStore = configStore;
    }

    /**
     * Sets the periodic debug-log upload: every {@code timeIntervalSeconds} (at least 30 s); the
     * service replaces any earlier setting.
     */
    public void configureUpload(int timeIntervalSeconds, int countInterval, String[] tags) {
        configStore.post(new UploadConfigEvent(new UploadConfig(countInterval, timeIntervalSeconds, tags)));
    }
}
