/*
 * Web view client for one SGWebView that decides what each navigation does and tracks page loads.
 * shouldOverrideUrlLoading percent-decodes the URL and routes it by scheme: sgcmd command JSON
 * goes to the command handler, sgapi to a page opened in this view, mailto and tel to mail and
 * dialer apps, intent URIs and other non-web schemes to external apps, while http, file, about and
 * data URLs load normally. onPageStarted and onPageFinished notify the view, drop its event
 * registrations and flush queued JavaScript calls. Commands run only while showsAppContent accepts
 * the current URL, which depends on the public lastBaseUrl field.
 */
package com.telbero.android.lib.controller.webview.client;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.permission.PermissionManager;
import com.telbero.android.lib.controller.permission.PermissionResultListener;
import com.telbero.android.lib.utils.BuildCompat;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.Map;

public final class SGWebViewClient extends WebViewClient implements MarkupPatterns, PermissionResultListener {

    private SGActivityAbstract activity;
    private String referrer;
    /**
     * A tel URL kept while CALL_PHONE is being requested; a second one before the answer replaces
     * the first.
     */
    private String pendingCallNumber;
    private String logTag;
    public String lastUrl;
    /** the base URL of the content loaded last with loadDataWithBaseURL */
    public String lastBaseUrl;
    /** true once the web view was asked to load a URL (not content) */
    public boolean urlLoadRequested;
    public boolean blockUrlLoading;
    private SGWebView webView;

