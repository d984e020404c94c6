package com.telbero.android.lib.controller.webview.pipeline;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.WebViewHost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Answers of the pipeline requests: the answer, or the error when the request failed, goes to the
 * pages as the event {@code pipelineResponse} with {@code {"serial", "output", "error"}} (the page
 * that asked knows its serial).
 */
public class PipelineController {

    public static final String TAG = "PipelineController";

    final ActionController actionController;
    final WebViewHost webViewHost;

    public PipelineController(ActionController actionController, WebViewHost webViewHost) {
        this.actionController = actionController;
        this.webViewHost = webViewHost;
    }

    /**
     * @return the number of pages that got the answer
     */
    public int sendPipelineResponse(String serial, Object output, Map<String, Object> error) {
        JSONObject response = new JSONObject();
        try {
            response.put("serial", serial);
            // A null output is stored as JSONObject.NULL, so the key is present with a null value.
            response.put("output", output == null ? JSONObject.NULL : JSONObject.wrap(output));
            response.put("error", error == null ? JSONObject.NULL : new JSONObject(error));
        } catch (org.json.JSONException e) {
            Logger.error(TAG, "pipeline response: " + e.getMessage());
        }
        // The answer is dispatched, not scheduled: with no page registered for pipelineResponse it
        // is not kept, only logged. Every registered page gets it and picks its own answer by
        // serial.
        int count = AppContainer.instance.controllerSet.eventBridge.dispatchEvent("pipelineResponse", new JSONArray().put(response));
        if (count == 0) {
            Logger.warn(TAG, "No page waits for the pipeline response with serial " + serial);
        }
        return count;
    }
}
