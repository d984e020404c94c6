package com.telbero.android.lib.model.commands.server;

/**
 * Tells the server the app started: {@code appStart}; the server answers with the boot app.
 */
public class SGappStart extends SGServerCommand {

    public SGappStart(String shopNumber, String appId, String version, String codebase, String sessionId, String lastIdentifier) {
        // Null arguments are dropped from "p"; for example, a null sessionId sends no sessionId
        // key.
        super("appStart");
        put("shopNumber", shopNumber);
        put("appId", appId);
        put("version", version);
        put("codebase", codebase);
        put("sessionId", sessionId);
        put("lastIdentifier", lastIdentifier);
    }
}
