package com.telbero.android.lib.model.commands.server;

import java.util.Map;

/**
 * A pipeline request: {@code pipelineRequest}; its parameters carry the serial the answer is matched by.
 */
public class SGpipelineRequest extends SGServerCommand {

    public SGpipelineRequest(Map<String, Object> pipelineRequest) {
        super("pipelineRequest");
        // The entries are copied flat into "p". A null map sends an empty "p".
        putAll(pipelineRequest);
    }
}
