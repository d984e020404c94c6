/*
 * Routes every answer to a data request, success and error alike, to the web view named in its job
 * id and raises that view's dataResponse event. Both callbacks share one path and differ only in
 * whether the int is an HTTP status or an error code.
 */
package com.telbero.android.lib.controller.ads;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONArray;

/**
 * Delivers data responses to the asking web view as its {@code dataResponse} event with the
 * arguments {@code [serial, status, body, bodyContentType]}.
 */
public class DefaultAdController implements AdController {

    private static final String TAG = DefaultAdController.class.getSimpleName();

    private final WebViewHost webViewHost;

    public DefaultAdController(WebViewHost webViewHost) {
        this.webViewHost = webViewHost;
    }

    @Override
    public void handleResponse(String serial, int status, String body, String bodyContentType) {
        deliver(serial, status, body, bodyContentType);
    }

    @Override
    public void onDataRequestError(String serial, int code, String body, String bodyContentType) {
        deliver(serial, code, body, bodyContentType);
    }

    private void deliver(String jobId, int status, String body, String bodyContentType) {
        // Only a colon after at least one character counts, so a null id or one like ':5' finds no
        // web view; '42:7' looks up view 42.
        int colon = jobId != null ? jobId.indexOf(':') : -1;
        SGWebView webView = null;
        if (colon > 0) {
            try {
                webView = webViewHost.getWebView(Long.parseLong(jobId.substring(0, colon)));
            } catch (NumberFormatException e) {
                // A view id that is not a number, as in 'ab:7', is treated like an unknown view.
                webView = null;
            }
        }
        if (webView == null) {
            Logger.warn(TAG, "no web view for the data response " + jobId);
            return;
        }
        JSONArray arguments = new JSONArray();
        // Only the part after the first colon goes back to the page, so '42:7:3' sends serial
        // '7:3'.
        arguments.put(jobId.substring(colon + 1));
        arguments.put(status);
        // JSON null keeps the array at four entries when body or type is missing.
        arguments.put(body != null ? body : org.json.JSONObject.NULL);
        arguments.put(bodyContentType != null ? bodyContentType : org.json.JSONObject.NULL);
        webView.getEventCallHelper().fireEvent("dataResponse", arguments);
    }
}
