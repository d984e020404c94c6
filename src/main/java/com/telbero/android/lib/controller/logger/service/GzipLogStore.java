package com.telbero.android.lib.controller.logger.service;

import android.content.Context;

import com.telbero.android.lib.controller.logger.storage.LogFiles;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip archives of the debug log ({@code <files>/sglog/<prefix>-<stamp>.gz}), each holding the
 * chunk files of one upload trigger concatenated in order.
 */
public class GzipLogStore {
    public static final String TAG = GzipLogStore.class.getSimpleName();
    private final String prefix;
    private final File directory;

    public GzipLogStore(String prefix, Context context) {
        this.prefix = prefix;
        // This is the same "sglog" directory LogChunkStore uses; listing tells the two apart by
        // prefix alone, not by suffix.
        this.directory = new File(context.getFilesDir(), "sglog");
    }

    public static List<File> toFileList(File[] files) {
        // A null array, as File.listFiles returns for a missing directory, becomes an empty,
        // modifiable list.
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    public static boolean hasFiles(List<File> files) {
        return files != null && !files.isEmpty();
    }

    /** Writes the sources, in list order, into one gzip file. */
    public static void compress(File target, List<File> sources) throws IOException {
        // If any source fails to open or read, the exception propagates and the partly written
        // target stays on disk.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(target))) {
            // One 8 KB buffer serves every source; each copy loop ends at end of stream.
            byte[] buffer = new byte[8192];
            for (File source : sources) {
                try (InputStream in = new FileInputStream(source)) {
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    /** A new archive file name (the file is created by {@link #compress}). */
    public File nextArchive() {
        return LogFiles.next(directory, prefix, ".gz");
    }

    /** The stored archives, oldest first. */
    public File[] listFiles() {
        return LogFiles.list(directory, prefix, true);
    }

    public void deleteFiles(File[] files) {
        LogFiles.delete(files);
    }
}
