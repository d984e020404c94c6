package com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.model;

import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants.EngineEvent;
import com.telbero.android.lib.core.request.apiconnection.new_engine.commands.CommandRequest;

/**
 * A request waiting for its answer (or queued while the error view is shown).
 */
public class PendingRequest {

    public final String requestId;
    public final CommandRequest request;
    public final EngineEvent commandType;
    /** When the request was sent, in ms. */
    public long timestamp;

    /**
     * timestamp is not set here and stays 0 until the sender fills it in.
     */
    public PendingRequest(String requestId, CommandRequest request, EngineEvent commandType) {
        this.requestId = requestId;
        this.request = request;
        this.commandType = commandType;
    }
}
