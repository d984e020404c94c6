/*
 * Uploads files one by one to the report client's log endpoint and returns only the files that
 * were accepted. The shared UploadState labels each upload. While a reason is set, the first file
 * is marked as the debug log and later files as following logs, and the reason is cleared once
 * three files have used it.
 */
package com.telbero.android.lib.controller.logger.upload;

import okhttp3.MediaType;

import com.telbero.android.lib.controller.report.ReportClient;
import com.telbero.android.lib.controller.logger.LogTags;
import com.telbero.android.lib.controller.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public class FileUploader {
    public static final String TAG = FileUploader.class.getSimpleName();
    public static final String endpoint = LogTags.LOG_EVENT;
    public static final MediaType contentType = ReportClient.LOG_CONTENT_TYPE;
    public final UploadState state = new UploadState();

    /**
     * Returns true for any non-empty array. A null array throws a NullPointerException.
     */
    public static boolean hasFiles(File... files) {
        return files.length != 0;
    }

    public File[] upload(File... files) {
        String description;
        ArrayList uploaded = new ArrayList(files.length);
        for (File file : files) {
            Map<String, String> params = ReportClient.baseParams();
            UploadState uploadState = this.state;
            if (!uploadState.hasReason()) {
                description = "";
            } else {
                // With reason "Backgrounding" and count 0, the first file is labelled
                // "Backgrounding [debug log]" and the count becomes 1. The second and third files
                // get "Backgrounding [following log]", and the count reaches 3, which clears the
                // reason. A fourth file is then sent with an empty label, and the count resets to
                // 0.
                description = uploadState.count > 0 ? uploadState.reason + " [following log]" : uploadState.reason + " [debug log]";
            }
            uploadState.count = uploadState.hasReason() ? uploadState.count + 1 : 0;
            if (3 <= uploadState.count) {
                uploadState.reason = "";
            }
            params.put("errorDescription", description);
            // A failed file is only logged and left out of the result, so the caller keeps it for
            // a later attempt. The count has still advanced for it.
            if (ReportClient.upload(endpoint, params, file, contentType)) {
                uploaded.add(file);
                Logger.debug(TAG, "Upload in progress... Uploaded: " + file);
            } else {
                Logger.warn(TAG, "Upload in progress... Failed to upload: " + file);
            }
        }
        // Successful files keep their input order.
        return (File[]) uploaded.toArray(new File[uploaded.size()]);
    }
}
