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
     * @param previewSrc Preview source for the page.
     * @param nonUserInteraction Whether the view change is not caused by the user
     * @param currentWebViewId Id of the web view the command comes from
     */
    public final void replacePage(String pageUrl, String title, String previewSrc,
            boolean nonUserInteraction, String currentWebViewId) {

        Map<String, Object> params = new HashMap<>();
        // The keys must match what the receiving side expects.
        params.put("src", pageUrl);
        params.put("title", title);
        params.put("previewSrc", previewSrc);
        // True marks the page change as not caused by the user.
        params.put("nonUserInteractionViewChange", nonUserInteraction);
        params.put("fromWebView", currentWebViewId);

        dispatch(new PageCommand("replacePage", params));
    }

    /**
     * Composes and dispatches a setPage command.
     *
     * @param pageId Id of the page.
     * @param baseUrl Base url of the page.
     * @param cacheOnly not forwarded; the command is always sent with cacheOnly false
     * @param currentWebViewId Id of the web view the command comes from
     * @param maxAge max age
     */
    public final void setPage(String pageId, String baseUrl, Double maxAge, boolean cacheOnly,
            String currentWebViewId) {

        Map<String, Object> params = new HashMap<>();
        params.put("pageId", pageId);
        params.put("baseUrl", baseUrl);
        params.put("maxAge", maxAge);
        // Always false whatever cacheOnly is passed; the maxAge argument goes out as given and may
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
