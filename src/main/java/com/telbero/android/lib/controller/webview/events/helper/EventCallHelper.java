package com.telbero.android.lib.controller.webview.events.helper;

import android.os.Looper;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends events and data from the app to the page's JavaScript lib: each event is the call
 * {@code SGEvent.__call(name, [arguments])} ({@link #toScript}). Events are queued until the page
 * has told that its lib is defined; {@link #flushEventCalls()} (called by the web view when the lib
 * state arrives) sends the queue. Calls from other threads are posted to the UI thread.
 */
public class EventCallHelper {

    /** the JavaScript object of the page's lib that receives the events */
    public static final String JS_RECEIVER = "SGEvent";

    /**
     * The runtime class name, so a subclass logs under its own name.
     */
    protected final String tag = getClass().getSimpleName();
    protected final SGWebView webView;
    /**
     * Guarded by this; holds finished scripts in the order they were fired.
     */
    private final List<String> queuedCalls = new ArrayList<String>();
    /** true once the events may go to the page (lib defined), until the next content loads */
    private boolean pageReady = false;

    public EventCallHelper(SGWebView webView) {
        this.webView = webView;
    }

    /**
     * @return the script that calls the page's lib with the event and its arguments
     */
    public static String toScript(String event, JSONArray arguments) {
        // JSONObject.quote turns the name into a JavaScript string literal. The call does nothing
        // when the lib is missing, so a script run too early has no effect and throws no error.
        // For example, toScript("ping", null) calls r.__call("ping",[]).
        return "(function(){var r=window." + JS_RECEIVER + ";if(r&&r.__call){r.__call(" + JSONObject.quote(event) + ","
                + (arguments != null ? arguments.toString() : "[]") + ");}})();";
    }

    /** a new page is loading: events wait for its lib */
    public void onContentLoading() {
        // Reset under the lock, so any fireEvent after this point queues its script.
        synchronized (this) {
            this.pageReady = false;
        }
        // The JavaScript helper is reset as well, so the new page's lib state is asked for once
        // that page finishes.
        if (this.webView != null && this.webView.getJavascriptCallHelper() != null) {
            this.webView.getJavascriptCallHelper().onContentLoading();
        }
    }

    /**
     * Sends the queued events (the lib of the page is defined now).
     */
    public void flushEventCalls() {
        List<String> calls;
        synchronized (this) {
            this.pageReady = true;
            // Copy and clear under the lock, then run the scripts outside it, so evaluate never
            // runs while the lock is held.
            calls = new ArrayList<String>(this.queuedCalls);
            this.queuedCalls.clear();
        }
        for (String script : calls) {
            evaluate(script);
        }
    }

    public void fireEvent(String event, JSONArray arguments) {
        // The script is built before the lock, so the queue holds finished scripts whose arguments
        // are fixed at fire time.
        String script = toScript(event, arguments);
        synchronized (this) {
            // The test and the add share one lock, so a concurrent flush cannot miss this script.
            if (!this.pageReady) {
                this.queuedCalls.add(script);
                return;
            }
        }
        evaluate(script);
    }

    /**
     * @param params a JSON array (the arguments), a JSON object (one argument) or any other text
     *               (one string argument)
     */
    public void fireEvent(String event, String params) {
        fireEvent(event, toArguments(params));
    }

    /**
     * An event given as JSON: {"event": name, "parameters": [..]}; without "parameters" the object
     * itself is the argument.
     */
    public void fireJsonEvent(JSONObject json) {
        // The name comes from "event", otherwise from "name", otherwise it is "jsonEvent".
        String event = json.optString("event", json.optString("name", "jsonEvent"));
        JSONArray parameters = json.optJSONArray("parameters");
        // Without a "parameters" array, the whole object, including its "event" key, is the one
        // argument.
        fireEvent(event, parameters != null ? parameters : new JSONArray().put(json));
    }

    /**
     * "[1,2]" gives [1,2]; "{\"a\":1}" gives [{"a":1}]; "abc" gives ["abc"]; null gives []. Broken
     * JSON such as "[1," falls through to the text case.
     */
    static JSONArray toArguments(String params) {
        if (params == null) {
            return new JSONArray();
        }
        String trimmed = params.trim();
        try {
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed);
            }
            if (trimmed.startsWith("{")) {
                return new JSONArray().put(new JSONObject(trimmed));
            }
        } catch (JSONException e) {
            Logger.warn("EventCallHelper", "event parameters are not valid JSON, sent as text: " + params);
        }
        // The untrimmed original text is sent.
        return new JSONArray().put(params);
    }

    /**
     * Values become array elements in the order they are given.
     */
    private static JSONArray args(Object... values) {
        JSONArray array = new JSONArray();
        for (Object value : values) {
            array.put(value);
        }
        return array;
    }

    public void viewWillAppear(boolean animated, boolean animatedNavigationBar) {
        fireEvent("viewWillAppear", args(animated, animatedNavigationBar));
    }

    public void viewDidAppear(boolean animated, boolean animatedNavigationBar) {
        fireEvent("viewDidAppear", args(animated, animatedNavigationBar));
    }

    public void viewWillDisappear(boolean animated, boolean animatedNavigationBar) {
        fireEvent("viewWillDisappear", args(animated, animatedNavigationBar));
    }

    public void viewDidDisappear(boolean animated, boolean animatedNavigationBar) {
        fireEvent("viewDidDisappear", args(animated, animatedNavigationBar));
    }

    public void onScannerShow(boolean animated, boolean animatedNavigationBar) {
        fireEvent("scannerWillShow", args(animated, animatedNavigationBar));
    }

    public void onScannerShown(boolean animated, boolean animatedNavigationBar) {
        fireEvent("scannerDidShow", args(animated, animatedNavigationBar));
    }

    public void onScannerHide(boolean animated, boolean animatedNavigationBar) {
        fireEvent("scannerWillHide", args(animated, animatedNavigationBar));
    }

    public void onScannerHidden(boolean animated, boolean animatedNavigationBar) {
        fireEvent("scannerDidHide", args(animated, animatedNavigationBar));
    }

    public void setMargins(int left, int top, int right, int bottom) {
        fireEvent("setViewMargins", args(left, top, right, bottom));
    }

    public void setContentPadding(int left, int top, int right, int bottom) {
        fireEvent("setContentPadding", args(left, top, right, bottom));
    }

    public void setPreviewParams(JSONObject previewParams) {
        // A null is replaced by an empty object, so the page always gets an object.
        fireEvent("setPreviewParams", args(previewParams != null ? previewParams : new JSONObject()));
    }

    public void sendImage(String requestId, String base64, String format) {
        fireEvent("scannerImageCaptured", args(requestId, base64, format));
    }

    public void sendLocation(boolean success, double longitude, double latitude, float accuracy) {
        JSONObject location = new JSONObject();
        try {
            location.put("success", success);
            if (success) {
                // Accuracy is widened to double because JSONObject.put takes no float; on failure
                // only "success" is sent.
                location.put("longitude", longitude).put("latitude", latitude).put("accuracy", (double) accuracy);
            }
        } catch (JSONException e) {
            // The event is still fired with whatever was put before the error.
            Logger.error(tag, "sendLocation: " + e.getMessage());
        }
        fireEvent("locationUpdate", args(location));
    }

    /**
     * Runs the script in the page, on the UI thread.
     */
    protected void evaluate(final String script) {
        // Scripts for a gone view are dropped, not queued.
        if (this.webView == null || this.webView.deallocated) {
            return;
        }
        // evaluateJavascript runs on the UI thread; from other threads the call is posted, and
        // deallocated is checked again when it runs.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.webView.evaluateJavascript(script, null);
        } else {
            this.webView.post(new Runnable() {
                @Override
                public void run() {
                    evaluate(script);
                }
            });
        }
    }
}
