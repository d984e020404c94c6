package com.telbero.android.lib.controller.json;

/**
 * Interface that wraps common methods of Serializing libraries like Gson or Flexjson.
 *
 */
@SuppressWarnings("SameReturnValue")
public interface JsonSerializer {

    /**
     * Turns any object into its JSON string.
     */
    String toJson(Object object);
}
