/*
 * Each pipeline command checks its origin first: a non-null fromWebView marks a call from a page,
 * null one from elsewhere, and a call from the wrong side goes to the app's error reporter without
 * running. A right-side call also needs a non-null serial, else only a warning is logged. Each
 * command's _spec method maps its parameter names to expected Java types.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds the injected pipeline controller to the 8.0 handler, with the pipeline commands: a page's
 * {@code sendPipelineRequest} goes to the server, and the server's {@code pipelineResponse} goes to
 * the pages by its serial. Otherwise it runs the commands of the versions before.
 */
public class SGCommandHandler_9_0 extends SGCommandHandler_8_0 {
    private static final String TAG = SGCommandHandler_9_0.class.getSimpleName();

    /**
     * Must be injected before pipelineResponse runs, since that method calls it with no null
     * check.
     */
    PipelineController pipelineController;

    public Object sendPipelineRequest_spec(String commandName) {
        return new HashMap<String, Object>() {{
            put("serial", String.class);
        }};
    }

    public void sendPipelineRequest(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
        if (fromWebView != null) {
            // The whole parameter map, not just the serial, is forwarded; parameters itself must
            // not be null.
            if (parameters.get("serial") != null) {
                AppContainer.getInstance().controllerSet.actionController.sendPipelineRequest(parameters);
            }
            else {
                Logger.warn(TAG, "The command 'sendPipelineRequest' is not valid.");
            }
        }
        else {
            AppContainer.instance.errorReporter.report(TAG + ": The command 'sendPipelineRequest' can only be called from a WebView.");
        }
    }

    public Object pipelineResponse_spec(String commandName) {
        return new HashMap<String, Object>() {{
            put("serial", String.class);
            // The handler reads these two as "output" and "error", without the plus sign.
            put("+output", Object.class);
            put("+error", Map.class);
        }};
    }

    public void pipelineResponse(String commandName, Map<String, Object> parameters, SGWebView fromWebView) {
        if (fromWebView == null) {
            // A non-String serial throws ClassCastException here; output passes through as it is,
            // and error is cast to Map without checking its contents.
            String serial = (String) parameters.get("serial");
            if (serial != null) {
                pipelineController.sendPipelineResponse(serial, parameters.get("output"), (Map<String, Object>) parameters.get("error"));
            }
            else {
                Logger.warn(TAG, "The command 'pipelineResponse' is not valid.");
            }
        }
        else {
            AppContainer.instance.errorReporter.report(TAG + ": The command 'pipelineResponse' can not be called from a WebView.");
        }
    }
}
