/*
 * Persists and ships log entries for the upload thread. Queued entries are written through a
 * LogBuffer bound to a fresh chunk stream and committed to the chunk store. On a trigger, the
 * buffer is flushed and the chunk files are compressed in reversed order into the next gzip
 * archive. The chunks are then deleted, every archive is uploaded, and only archives that uploaded
 * successfully are deleted. Archives that failed remain on disk for the next trigger.
 */
package com.telbero.android.lib.controller.logger.service;

import com.telbero.android.lib.controller.logger.LogBuffer;
import com.telbero.android.lib.controller.logger.LogEntry;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.storage.LogChunkStore;
import com.telbero.android.lib.controller.logger.upload.FileUploader;
import com.telbero.android.lib.controller.logger.upload.UploadScheduler;
import com.telbero.android.lib.controller.logger.upload.UploadState;
import com.telbero.android.lib.controller.logger.upload.UploadTrigger;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;

class LogUploadWorker implements UploadTrigger {
    static final String TAG = LogUploadWorker.class.getSimpleName();
    private final LogBuffer buffer;
    private final LogChunkStore chunkStore;
    /**
     * The service adds to this queue only inside runnables posted to the upload thread's handler.
     * It is emptied by drainEntries during flushBuffer.
     */
    final Deque<LogEntry> entries;
    private final GzipLogStore gzipStore;
    /**
     * Stays null until the service handles the first upload configuration, then is replaced on
     * each new one.
     */
    UploadScheduler scheduler;
    private final FileUploader uploader;

    @Override
    public final void onUploadTriggered(String reason) {
        Logger.info(TAG, "Log upload triggered by: " + reason);
        try {
            flushBuffer();
            File[] chunkFiles = this.chunkStore.listFiles();
            String compressMessage = "Nothing to compress - file collection is emtpy";
            List<File> chunkList = GzipLogStore.toFileList(chunkFiles);
            if (GzipLogStore.hasFiles(chunkList)) {
                Collections.reverse(chunkList);
                GzipLogStore.compress(this.gzipStore.nextArchive(), chunkList);
                compressMessage = "Successfully compressed files: " + chunkList;
            }
            Logger.info(GzipLogStore.TAG, compressMessage);
            // This is reached only if compression did not throw, so a failed compression leaves
            // the chunk files in place for the next trigger.
            this.chunkStore.deleteFiles(chunkFiles);
            File[] archives = this.gzipStore.listFiles();
            FileUploader fileUploader = this.uploader;
            // Starts empty so that, when no archive exists, the deletion at the end removes
            // nothing.
            File[] uploadedFiles = new File[0];
            String uploadMessage = "Nothing to upload - file collection is emtpy";
            if (FileUploader.hasFiles(archives)) {
                UploadState uploadState = fileUploader.state;
                // Setting the reason and zeroing the count makes the first uploaded archive carry
                // the "[debug log]" label and later ones "[following log]".
                uploadState.reason = reason;
                uploadState.count = 0;
                uploadedFiles = fileUploader.upload(archives);
                uploadMessage = "Successfully uploaded files: " + Arrays.toString(uploadedFiles);
            }
            Logger.info(FileUploader.TAG, uploadMessage);
            // Only the archives the uploader reports as sent are removed. Failed archives are
            // uploaded again on the next trigger.
            this.gzipStore.deleteFiles(uploadedFiles);
        } catch (Exception e) {
            Logger.error(TAG, "Log upload failed.", e);
        }
        Logger.info(TAG, "Log upload completed.");
    }

    LogUploadWorker(LogBuffer logBuffer, LogChunkStore logChunkStore, GzipLogStore gzipLogStore, FileUploader fileUploader) {
        this.buffer = logBuffer;
        this.chunkStore = logChunkStore;
        this.gzipStore = gzipLogStore;
        this.uploader = fileUploader;
        // The initial capacity of 64 is only a starting size, because ArrayDeque grows as entries
        // arrive.
        this.entries = new ArrayDeque(64);
    }

    /**
     * Removes entries oldest first and writes each with a one-letter level code. An unknown
     * verbosity throws AssertionError after that entry has been polled. AssertionError is an
     * Error, so it escapes both flushBuffer's IOException handler and onUploadTriggered's
     * Exception handler.
     */
    private void drainEntries(LogBuffer logBuffer) {
        while (!this.entries.isEmpty()) {
            LogEntry entry = this.entries.pollFirst();
            switch (entry.verbosity) {
                case Logger.DEBUG:
                    logBuffer.write(entry.tag, "D", entry.message, entry.throwable);
                    break;
                case Logger.VERBOSE:
                    logBuffer.write(entry.tag, "V", entry.message, entry.throwable);
                    break;
                case Logger.INFO:
                    logBuffer.write(entry.tag, "I", entry.message, entry.throwable);
                    break;
                case Logger.WARN:
                    logBuffer.write(entry.tag, "W", entry.message, entry.throwable);
                    break;
                case Logger.ERROR:
                    logBuffer.write(entry.tag, "E", entry.message, entry.throwable);
                    break;
                default:
                    throw new AssertionError("Unsupported SGVerbosity value.");
            }
        }
    }

    void flushBuffer() {
        try {
            // If opening the stream fails, the catch runs before any entry is drained, so the
            // queued entries wait for the next flush.
            OutputStream stream = LogChunkStore.openStream();
            LogBuffer logBuffer = this.buffer;
            logBuffer.stream = stream;
            // Each flush rebinds the shared buffer to a new stream and a new auto-flushing writer,
            // so entries from this flush go into a new chunk.
            logBuffer.writer = new PrintWriter(logBuffer.stream, true);
            drainEntries(this.buffer);
            logBuffer.stream.flush();
            // The stream is flushed first so that the committed chunk holds every entry written
            // above.
            this.chunkStore.commit(logBuffer.stream);
        } catch (IOException e) {
            Logger.error(TAG, "Saving log buffer to persistent storage failed.", e);
        }
    }
}
