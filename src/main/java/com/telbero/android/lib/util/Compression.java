package com.telbero.android.lib.util;

import com.telbero.android.app.SGAbstractApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stores cache content gzip-compressed in a file of the app's cache directory. The file's name
 * (the "data URL") is what the cache keeps in its row.
 */
public final class Compression {

    private Compression() {
    }

    /**
     * Compresses the data into a file of the cache directory.
     *
     * @param data            the data
     * @param existingDataUrl the file name an earlier version of the entry used (reused), or null/empty
     * @return the file name, or "" if the file can't be written (reads of "" give null)
     */
    public static String compress(byte[] data, String existingDataUrl) {
        // Reusing the earlier name overwrites that file in place, so the data URL kept in the
        // cache row stays valid. New files are named "sgcache-" plus a random UUID plus ".gz".
        String name = (existingDataUrl != null && existingDataUrl.length() > 0)
                ? existingDataUrl : "sgcache-" + UUID.randomUUID() + ".gz";
        File file = new File(cacheDir(), name);
        // FileOutputStream truncates an existing file. Closing the gzip stream writes its trailer,
        // and a failure during close also lands in the catch.
        try (OutputStream out = new GZIPOutputStream(new FileOutputStream(file))) {
            out.write(data);
        } catch (IOException e) {
            // The partial file is removed so it is never read back as truncated gzip. When the
            // name was reused, this also deletes the earlier content.
            file.delete();
            return "";
        }
        return name;
    }

    /**
     * @param dataUrl the file name {@link #compress} returned
     * @return the decompressed data, or null if the file is missing or unreadable
     */
    public static byte[] decompress(String dataUrl) {
        if (dataUrl == null || dataUrl.length() == 0) {
            return null;
        }
        // The whole entry is decompressed into memory.
        File file = new File(cacheDir(), dataUrl);
        try (InputStream in = new GZIPInputStream(new FileInputStream(file))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    private static File cacheDir() {
        // Needs the application instance to exist before any compress or decompress call.
        return SGAbstractApplication.getInstance().getCacheDir();
    }
}
