package com.telbero.android.lib.core.request.apiconnection.session;

/**
 * Callback interface for Connection status
 */
public interface ConnectionCallback {

    /**
     * @param isOpen Whether the connection is open
     */
    void setOpen(boolean isOpen);
}
