package com.telbero.android.lib.controller.logger.storage;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Chunk files of the debug log in the app's files directory ({@code <files>/sglog}), named
 * {@code <prefix>-<stamp>.log} with a stamp that grows with each chunk. A chunk is written into a
 * memory stream from {@link #openStream()} and stored by {@link #commit(OutputStream)}.
 */
public class LogChunkStore {
    private final String prefix;
    private final File directory;

    public LogChunkStore(String prefix, Context context) {
        this.prefix = prefix;
        this.directory = new File(context.getFilesDir(), "sglog");
    }

    /** A new in-memory stream for one chunk. */
    public static OutputStream openStream() {
        return new ByteArrayOutputStream();
    }

    /** Stores a stream from {@link #openStream()} as the next chunk file; an empty one is skipped. */
    public void commit(OutputStream stream) throws IOException {
        // The cast means only streams from openStream() may be passed; any other OutputStream
        // throws ClassCastException.
        byte[] bytes = ((ByteArrayOutputStream) stream).toByteArray();
        if (bytes.length == 0) {
            return;
        }
        // The name is taken only after the empty check, so an empty chunk creates no file and uses
        // up no stamp.
        File file = LogFiles.next(directory, prefix, ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }

    /** The stored chunks, newest first. */
    public File[] listFiles() {
        return LogFiles.list(directory, prefix, false);
    }

    public void deleteFiles(File[] files) {
        LogFiles.delete(files);
    }
}