    public SGWebViewClient(SGWebView sgWebView, SGActivityAbstract sgActivity) {
        super();
        logTag = getClass().getSimpleName();
        blockUrlLoading = false;
        webView = sgWebView;
        activity = sgActivity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The default WebViewClient answer is false, which sends the URL through the scheme
        // routing below; a true answer only lets sgcmd URLs run.
        boolean shouldOverrideUrlLoading = super.shouldOverrideUrlLoading(view, url);
        if (view instanceof SGWebView) {
            SGWebView sgWebView = (SGWebView) view;
            String decodedUrl = url;
            try {
                // Percent-decoding lets command JSON travel encoded, so sgcmd:%7B%7D becomes
                // sgcmd:{}; if decoding throws, the raw URL is used.
                decodedUrl = Uri.decode(url);
            } catch (RuntimeException e) {
                //no action --> decodedUrl will be the original undecoded url variable
            }
            if (!shouldOverrideUrlLoading) {
                Logger.verbose(logTag, "shouldOverrideUrlLoading on webview with id: "
                        + sgWebView.getUniqueId() + ", with decodedUrl: " + decodedUrl);
                if (decodedUrl.startsWith("sgcmd:")) {
                    // Returning true stops the WebView from navigating to the command URL.
                    handleSgCommand(decodedUrl);
                    return true;
                } else if (decodedUrl.startsWith("sgapi")) {
                    Logger.debug(logTag, "shouldOverrideUrlLoading with no redirect => handleSgCmdScheme "
                            + "with url: '" + decodedUrl + "'");
                    if (decodedUrl != null && activity != null && !activity.isFinishing()) {
                        // The sgapi URL opens as a page in this web view; it is skipped while the
                        // activity is finishing, but the WebView load is cancelled either way.
                        activity.viewController.openPage(webView, decodedUrl, null, null, null, null, null, false, false);
                    }
                    return true;
                } else if (decodedUrl.startsWith("mailto:")) {
                    try {
                        // ACTION_SENDTO with the mailto URI opens a mail app; when none exists,
                        // startActivity throws and the error is only logged.
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(decodedUrl));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error(logTag, "No email program defined on device.");
                    }
                    return true;
                } else if (decodedUrl.startsWith("tel:")) {
                    try {
                        // Request code 3 routes the permission answer to onPermissionResult, which
                        // dials pendingCallNumber if it was granted.
                        boolean isGranted = PermissionManager.getInstance().checkPermission(Manifest.permission.CALL_PHONE,
                                3, this);
                        if (isGranted) {
                            callPhone(decodedUrl);
                        } else {
                            pendingCallNumber = decodedUrl;
                        }
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.error(logTag, "No dialer program defined on device.");
                        return true;
                    }
                } else if (url.startsWith("intent")) {

                    try {
                        // The raw URL, not the decoded one, is parsed as an intent URI.
                        final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and selector and adding BROWSABLE means only apps
                        // that accept browsable intents can take it; the page cannot name a
                        // specific component.
                        intent.setComponent(null);
                        intent.setSelector(null);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Logger.warn(logTag, e.getMessage(), true);
                    }
                    return true;
                } else if (!url.startsWith("http") && !url.startsWith("file:") && !url.startsWith("about:") && !url.startsWith("data:")) {
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        Logger.warn(logTag, "No app defined on device to handle-> " + url, true);
                    }
                    shouldOverrideUrlLoading = true;
                }
            } else {
                // When the default answered true, only sgcmd URLs still run here, and that true
                // answer is returned.
                if (decodedUrl.startsWith("sgcmd:")) {
                    Logger.debug(logTag, "shouldOverrideUrlLoading with redirect => handleSgCmdScheme "
                            + "with url: '" + decodedUrl + "'");
                    handleSgCommand(decodedUrl);
                }
            }
        }
        return shouldOverrideUrlLoading;
    }

    private void callPhone(String telUrl) {
        // ACTION_CALL dials at once without showing the dialer and needs CALL_PHONE; a
        // SecurityException when it is missing is only logged.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(telUrl));
        try {
            activity.startActivity(intent);
        } catch (final SecurityException e) {
            Logger.error(logTag, "Security Exception on calling Call intent.");
        }
    }

    @SuppressWarnings({"unchecked"})
    private void handleSgCommand(String url) {
        // Nothing runs unless the current page is app content; the URL is then dropped without a
        // report.
        if (url != null && showsAppContent()) {
            // strip the "sgcmd:" prefix
            String json = url.substring(6);
            try {
                Type type = new TypeToken<Map<String, Object>>() {
                }.getType();
                Gson gson = new Gson();
                // Unlike the bridge's list, a URL carries one JSON object, passed whole as a
                // command collection to the default handler instance; a failure in parsing or in
                // the commands is reported instead of thrown.
                Map<String, Object> commandCollection = gson.fromJson(json, type);
                SGCommandHandler.getInstance().performCommandsFromCommandCollection(commandCollection, webView);
            } catch (Exception e) {
                AppContainer.instance.errorReporter.report("Error happened on json parsing: " + url);
            }
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WebResourceResponse shouldInterceptRequest(final WebView view, final String url) {
        // Returning the default lets the WebView load every resource itself.
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Logger.debug(logTag, "call onPageStarted with url: '" + url + "' on SGWebView with id: '" + webView.getUniqueId() + "'");
        if (webView != null) {
            // Https pages are flagged with both booleans true, and every other scheme with both
            // false.
            if (url.startsWith("https")) {
                webView.notifyPageStarted(url, true, true);
            } else {
                webView.notifyPageStarted(url, false, false);
            }
        }
        // Each page start removes the view's registrations on the event bridge, so the new page
        // starts with none.
        refreshWebView();
    }

    @Override
    public void onLoadResource(final WebView view, String url) {
        super.onLoadResource(view, url);
        Logger.debug(logTag, "call onLoadResource() with url: " + url);
    }

    /**
     * Synchronized on this client, so two refreshes from the same client do not overlap.
     */
    private synchronized void refreshWebView() {
        AppContainer.instance.controllerSet.eventBridge.unregister(this.webView);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (url != null) {
            // An about:blank finish is only logged as a warning; no notification or flush follows.
            if (url.equalsIgnoreCase("about:blank")) {
                Logger.warn(logTag, "call onPageFinished with url: '" + url
                         + "' on SGWebView with id: '" + webView.getUniqueId() + "'");
            } else {
                Logger.debug(logTag, "call onPageFinished with url: '" + url
                        + "' on SGWebView with id: '" + webView.getUniqueId() + "'");

                // flush all js calls
                if (webView != null) {
                    // The view is told the page finished before the queued calls are flushed.
                    webView.notifyPageFinished(url);
                    // Below KitKat, non-content views are marked as having the library defined and
                    // queued event calls are flushed here; JavaScript calls are flushed on every
                    // version.
                    if (!BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.KITKAT)) {
                        if (!(webView.getWebViewType().equalsIgnoreCase("content"))) {
                            webView.setLibIsDefined(true);
                        }
                        webView.flushEventCalls();
                    }
                    webView.getJavascriptCallHelper().flushCalls();
                }
            }
        } else {
            Logger.error(logTag, "call onPageFinished has no 'url' given!");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view,
            HttpAuthHandler handler, String host, String realm) {
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    @Override
    public void onPermissionResult(int requestCode, boolean wasGranted) {
        // Dials only for request code 3 with a grant; on a denial nothing is dialed and
        // pendingCallNumber stays set.
        if (wasGranted && requestCode == 3 && pendingCallNumber != null) {
            callPhone(pendingCallNumber);
            pendingCallNumber = null;
        }
    }

    /**
     * Sets the referrer for UrlRequests
     * 
     * @param referrer Referrer Uri initiating the load
     */
    public void setReferrer(final String referrer) {
        Logger.debug(logTag, "SetBaseUrl for using referrer: " + referrer);
        this.referrer = referrer;
    }
    /**
     * True while the web view shows the app's own content: what it loaded with a base URL (its URL
     * is then blank) or a page of that base URL's origin. Only these pages may run commands.
     */
    public boolean showsAppContent() {
        String url = webView.getUrl();
        // A null or about:blank URL means content loaded with a base URL, so it counts as app
        // content.
        if (url == null || url.equalsIgnoreCase("about:blank")) return true;
        // Without a recorded base URL any real URL is refused. Origins compare scheme plus
        // authority, ignoring case, so a page matches only a base URL with the same scheme, host
        // and port.
        return lastBaseUrl != null && origin(url).equalsIgnoreCase(origin(lastBaseUrl));
    }

    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        // The authority includes any user info and port; a missing scheme or authority becomes the
        // text null in the result.
        return uri.getScheme() + "://" + uri.getAuthority();
    }

    /**
     * Notes a URL (or base URL) the web view loads: it is the last URL and an entry of the web
     * view's history.
     */
    public void trackUrl(final String url) {
        this.lastUrl = url;
        if (this.webView != null && this.webView.historyHelper != null) {
            // The history helper is assigned by initWebView, so before that only lastUrl is
            // updated.
            this.webView.historyHelper.onUrlLoaded(url);
        }
    }
}
