/*
 * Adds version 2.0 bridged commands on top of SGCommandHandler_1_2: vibration, a setPage that also
 * stores pages, app booting, pull-to-refresh and scanner mode. Each command pairs a _spec map of
 * parameter names and types with a handler that reads the same keys from params. Handlers act
 * through shared controllers reached via AppContainer. Keys written with a '+' or '!' prefix in a
 * spec are read without that prefix by the handler.
 */
package com.telbero.android.lib.controller.cmdhandler;

import com.google.gson.Gson;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.controller.SessionManager;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.core.cache.CacheEntry;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Version 2.0 for Java Command handler for bridged TELBERO.commands
 */
public class SGCommandHandler_2_0 extends SGCommandHandler_1_2 {
    
    private static final String TAG = SGCommandHandler_2_0.class.getSimpleName();
    
    public Object vibrate_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("+style", String.class);
        }};
    }
    
    public void vibrate(final String command, final Map<String, Object> params,
                        SGWebView sgWebView) {
        String style = (String) params.get("style");
        
        AppContainer.getInstance().controllerSet.vibrator.vibrate(style);
    }
    
    @Override
    public Object setPage_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("pageId", String.class);
            put("content", String.class);
            put("baseUrl", String.class);
            put("+maxAge", Double.class);
            put("+cacheOnly", Boolean.class);
        }};
    }
    
    /**
     * Registers the page with pageCommands, stores its content unless cacheOnly is true, then
     * hands it to the cart. If pageId, content or baseUrl is missing, only a warning is logged.
     */
    @Override
    public void setPage(final String command, final Map<String, Object> params,
                        SGWebView sgCmdWebView) {
        String pageId = (String) params.get("pageId");
        String content = (String) params.get("content");
        String baseUrl = (String) params.get("baseUrl");
        // bucket is read although the spec does not list it, so it is null unless the caller sends
        // it anyway.
        String bucket = (String) params.get("bucket");
        Boolean cacheOnly = (Boolean) params.get("cacheOnly");
        Double maxAge = (Double) params.get("maxAge");
        // Only the cart gets a rounded maxAge, while pageCommands receives the raw Double. For
        // example 2.5 becomes 3 and 2.4 becomes 2, and a missing maxAge gives 0 here while
        // pageCommands gets null.
        long maxAgeLong = 0;
        if (maxAge != null) {
            maxAgeLong = Math.round(maxAge.doubleValue());
        }
        
        if (pageId != null && content != null && baseUrl != null) {
            // The WebView's source is passed when the command came from a WebView, and null
            // otherwise.
            pageCommands
                    .setPage(pageId, baseUrl, maxAge, false, sgCmdWebView != null ?
                            sgCmdWebView.getmSrc() : null);
            
            // Only an explicit true skips storing; a missing or false cacheOnly still stores the
            // page in the web view host.
            if (!(cacheOnly != null && cacheOnly.booleanValue())) {
                AppContainer.getInstance().controllerSet.webViewHost.storePage(
                        pageId, baseUrl, content);
            }
            
            AppContainer.getInstance().controllerSet.cart.setPage(pageId,
                    baseUrl, content, bucket, maxAgeLong);
            
        } else {
            Logger.warn(TAG, "The command 'setPage' is not valid.");
        }
    }
    
    public Object bootApp_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("+identifier", String.class);
            put("!cmds", List.class);
        }};
    }
    
    /**
     * Runs a boot script in a fixed order. It builds a response from the version and cmds, then
     * resets state depending on whether monitoring has already started. It then caches the
     * serialized response under identifier. Finally it starts monitoring, dispatches the commands
     * and starts the failover timer.
     */
    public void bootApp(final String command, final Map<String, Object> params,
                        SGWebView sgWebView) {
        String identifier = (String) params.get("identifier");
        final List cmds = (List) params.get("cmds");
        
        // ver carries the inherited commandHandlerVersion. This same map is both cached and
        // executed below.
        final HashMap<String, Object> bootResponse = new HashMap<String, Object>() {{
            put("ver", commandHandlerVersion);
            put("cmds", cmds);
        }};
        
        final ResourceMonitor resourceMonitor = AppContainer.getInstance().controllerSet.resourceMonitor;
        
        // When monitoring has not started, resources are marked pending and the cache is cleared.
        if (!resourceMonitor.monitoring) {
            Logger.info(resourceMonitor.tag,
                    "Any bootApp executed yet. execute boot app command for identifier: " +
                            identifier + "---->", true);
            resourceMonitor.resourcesPending = true;
            AppContainer.instance.cache.clearCache(false);
        } else {
            // A repeated boot shows the loading overlay when one exists. It then resets downloads,
            // page state, app states, the session and the scanner config before clearing the
            // cache.
            Logger.info(resourceMonitor.tag,
                    "a bootApp script executed already identifier: " + identifier, true);
            
            SGInterjectionOverlay interjectionOverlay = AppContainer.getInstance().getInterjectionOverlay();
            if (interjectionOverlay != null) {
                interjectionOverlay
                        .setInterjectionText(AppContainer.instance.getResources()
                                .getString(ResourceIds.string.bootAppDataIsLoading));
                interjectionOverlay.show();
            }
    
            AppContainer.instance.downloadManager.resetQueue();
            
            // reset page state data
            AppContainer.getInstance().controllerSet.webViewHost.resetPages();
    
            // clean app states
            AppContainer.getInstance().controllerSet.sessionManager.cleanAppStates();
    
            // Clear session
            SessionManager.getInstance().clearSession();
    
            // reset scanner config
            AppContainer.getInstance().controllerSet.scannerDelegate.setConfig(null);
    
            AppContainer.instance.cache.clearCache(false);
            
            // Enable shadow mode
            AppContainer.instance.storage.putBoolean("shadowModeRecording", true);
        }
        
        // In both branches the cache is cleared before this write, so this command's clear cannot
        // remove the boot response stored here.
        String serializedBootResponse = (new Gson())
                .toJson(bootResponse, resourceMonitor.new BootResponseTypeToken().getType());
        AppContainer.instance.cache.putBootApp(new CacheEntry(identifier, serializedBootResponse));
        
        // Monitoring starts before the commands are dispatched to the singleton handler with no
        // WebView, and the failover timer starts only after that dispatch.
        resourceMonitor.startMonitoring(resourceMonitor);
        SGCommandHandler.getInstance().performCommandsFromCommandCollection(bootResponse, null);
        
        resourceMonitor.startFailoverTimer();
    }
    
    public Object enablePullToRefresh_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("enabled", Boolean.class);
        }};
    }
    
    public void enablePullToRefresh(final String command, final Map<String, Object> params,
                                    SGWebView sgWebView) {
        
        // Only a WebView may send this command; without one, a warning is logged and an error
        // report is sent instead.
        if (sgWebView != null) {
            Boolean enabled = (Boolean) params.get("enabled");
            sgWebView.setSwipeToRefreshEnabled(enabled.booleanValue());
            
        } else {
            Logger.warn(TAG, "The command 'enablePullToRefresh' is not valid.", true);
            String errorMsg = TAG + ": The command 'enablePullToRefresh' can only be called from a WebView.";
            AppContainer.instance.errorReporter.report(errorMsg);
        }
    }
    
    public Object setScannerMode_spec(final String command) {
        return new HashMap<String, Object>() {{
            put("barcodeRecognition", String.class);
            put("imageCapturing", String.class);
        }};
    }
    
    public void setScannerMode(final String command, final Map<String, Object> params,
                               SGWebView sgWebView) {
        String barcodeRecognition = (String) params.get("barcodeRecognition");
        String imageCapturing = (String) params.get("imageCapturing");
        
        // Each setting is applied only when present, so leaving one out keeps that scanner setting
        // as it was and leaving both out does nothing.
        if (barcodeRecognition != null) {
            AppContainer.getInstance().controllerSet.scannerDelegate.barcodeScanner.setBarcodeRecognition(barcodeRecognition);
        }
        
        if (imageCapturing != null) {
            AppContainer.getInstance().controllerSet.scannerDelegate.barcodeScanner.setImageCapturing(imageCapturing);
        }
    }
    
}
