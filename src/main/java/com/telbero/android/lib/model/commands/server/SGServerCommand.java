/*
 * Base class for commands sent to the server. Subclasses pass a command name to the constructor
 * and fill parameters through put and putAll, and toJsonObject turns these into {"c": name, "p":
 * {...}}. For example, SGgetPage("/home", false) yields
 * {"c":"getPage","p":{"path":"/home","force":false}}, while a null path leaves only force in p.
 */
package com.telbero.android.lib.model.commands.server;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command the app sends to the server: {@code {"c": name, "p": {parameters}}}. Null parameters
 * are left out.
 */
public abstract class SGServerCommand {

    private final String name;
    /**
     * A LinkedHashMap iterates in insertion order. A key put twice keeps its first position but
     * takes the later value.
     */
    protected final Map<String, Object> parameters = new LinkedHashMap<>();

    protected SGServerCommand(String name) {
        this.name = name;
    }

    protected final void put(String key, Object value) {
        parameters.put(key, value);
    }

    protected final void putAll(Map<String, ?> values) {
        // A null map is ignored, so SGpipelineRequest built with null sends an empty p object.
        if (values != null) {
            parameters.putAll(values);
        }
    }

    /**
     * @return the command as JSON
     */
    public JSONObject toJsonObject() {
        JSONObject command = new JSONObject();
        try {
            JSONObject params = new JSONObject();
            for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
                if (parameter.getValue() != null) {
                    // Null values are skipped rather than written as JSON null. JSONObject.wrap
                    // turns maps, collections and arrays into JSONObject or JSONArray.
                    params.put(parameter.getKey(), JSONObject.wrap(parameter.getValue()));
                }
            }
            command.put("c", name);
            command.put("p", params);
        } catch (JSONException e) {
            // On Android, JSONObject.put rejects NaN and infinite numbers, so a NaN latitude in
            // setLocation ends up here. The checked JSONException becomes an unchecked
            // IllegalArgumentException.
            throw new IllegalArgumentException("command " + name + " can't be written as JSON", e);
        }
        return command;
    }
}
