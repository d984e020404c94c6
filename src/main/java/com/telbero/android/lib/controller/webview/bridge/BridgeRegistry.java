package com.telbero.android.lib.controller.webview.bridge;

/**
 * Part of the dependency graph (module of the web-view client); nothing reads it beyond the graph.
 */
public class BridgeRegistry {

    public BridgeRegistry() {
    }
}
