/*
 * Receives command batches from page JavaScript as a JSON array of objects, parses them with Gson
 * and hands them to the command handler for the given version on the UI thread. Commands run only
 * if the owning web view still shows app content when the posted work runs. setSgWebView must be
 * called before the page can call in, since that work reads the stored web view.
 */
package com.telbero.android.lib.controller.webview;

import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandlerInterface;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class SGJavascriptInterface {

    private String logTag = getClass().getSimpleName();
    private SGWebView webView;

    public SGJavascriptInterface() {
        super();
    }

    public void setSgWebView(SGWebView sgWebView) {
        this.webView = sgWebView;
    }

    /**
     * WebView calls JavaScript interface methods on a background thread, not the UI thread, so the
     * work that touches the web view is posted with runOnUiThread.
     */
    @SuppressWarnings("unchecked")
    @JavascriptInterface
    public void dispatchCommandsStringForVersion(final String cmds, final String version) {
        Logger.debug(logTag, "Call commands on JS Bridge -> " + version + " cmds -> " + cmds);

        final SGCommandHandlerInterface commandHandler = SGCommandHandler.getInstanceForVersion(version);
        Type type = new TypeToken<List<Map<String, Object>>>() {
        }.getType();
        Gson gson = new Gson();
        final List<Map<String, Object>> commands;
        try {
            commands = gson.fromJson(cmds, type);
        } catch (RuntimeException e) {
            // a page's bad JSON is reported, not thrown into the page's JavaScript
            AppContainer.instance.errorReporter.report("Error happened on json parsing: " + cmds);
            return;
        }

        AppContainer.getActivity().runOnUiThread(new Runnable() {
            @Override public void run() {
                // The check runs when the runnable runs, so a page that navigated away from app
                // content after posting is refused.
                if (webView.loadTracker.showsAppContent()) {
                    commandHandler.performCommands(commands, webView);
                }
            }
        });
    }

}
