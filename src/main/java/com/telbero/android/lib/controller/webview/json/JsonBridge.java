package com.telbero.android.lib.controller.webview.json;

import com.telbero.android.lib.controller.json.JsonSerializer;
import com.telbero.android.lib.core.cache.Cache;

/**
 * Part of the dependency graph: the cache and the JSON serializer the pages' data goes through.
 */
public class JsonBridge {

    public final Cache cache;
    public final JsonSerializer serializer;

    /**
     * Only stores the two references; neither is copied or checked here.
     */
    public JsonBridge(Cache cache, JsonSerializer serializer) {
        this.cache = cache;
        this.serializer = serializer;
    }
}
