package com.telbero.android.lib.controller.logger;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats log entries into the current chunk stream: one line
 * {@code <time> <level>/<tag>: <message>} per entry, followed by the stack trace if there is one.
 * The upload worker sets {@link #stream} and {@link #writer} for each chunk.
 */
public class LogBuffer {
    public OutputStream stream;
    public PrintWriter writer;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    /**
     * The worker must set writer first; with no writer this throws NullPointerException.
     */
    public void write(String tag, String level, String message, Throwable throwable) {
        // The time is taken when the entry is written, not when it was logged.
        writer.println(timeFormat.format(new Date()) + " " + level + "/" + tag + ": " + message);
        if (throwable != null) {
            throwable.printStackTrace(writer);
        }
    }
}
