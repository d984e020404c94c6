/*
 * Chrome client for one SGWebView that reports load progress to the view, logs page console output
 * when enabled, grants page geolocation only after the app's location permission, and runs file
 * pickers through the activity launcher. pendingPermissions and fileCallback hold WebView
 * callbacks across the asynchronous permission and activity results, which come back through
 * onPermissionResult and onResult. The other overrides only call the default behavior.
 */
package com.telbero.android.lib.controller.webview.client;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.controller.activity.ActivityResultCallback;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.permission.PermissionManager;
import com.telbero.android.lib.controller.permission.PermissionResultListener;
import com.telbero.android.lib.controller.webview.geolocation.GeolocationRequest;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.ArrayList;
import java.util.List;

public final class SGWebChromeClient extends WebChromeClient implements MarkupPatterns, ActivityResultCallback,
        PermissionResultListener {

    private String logTag = getClass().getSimpleName();
    private SGWebView webView;
    /**
     * Geolocation prompts waiting for the answer to permission request code 5; all of them are
     * answered together.
     */
    private List<GeolocationRequest> pendingPermissions;
    /**
     * The WebView callback of the chooser now open; at most one is held.
     */
    private ValueCallback<Uri[]> fileCallback;

    public SGWebChromeClient(SGWebView sgWebView) {
        super();
        this.webView = sgWebView;
        pendingPermissions = new ArrayList<GeolocationRequest>();
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (webView != null) {
            // WebView reports progress from 0 to 100; dividing by 100 gives a fraction, so 45
            // becomes 0.45.
            webView.notifyProgressChanged(((float) newProgress) / 100);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url,
            boolean precomposed) {
        super.onReceivedTouchIconUrl(view, url, precomposed);
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
            JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
            JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (AppConfig.consoleLogEnabled) {
            Logger.info("ChromeConsoleLog", consoleMessage.message() + " at "
                    + consoleMessage.sourceId() + ":" + consoleMessage.lineNumber());
        }
        // Returning true marks the message as handled, so the WebView does not log it itself,
        // whether or not it was logged here.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // geolocation app-permission enabled?
        boolean isGranted = PermissionManager.getInstance().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION,
                5, this);

        if (isGranted) {
            // The third argument true makes the WebView remember the decision for this origin.
            callback.invoke(origin, true, true); // enable geolocation
        } else {
            GeolocationRequest request = new GeolocationRequest(origin, callback);
            // checkPermission was given this client as listener with code 5, so the answer arrives
            // in onPermissionResult.
            pendingPermissions.add(request); // permission callback comes later, keep GeolocationRequest until then
        }
    }

    @Override
    public void onPermissionResult(int requestCode, boolean wasGranted) {

        if (requestCode == 5) {
            for (GeolocationRequest request : pendingPermissions) {
                // Every queued origin gets the same answer, and retain is true for a denial too,
                // so the WebView keeps a denial for that origin as well.
                request.callback.invoke(request.origin, wasGranted, true);
            }
            pendingPermissions.clear();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {


        boolean isHandled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // WebView expects each chooser callback to be answered once; a still-open one is
            // answered with null before the new one replaces it.
            if (fileCallback != null) {
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }

            fileCallback = filePathCallback;

            Intent chooserIntent = fileChooserParams.createIntent();
            // Request code 1001 and this client as result callback route the chooser's result to
            // onResult.
            isHandled = AppContainer.getActivity().controllerSet.activityLauncher.startActivityForResult(
                    chooserIntent, 1001, this);

            // If the launcher did not start the chooser, the callback is dropped and false is
            // returned, so the WebView does not wait for it.
            if (!isHandled) {
                fileCallback = null;
            }
        }

        return isHandled;
    }

    @Override
    public void onResult(int resultCode, Intent data, boolean success) {
        if (success && (fileCallback != null)) {
            // parseResult turns the activity result into the picked URIs, or null when canceled;
            // when success is false the callback gets no value here.
            fileCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
        }
        // Cleared in every case so the next chooser starts without a stale callback.
        fileCallback = null;
    }
}
