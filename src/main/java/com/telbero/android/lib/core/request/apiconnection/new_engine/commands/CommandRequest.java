package com.telbero.android.lib.core.request.apiconnection.new_engine.commands;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One request to the server: {@code {"ver": version, "headers": {name: value}, "cmds": [command]}},
 * each command {@code {"c": name, "p": {parameters}}}; the headers are the stored variables.
 */
public class CommandRequest {

    public final List<JSONObject> commands;
    public final HashMap<String, String> headers;
    public final String version;

    public CommandRequest(List<JSONObject> commands, HashMap<String, String> headers, String version) {
        this.commands = commands;
        this.headers = headers;
        this.version = version;
    }

    /**
     * @return the JSON request body
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("ver", version);
            // Null headers still give an empty "headers" object, so the key is always present.
            json.put("headers", new JSONObject(headers != null ? headers : new HashMap<String, String>()));
            JSONArray cmds = new JSONArray();
            // commands must not be null; their order is kept in "cmds".
            for (JSONObject command : commands) {
                cmds.put(command);
            }
            json.put("cmds", cmds);
        } catch (JSONException e) {
            // Rethrown unchecked, since toString cannot declare a checked exception.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
