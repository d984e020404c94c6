/*
 * Mutable labelling state that a FileUploader reads and changes on each file. The upload worker
 * sets the reason and count before a batch.
 */
package com.telbero.android.lib.controller.logger.upload;

import java.util.Objects;

public final class UploadState {
    public int count;
    public String reason = "";

    /**
     * The constructor is package-private, so only the upload package creates this state, in
     * practice as a FileUploader's field.
     */
    UploadState() {
    }

    public boolean hasReason() {
        // A null or empty reason counts as no reason.
        return (this.reason == null || Objects.equals(this.reason, "")) ? false : true;
    }
}
