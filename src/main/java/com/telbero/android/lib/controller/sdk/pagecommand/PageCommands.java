package com.telbero.android.lib.controller.sdk.pagecommand;

import com.telbero.android.lib.controller.sdk.pagecommand.model.PageCommand;
import com.telbero.android.lib.config.ConfigStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Composes page commands and dispatches them.
 */
public final class PageCommands {

    private final ConfigStore dispatcher;

    public PageCommands(ConfigStore dispatcher) {
        this.dispatcher = dispatcher;
    }

    /**
     * Composes and dispatches a replacePage command.
     *
     * @param pageUrl Url of the page to load.
     * @param title Title for the page.
     * @param pageId Preview source for the page.
     * @param replaceBlocked Whether the view change is not caused by the user
     * @param currentWebViewId Id of the web view the command comes from
     */
    public final void replacePage(String pageUrl, String title, String pageId,
            boolean replaceBlocked, String currentWebViewId) {

        Map<String, Object> params = new HashMap<>();
        // previewSrc carries the pageId argument; keys must match what the receiving side expects.
        params.put("src", pageUrl);
        params.put("title", title);
        params.put("previewSrc", pageId);
        // True marks the page change as not caused by the user.
        params.put("nonUserInteractionViewChange", replaceBlocked);
        params.put("fromWebView", currentWebViewId);

        dispatch(new PageCommand("replacePage", params));
    }

    /**
     * Composes and dispatches a setPage command.
     *
     * @param pageId Id of the page.
     * @param absoluteURL Base url of the page.
     * @param cacheOnly not forwarded; the command is always sent with cacheOnly false
     * @param currentWebViewId Id of the web view the command comes from
     * @param dur max age
     */
    public final void setPage(String pageId, String absoluteURL, Double dur, boolean cacheOnly,
            String currentWebViewId) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageId", pageId);
        params.put("baseUrl", absoluteURL);
        params.put("maxAge", dur);
        // Always false whatever cacheOnly is passed; the dur argument goes out as maxAge and may
        // be null.
        params.put("cacheOnly", false);
        params.put("fromWebView", currentWebViewId);

        dispatch(new PageCommand("setPage", params));
    }

    /**
     * Dispatches a command without parameters
     *
     * @param interaction name of the command
     */
    public final void sendAction(String interaction) {

        Map<String, Object> params = new HashMap<>();
        // An empty but non-null parameter map is sent.
        dispatch(new PageCommand(interaction, params));
    }

    public void dispatch(PageCommand pageCommand) {
        // Commands are only queued here; when they are handled is up to the ConfigStore.
        dispatcher.post(new PageCommandDispatch(pageCommand));
    }
}
