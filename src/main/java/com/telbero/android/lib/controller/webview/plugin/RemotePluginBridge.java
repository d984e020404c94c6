/*
 * Outgoing traffic (a widget's call, a widget's answer) is packed into plain maps and handed to
 * the ActionController. Incoming traffic (a plugin's answer, a server call to a widget) is packed
 * into a JSON object and fired as an event on the web view whose numeric id sits under "webview"
 * in the target map. The only state is the controller, so the methods can be called in any order.
 */
package com.telbero.android.lib.controller.webview.plugin;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remote procedure calls between the pages' widgets and the server's plugins: a widget's call
 * goes to the server (its web view named in {@code source.webview}); the server's answer and the
 * server's calls to a widget reach the web view named in {@code target.webview} as the events
 * {@code remotePluginProcedureCallResponse} and {@code remoteWidgetProcedureCall}; a widget's answer
 * goes back to the server.
 */
public class RemotePluginBridge {

    public static final String TAG = "RemotePluginBridge";

    final ActionController actionController;

    public RemotePluginBridge(ActionController actionController) {
        this.actionController = actionController;
    }

    /**
     * Writes the calling web view's id into the caller's own source map, as a string (id 42
     * becomes "42"). So source must be non-null and mutable, or the put throws.
     */
    public void callPlugin(SGWebView webView, Map source, Map target, String functionName, List params) {
        Map<String, Object> rpc = new HashMap<String, Object>();
        source.put("webview", String.valueOf(webView.getUniqueId()));
        rpc.put("source", source);
        rpc.put("target", target);
        rpc.put("functionName", functionName);
        rpc.put("params", params);
        this.actionController.sendRemotePluginProcedureCall(rpc);
    }

    /**
     * Nulls become JSONObject.NULL in putAll, so the event argument always carries all four keys.
     * It is delivered to the web view named by target, not by source.
     */
    public void onPluginResponse(Map source, Map target, List result, Map error) {
        JSONObject response = new JSONObject();
        putAll(response, "source", source, "target", target, "result", result, "error", error);
        fireToWebView(target, "remotePluginProcedureCallResponse", response);
    }

    public void callWidget(Map source, Map target, String functionName, List params) {
        JSONObject call = new JSONObject();
        putAll(call, "source", source, "target", target, "functionName", functionName, "params", params);
        fireToWebView(target, "remoteWidgetProcedureCall", call);
    }

    /**
     * Nulls stay plain null values in this map, unlike the JSON events built for the web views.
     */
    public void onWidgetResponse(Map source, Map target, List result, Map error) {
        Map<String, Object> rpc = new HashMap<String, Object>();
        rpc.put("source", source);
        rpc.put("target", target);
        rpc.put("result", result);
        rpc.put("error", error);
        this.actionController.sendRemoteWidgetProcedureCallResponse(rpc);
    }

    /**
     * Reads alternating key/value pairs: ("a", 1, "b") puts only "a", because the loop needs i + 1
     * in range. Keys must be Strings, or the cast throws ClassCastException. JSONObject.wrap turns
     * maps and lists into JSONObject and JSONArray. A pair that fails is logged and the rest are
     * still put.
     */
    private static void putAll(JSONObject json, Object... keysAndValues) {
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            try {
                Object value = keysAndValues[i + 1];
                json.put((String) keysAndValues[i], value == null ? JSONObject.NULL : JSONObject.wrap(value));
            } catch (org.json.JSONException e) {
                Logger.error(TAG, e.getMessage());
            }
        }
    }

    /**
     * The id is parsed from its string form, so 42, 42L and "42" all find the same web view. "abc"
     * or 42.0 only logs a warning. A missing target, id, web view or event helper drops the event
     * with a warning, and the argument is sent wrapped in a one-element array.
     */
    private void fireToWebView(Map target, String event, JSONObject argument) {
        SGWebView webView = null;
        try {
            Object id = target == null ? null : target.get("webview");
            if (id != null) {
                webView = AppContainer.getInstance().controllerSet.webViewHost.getWebView(Long.parseLong(String.valueOf(id)));
            }
        } catch (NumberFormatException e) {
            Logger.warn(TAG, "invalid web view id in " + target);
        }
        if (webView == null || webView.getEventCallHelper() == null) {
            Logger.warn(TAG, "No web view for " + event + " to " + target, true);
            return;
        }
        webView.getEventCallHelper().fireEvent(event, new JSONArray().put(argument));
    }
}
