package com.telbero.android.lib.controller.webview.pipeline;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.logger.Logger2;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pipeline requests of the pages: a page's request goes to the server (matched by its serial), and
 * the answer, or the error when the request failed, goes back to the page that asked as the event
 * {@code pipelineResponse} with {@code {"serial", "output", "error"}}.
 */
public class PipelineController {

    public static final String TAG = "PipelineController";

    final ActionController actionController;
    final WebViewHost webViewHost;
    /** serial -> id of the web view that sent the request */
    final Map<String, Long> pendingRequests = new HashMap<String, Long>();

    public PipelineController(ActionController actionController, WebViewHost webViewHost) {
        this.actionController = actionController;
        this.webViewHost = webViewHost;
    }

    /**
     * Sends a page's pipeline request ({@code "serial"} among its entries) to the server.
     */
    public void sendPipelineRequest(SGWebView webView, Map<String, Object> request) {
        Object serial = request.get("serial");
        if (serial != null && webView != null) {
            synchronized (this.pendingRequests) {
                this.pendingRequests.put(String.valueOf(serial), webView.getUniqueId());
            }
        }
        this.actionController.sendPipelineRequest(request);
    }

    /**
     * Hands the answer (or the error) of the request with this serial to the page that sent it.
     *
     * @return false when no page waits for the serial
     */
    public boolean sendPipelineResponse(String serial, Object output, Map<String, Object> error) {
        Long webViewId;
        synchronized (this.pendingRequests) {
            webViewId = this.pendingRequests.remove(serial);
        }
        SGWebView webView = webViewId != null ? this.webViewHost.getWebView(webViewId) : null;
        if (webView == null || webView.getEventCallHelper() == null) {
            Logger2.warn(TAG, "No web view waits for the pipeline response with serial " + serial);
            return false;
        }
        JSONObject response = new JSONObject();
        try {
            response.put("serial", serial);
            response.put("output", output == null ? JSONObject.NULL : JSONObject.wrap(output));
            response.put("error", error == null ? JSONObject.NULL : new JSONObject(error));
        } catch (org.json.JSONException e) {
            Logger2.error(TAG, "pipeline response: " + e.getMessage());
        }
        webView.getEventCallHelper().fireEvent("pipelineResponse", new JSONArray().put(response));
        return true;
    }
}
