package com.telbero.android.lib.model.commands.server;

import java.util.Map;

/**
 * A plugin procedure call to the server: {@code remotePluginProcedureCall}, parameters source, target, functionName, params.
 */
public class SGremotePluginProcedureCall extends SGServerCommand {

    public SGremotePluginProcedureCall(Map<String, Object> rpc) {
        super("remotePluginProcedureCall");
        // The entries are copied flat into "p". A null map sends an empty "p".
        putAll(rpc);
    }
}
