package com.telbero.android.lib.controller.logger.storage;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * File naming and listing shared by the debug-log chunk and archive stores: names carry a
 * zero-padded stamp that grows with each file, so name order is creation order.
 */
public final class LogFiles {
    /**
     * The last stamp handed out, shared by every store in the process and guarded by next() being
     * synchronized.
     */
    private static long lastStamp;

    private LogFiles() {
    }

    /** A new file {@code <prefix>-<stamp><suffix>} in the directory (created if missing). */
    public static synchronized File next(File directory, String prefix, String suffix) {
        directory.mkdirs();
        // Stamps never repeat or go back. Two calls in the same millisecond t get t and t+1, and a
        // clock set back keeps counting up.
        lastStamp = Math.max(lastStamp + 1, System.currentTimeMillis());
        // Fifteen digits keep all names the same length, so string order equals numeric order.
        // Current millisecond times have 13 digits.
        return new File(directory, prefix + "-" + String.format("%015d", lastStamp) + suffix);
    }

    /** The files with the prefix, oldest first or newest first. */
    public static File[] list(File directory, String prefix, boolean oldestFirst) {
        File[] files = directory.listFiles((dir, name) -> name.startsWith(prefix + "-"));
        if (files == null) {
            return new File[0];
        }
        Comparator<File> byName = Comparator.comparing(File::getName);
        Arrays.sort(files, oldestFirst ? byName : byName.reversed());
        return files;
    }

    public static void delete(File[] files) {
        if (files == null) {
            return;
        }
        for (File file : files) {
            file.delete();
        }
    }
}
