package com.telbero.android.lib.model.commands.server;

import java.util.Map;

/**
 * The answer to the server's widget procedure call: {@code remoteWidgetProcedureCallResponse}, parameters source, target, result, error.
 */
public class SGremoteWidgetProcedureCallResponse extends SGServerCommand {

    public SGremoteWidgetProcedureCallResponse(Map<String, Object> rpc) {
        super("remoteWidgetProcedureCallResponse");
        // A null result or error is left out, so only the other one is sent.
        putAll(rpc);
    }
}
