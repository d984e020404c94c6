/*
 * Web view that hosts app pages, tracks their load state and reports it to listeners, to a
 * resource monitor and, through the event helper, to the page itself. Content passed to
 * loadDataWithBaseURL while an earlier load is still running is kept and replayed from
 * onPageFinished. Queued JavaScript calls and page events are flushed once the page and its script
 * library report ready through the bridge callbacks. Sizes sent by the page resize the view and
 * its parent, and visibility changes produce will and did events around the next layout pass. The
 * public helper fields are assigned from outside and used without null checks, so they must be set
 * before any load, history or visibility call.
 */
package com.telbero.android.lib.view.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.display.PixelConverter;
import com.telbero.android.lib.controller.listener.NavigationCallbacks;
import com.telbero.android.lib.controller.listener.PageLoadListener;
import com.telbero.android.lib.controller.listener.PageNavigationListener;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitorEntry;
import com.telbero.android.lib.controller.tracking.event.ResourceEvent;
import com.telbero.android.lib.controller.webview.SGJavascriptInterface;
import com.telbero.android.lib.controller.webview.events.helper.EventCallHelper;
import com.telbero.android.lib.controller.webview.history.HistoryHelper;
import com.telbero.android.lib.controller.webview.js.JavascriptCallHelper;
import com.telbero.android.lib.controller.webview.js.JsBridgeCallbacks;
import com.telbero.android.lib.controller.webview.js.listeners.MainContainerCallbacks;
import com.telbero.android.lib.controller.webview.js.listeners.WebViewHeightListener;
import com.telbero.android.lib.controller.webview.client.SGWebChromeClient;
import com.telbero.android.lib.controller.webview.client.SGWebViewClient;
import com.telbero.android.lib.markup.MarkupPatterns;
import com.telbero.android.lib.utils.BuildCompat;
import com.telbero.android.lib.utils.CommandUtils;
import com.telbero.android.lib.util.PreviewSourceUtils;
import com.telbero.android.lib.view.SGActivityAbstract;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * a subclass of {@link android.webkit.WebView}
 * 
 * 
 * This class implements the SDK logic and the interaction with the
 * {@link SGActivityAbstract}.
 */
@SuppressLint("NewApi")
public class SGWebView extends WebView implements MarkupPatterns, JsBridgeCallbacks, ResourceMonitorEntry {

    // tag
    public String              tag                   = getClass().getSimpleName();
    /**
     * Shared across instances: each view built through the two- or three-argument constructor
     * takes the current value as its id and advances it, so the first view gets 1, the next 2, and
     * so on. The one-argument constructor delegates, so it does not count twice.
     */
    private static int         instanceCounter       = 1;

    /**
     * One-shot listener registered by setVisibility(int, true). It runs after the next layout
     * pass, reports viewDidAppear or viewDidDisappear for the visibility at that moment, and then
     * removes itself, so it fires once per registration.
     */
    protected final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @SuppressWarnings("deprecation")
        @Override
        public void onGlobalLayout() {
            if(getVisibility() == View.VISIBLE) {
                eventCallHelper.viewDidAppear(false, false);
            }else if(getVisibility() == View.GONE || getVisibility() == View.INVISIBLE) {
                eventCallHelper.viewDidDisappear(false, false);
            }
            unregisterLayoutListener();
        }
    };

    // fields
    public  SGActivityAbstract          activity;
    /**
     * Helpers assigned from outside; none is created here, and the methods below call them without
     * null checks.
     */
    public JavascriptCallHelper javascriptCallHelper;
    public EventCallHelper  eventCallHelper;
    // fields for webview management
    public  HistoryHelper        historyHelper;
    public  SGJavascriptInterface   javascriptInterface;
    public  SGWebViewClient         loadTracker;
    public  SGWebChromeClient           navigator;
    // pageIdentifier
    private String             pageIdentifier;
    // webView identification
    private long               uniqueId;
    // webViewType
    private String             webViewType;

    private String             navigationStackTarget = null;

    // baseUrl
    private String             baseUrl;
    private String             identifier;

    /**
     * Set through setSource and read by refreshActualContent, getmSrc and getWebViewIdentifier.
     */
    private String             source;

    /**
     * Load listeners are called from onPageFinished through onLoad, and content listeners get
     * start, finish and progress from the notify methods. Both lists are touched only inside
     * synchronized methods and are emptied by destroyWebView.
     */
    private ArrayList<PageLoadListener> loadListeners = new ArrayList<PageLoadListener>();
    private ArrayList<PageNavigationListener> contentListeners = new ArrayList<PageNavigationListener>();

    // listeners
    public NavigationCallbacks    closeViewListener;
    private WebViewHeightListener        heightListener;
    private JsBridgeCallbacks.BackgroundColorListener backgroundColorListener;
    // last applied size in density pixels
    private int                webViewHeight         = -1;
    /**
     * Starts at 0, so setWebViewWidth treats a first width of 0 dp as unchanged; the height field
     * starts at -1 and is rewritten on every valid height.
     */
    private int                webViewWidth;
    // load states
    private boolean            pageLoaded;
    /**
     * pageLoaded becomes true in onPageFinished and decides whether later loadDataWithBaseURL
     * calls load at once or wait. resourceFinished is set there on the first call and never
     * cleared, so the finished event is posted from there at most once per view.
     */
    private boolean            resourceFinished;

    /**
     * null means no lib load state has been received yet.
     */
    private Boolean            libIsDefined          = null;
    /**
     * Set by the delayed step of destroyWebView just before destroy(); from then on
     * loadDataInternal refuses to load.
     */
    public boolean             deallocated           = false;
    /** false once the page turned scrolling off (setScrollingEnabled): drags don't reach it */
    public boolean             scrollingEnabled      = true;

    private boolean            cached;
    /**
     * Once setCanvasHeight has been called, every draw shifts the canvas down by canvasHeight
     * pixels.
     */
    private boolean            canvasTranslated      = false;
    private int                canvasHeight;

    /**
     * False until the first loadDataWithBaseURL call, which loads at once whatever the page state.
     */
    private boolean            firstLoadDone         = false;

    // content deferred until the current page has finished loading
    private String             pendingBaseUrl        = null;
    private String             pendingHtmlContent    = null;
    private String             pendingMimeType       = null;
    private String             pendingEncoding       = null;
    private String             pendingHistoryUrl     = null;

    /**
     * Screen density read once per view and used by every pixel conversion below.
     */
    private int                density               = BuildCompat.getDensity();
    private MainContainerCallbacks              marginListener;

    public SGWebView(final Context context) {
        this(context, null);
    }

    /**
     * @see #SGWebView(Context, AttributeSet, int)
     */
    public SGWebView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Over-scroll is turned off at runtime only; in the layout editor the call is skipped.
        if (!isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.uniqueId = instanceCounter++;
    }

    /**
     * @see #SGWebView(Context, AttributeSet)
     */
    public SGWebView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) setOverScrollMode(View.OVER_SCROLL_NEVER);

        this.uniqueId = instanceCounter++;
    }

    public void setSource(final String src) {
        this.source = src;
    }

    /**
     * @return the unique id of this webview
     */
    public long getUniqueId() {
        return this.uniqueId;
    }

    public String getUniqueIdAsString() {
        return String.valueOf(this.uniqueId);
    }

    /**
     * @return the webViewType
     */
    public String getWebViewType() {
        return this.webViewType;
    }

    /**
     * @param webViewType the webViewType to set
     */
    public void setWebViewType(final String webViewType) {
        this.webViewType = webViewType;
    }

    /**
     * @return the cached flag
     */
    public boolean getCached() {
        return this.cached;
    }

    /**
     * @param cached the cached flag to set
     */
    public void setCached(final boolean cached) {
        this.cached = cached;
    }

    /**
     * @return the pageIdentifier
     */
    public String getPageIdentifier() {
        return this.pageIdentifier;
    }

    /**
     * @param pageId the pageIdentifier to set
     */
    public void setPageIdentifier(final String pageId) {
        this.pageIdentifier = pageId;
    }

    /**
     * @return the baseUrl
     */
    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * @param baseUrl the baseUrl to set
     */
    public void setBaseUrl(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * @return the identifier
     */
    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * @param identifier the identifier to set
     */
    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    /**
     * webViewId built from the unique id and the source
     */
    public String getWebViewIdentifier() {
        // For example, id 3 with source page.html gives 3/page.html, and a null source gives
        // 3/null.
        return this.uniqueId + "/" + this.source;
    }

    /**
     * @return libIsDefined
     */
    public Boolean getLibIsDefined() {
        return this.libIsDefined;
    }

    /**
     * @param libIsDefined
     */
    public void setLibIsDefined(final Boolean libIsDefined) {
        Logger.debug(tag, "setLibIsDefined: " + libIsDefined);
        this.libIsDefined = libIsDefined;
    }

    /**
     * if the used navigation stack has a specified id, this will be the
     * variable, if not it will be {@code null}
     */
    public String getNavigationStackTarget() {
        return this.navigationStackTarget;
    }

    /**
     * set the navigation stack target to the one specified
     */
    public void setNavigationStackTarget(final String navigationStackTarget) {
        this.navigationStackTarget = navigationStackTarget;
    }

    /**
     * @param sgWebViewHeightListener the sgWebViewHeightListener to set
     */
    public void setSgWebViewHeightListener(final WebViewHeightListener sgWebViewHeightListener) {
        this.heightListener = sgWebViewHeightListener;
    }

    /**
     * @param sgMainContentMarginListener the sgMainContentMarginListener to set
     */
    public void setSgMainContentMarginListener(MainContainerCallbacks sgMainContentMarginListener) {
        this.marginListener = sgMainContentMarginListener;
    }

    /**
     * Removes the shared one-shot layout listener, using the method name of the running API level,
     * with the older name before Jelly Bean. An observer that is no longer alive is left
     * untouched. This is called by the listener itself and by destroyWebView.
     */
    public final void unregisterLayoutListener() {
        ViewTreeObserver observer = getViewTreeObserver();
        if(observer != null && observer.isAlive()) {
            if(BuildCompat.isApiLevelAtLeast(Build.VERSION_CODES.JELLY_BEAN)) observer.removeOnGlobalLayoutListener(this.globalLayoutListener);
            else observer.removeGlobalOnLayoutListener(this.globalLayoutListener);
        }
    }

    /**
     * Null listeners are ignored. A listener added twice is kept twice, and each remove call takes
     * out one occurrence.
     */
    public final synchronized void addLoadListener(PageLoadListener listener) {
        if (listener != null) this.loadListeners.add(listener);
    }
    public final synchronized void removeLoadListener(PageLoadListener listener) {
        if (listener != null) this.loadListeners.remove(listener);
    }

    public final synchronized void addContentListener(PageNavigationListener listener) {
        if (listener != null) this.contentListeners.add(listener);
    }
    /**
     * Each notify method calls every content listener in insertion order while holding this view's
     * lock.
     */
    public final synchronized void notifyPageStarted(String url, boolean secure, boolean secureConnection) {
        for (PageNavigationListener l : contentListeners) l.onPageStarted(url, secure, secureConnection);
    }
    public final synchronized void notifyPageFinished(String url) {
        for (PageNavigationListener l : contentListeners) l.onPageFinished(url);
    }
    public final synchronized void notifyProgressChanged(float progress) {
        for (PageNavigationListener l : contentListeners) l.onProgressChanged(progress);
    }

    private synchronized void clearLoadListeners() {
        // Emptied on destroy, so a destroyed view no longer holds its containers.
        this.loadListeners.clear();
    }

    private synchronized void clearContentListeners() {
        this.contentListeners.clear();
    }

    /**
     * Returning true for ACTION_MOVE consumes the move. ACTION_DOWN and ACTION_UP still reach the
     * web view, so taps keep working while scrolling is off.
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (!this.scrollingEnabled && event.getAction() == MotionEvent.ACTION_MOVE) return true;
        return super.onTouchEvent(event);
    }

    /**
     * When the newly focused view is a WebView the request is dropped: super is not called, so no
     * ancestor is told about the focus change.
     */
    @Override
    public void requestChildFocus(final View child, final View focused) {
        if(!(focused instanceof WebView)) super.requestChildFocus(child, focused);
    }

    public void setWebViewBackgroundColorListener(JsBridgeCallbacks.BackgroundColorListener webViewBackgroundColorListener) {
        this.backgroundColorListener = webViewBackgroundColorListener;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Only the first call loads at once regardless of state. Later calls load at once if a page
     * has finished; otherwise they overwrite the pending slots, so of several calls made during
     * one load only the last is replayed by onPageFinished. Since pageLoaded is only ever set to
     * true, once any page has finished every later call loads directly.
     */
    @Override
    public void loadDataWithBaseURL(final String baseUrl, final String data, final String mimeType, final String encoding,
                                    final String historyUrl) {

        if(!this.firstLoadDone) {
            loadDataInternal(baseUrl, data, mimeType, encoding, historyUrl);
            this.firstLoadDone = true;
        } else {
            // onPageFinished already called
            if(this.pageLoaded) {
                loadDataInternal(baseUrl, data, mimeType, encoding, historyUrl);
            } else {
                // keep the content until the current page has finished loading
                this.pendingBaseUrl = baseUrl;
                this.pendingHtmlContent = data;
                this.pendingMimeType = mimeType;
                this.pendingEncoding = encoding;
                this.pendingHistoryUrl = historyUrl;
            }
        }
    }

    /**
     * call super.loadDataWithBaseURL(...)
     * 
     * @param data - shown web page in html
     * @param baseUrl - baseUrl to resolve relative resource to absolute
     * @param encoding - the encoding of String data
     * @param historyUrl - url used as history entry
     * @param mimeType - the mimeType of the data
     */
    private void loadDataInternal(final String baseUrl, final String data, final String mimeType, final String encoding,
                                    final String historyUrl) {
        // The client records the base URL both as tracked and as its last base URL, and cookies
        // are synced before the data reaches WebView. After destroyWebView's delayed step nothing
        // is loaded and an error is logged, but onContentLoading below is still sent.
        if(!this.deallocated) {
            Logger.debug(tag, "loadDataWithBaseURL baseUrl: " + baseUrl + ", and historyUrl: " + historyUrl);
            this.loadTracker.trackUrl(baseUrl);
            this.loadTracker.lastBaseUrl = baseUrl;
            AppContainer.instance.controllerSet.requestClient.syncCookies(this);
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }else{
            Logger.error(tag, "loadDataWithBaseURL/webview is mIsDeAllocated, can not load content with baseUrl: " + baseUrl);
        }
        this.eventCallHelper.onContentLoading();
    }

    @Override
    public void clearCache(final boolean includeHistoryCache) {
        super.clearCache(includeHistoryCache);
    }

    @Override
    public void loadUrl(final String url) {
        // Each URL load resets the cache mode to the default and tells the page helper that
        // content is loading. It marks the client so it knows a URL load was requested, posts a
        // started-loading resource event, and syncs cookies before WebView starts the request.
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.eventCallHelper.onContentLoading();
        this.loadTracker.urlLoadRequested = true;
        this.loadTracker.trackUrl(url);
        reportStartedLoading();
        AppContainer.instance.controllerSet.requestClient.syncCookies(this);

        super.loadUrl(url);
    }

    /**
     * Posted on the sgResourceMonitor channel with this view as the entry; onPageFinished and
     * destroyWebView post the matching finished event.
     */
    public final void reportStartedLoading() {
        AppContainer.instance.notificationCenter.post(
                "sgResourceMonitor",
                new ResourceEvent(this, ResourceMonitor.EventType.WEBVIEW_STARTED_LOADING)
        );

    }

    /**
     * {@inheritDoc} go a page back in browser history
     */
    @Override
    public void goBack() {
        // The history helper is told before the WebView navigates back; canGoBack and the history
        // size also come from this helper, not from WebView's own list.
        this.historyHelper.onGoBack();

        super.goBack();
    }

    /**
     * @return historySize
     */
    public int getNativeHistorySize() {
        return this.historyHelper.getHistorySize();
    }

    /**
     * can go a page back in browser history
     * 
     * @return moving a page back in browser history is allowed
     */
    @Override
    public boolean canGoBack() {
        return this.historyHelper.canGoBack();
    }

    /**
     * Reloads according to the form of the source, which must pass the command check or only an
     * error is logged. A preview source is first run as a JavaScript call and then loaded through
     * the page loader. A source without a colon is requested again from the page store. Anything
     * else reloads the current URL, falling back to the source when the view has no URL or shows
     * about:blank.
     */
    public final void refreshActualContent() {
        if(CommandUtils.isValidCommand(this.source)) {
            if(PreviewSourceUtils.isPreviewSource(this.source)) {
                String jsFunctionCall = PreviewSourceUtils.toJsFunctionCall(this.source);
                evaluateJavascript(jsFunctionCall, null);
                this.activity.controllerSet.pageLoader.load(this, this.source);
            } else if(!this.source.contains(":")) {
                // a page of the app's page store: asked for again, the answer (setPage) replaces it
                this.activity.controllerSet.pageLoader.loadPage(this.source, true);
            } else {
                if(this.getUrl() != null && !this.getUrl().equalsIgnoreCase("about:blank")) this.loadUrl(this.getUrl());
                else this.loadUrl(this.source);
            }
        } else {
            Logger.error(tag, "refreshActualContent / can not refresh page, sgCommand is not valid.");
        }
    }

    /**
     * Posts the finished-loading event on the first call only. It replays deferred content when
     * base URL, data, mime type and encoding were all given; the history URL may be null. It then
     * marks the page loaded, flushes queued JavaScript calls and notifies each load listener. A
     * deferred call that lacked one of those four values stays stored without being loaded.
     */
    public synchronized final void onPageFinished() {
        if (!resourceFinished) {
            AppContainer.instance.notificationCenter.post(
                    "sgResourceMonitor",
                    new ResourceEvent(SGWebView.this, ResourceMonitor.EventType.WEBVIEW_FINISHED_LOADING)
            );
            resourceFinished = true;
        }
        if (this.pendingBaseUrl != null && this.pendingHtmlContent != null && this.pendingMimeType != null
                && this.pendingEncoding != null) {
            Logger.info(tag, "load saved stuff: " + this.pendingBaseUrl);
            loadDataInternal(this.pendingBaseUrl, this.pendingHtmlContent, this.pendingMimeType, this.pendingEncoding, this.pendingHistoryUrl);
            this.pendingBaseUrl = null;
            this.pendingHtmlContent = null;
            this.pendingMimeType = null;
            this.pendingEncoding = null;
            this.pendingHistoryUrl = null;
        }
        this.pageLoaded = true;
        getJavascriptCallHelper().flushCalls();
        for (PageLoadListener l : this.loadListeners) {
            l.onLoad(this);
        }
    }

    /**
     * Bridge callback carrying the page library's state. The state is stored first so
     * flushEventCalls sees it: with true the queued events are sent, and with false the page is
     * treated as finished at once by calling onPageFinished here. Margins are applied in both
     * cases.
     */
    @Override
    public final void onLibLoadStateReceived(final boolean containerLoadState) {
        setLibIsDefined(containerLoadState);
        flushEventCalls();
        applyWebViewMargins();

        if (!containerLoadState) onPageFinished();
    }

    /**
     * Boolean.TRUE.equals handles the null start state without unboxing.
     */
    public final void flushEventCalls() {
        // Nothing is sent before the page's lib is known to be defined.
        if(Boolean.TRUE.equals(this.libIsDefined)) this.eventCallHelper.flushEventCalls();
    }

    @Override
    public final void onHeightReceived(final int newHeight) {
        setWebViewHeight(newHeight);
    }

    @Override
    public final void onWidthReceived(final int newWidth) {
        setWebViewWidth(newWidth);
    }

    @Override
    public final void onBackgroundColorReceived(String color) {
        // Without a background colour listener the colour sent by the page is dropped.
        if (this.backgroundColorListener != null) {
            this.backgroundColorListener.onBackgroundColorChanged(color);
        }
    }

    @Override
    public void onSecondaryColorReceived(final String color) {
    }

    public JavascriptCallHelper getJavascriptCallHelper() {
        return this.javascriptCallHelper;
    }

    public EventCallHelper getEventCallHelper() {
        return this.eventCallHelper;
    }

    private void applyWebViewMargins() {
        if(this.marginListener != null) this.marginListener.setWebViewMargins();
    }

    /**
     * With setElementVisible, the will-appear or will-disappear event is sent before the
     * visibility changes. The one-shot layout listener then sends the matching did event after the
     * next layout, so the page sees will before did. The view also requests focus. Without the
     * flag, only the plain visibility change happens.
     */
    public void setVisibility(final int visibility, final boolean setElementVisible) {
        if(setElementVisible) {
            ViewTreeObserver observer = getViewTreeObserver();
            if (observer != null && observer.isAlive()) observer.addOnGlobalLayoutListener(this.globalLayoutListener);
            requestFocus();

            if (visibility == View.VISIBLE) this.eventCallHelper.viewWillAppear(true, false);
            else if (visibility == View.GONE || visibility == View.INVISIBLE) this.eventCallHelper.viewWillDisappear(true, false);

            super.setVisibility(visibility);
        } else {
            super.setVisibility(visibility);
        }
    }

    /**
     * Converts the page's height with this view's density and acts only when the result is not
     * negative. It then notifies the height listener with the unconverted value, applies margins,
     * and sets the converted height on this view and its parent before requesting layout. Unlike
     * the width, the height is applied even when unchanged. A runtime error, such as missing
     * layout params or a parent that is not a ViewGroup, is logged instead of thrown.
     */
    public void setWebViewHeight(int newHeight) {

        try {
            int densityHeight = PixelConverter.toDensityPixels(newHeight, density);
            Logger.info(tag, "newHeight in density pixel:" + newHeight);

            if(densityHeight >= 0) {

                Logger.debug(tag, "call notifyContainerForReceivedHeight with height: " + newHeight);

                // notify listener
                if(this.heightListener != null) this.heightListener.onHeightChanged(newHeight);

                applyWebViewMargins();

                // store new height
                this.webViewHeight = densityHeight;
                Logger.info(tag, "=> set new webView height: " + this.webViewHeight);

                // requestLayout
                getLayoutParams().height = this.webViewHeight;
                requestLayout();

                ViewGroup parent = (ViewGroup) getParent();
                if(parent != null) {
                    parent.getLayoutParams().height = this.webViewHeight;
                    parent.requestLayout();
                }

            }else {
                Logger.error(tag, "newHeight is invalid < 0");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger.error(tag, "error setting new webView height: " + e.getMessage());
        }
    }

    /**
     * Uses the same conversion as setWebViewHeight, but the width is applied to this view and its
     * parent only when it differs from the stored one, with no listener or margin update. For
     * example, a first width that converts to 0 matches the initial 0 and changes nothing.
     */
    public void setWebViewWidth(int newWidth) {
        try {
            Logger.info(tag, "newWidth in absolute pixel:" + newWidth);
            int densityWidth = PixelConverter.toDensityPixels(newWidth, density);
            Logger.info(tag, "newWidth in density pixel:" + densityWidth);

            if(densityWidth >= 0) {

                // has changed
                if(densityWidth != this.webViewWidth) {

                    // store new width
                    this.webViewWidth = densityWidth;
                    Logger.info(tag, "=> set new webView width: " + this.webViewWidth);

                    // requestLayout
                    getLayoutParams().width = this.webViewWidth;
                    requestLayout();

                    ViewGroup parent = (ViewGroup) getParent();
                    if(parent != null) {
                        parent.getLayoutParams().width = this.webViewWidth;
                        parent.requestLayout();
                    }
                }

            }else {
                Logger.error(tag, "newWidth is invalid < 0");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            Logger.error(tag, "error setting new webView width: " + e.getMessage());
        }
    }

    /**
     * Acts only on the backgroundMenuWidth key, whose value must be a Double or the cast throws.
     * It sets the width, then sends a top content padding equal to the system status bar height in
     * density pixels, or 0 when the platform has no such dimension. All other keys are ignored.
     */
    @Deprecated
    public void setViewProperties(final Map<String, Object> properties) {
        Set<String> keys = properties.keySet();

        for (String key : keys) {
            if(key.equals("backgroundMenuWidth")) {

                setWebViewWidth(((Double) properties.get(key)).intValue());

                int otherPadding = 0;

                // if view uses every single pixel under actionbar (translucent styling), add height of notification bar to this padding
                @SuppressWarnings("ConstantConditions")
                int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
                int statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;

                otherPadding += statusBarHeight;

                otherPadding = PixelConverter.toDensityPixels((float) otherPadding, (float) density);

                this.eventCallHelper.setContentPadding(0, otherPadding, 0, 0);
            }
        }
    }

    /**
     * Posts the finished-loading event, unregisters from the web view host, empties both listener
     * lists and removes the layout listener at once. Removing the view from its parent is posted
     * to the view's message queue, and destroy() runs three seconds later; until then the view
     * still accepts loads.
     */
    public final void destroyWebView() {
        AppContainer.instance.notificationCenter.post(
                "sgResourceMonitor",
                new ResourceEvent(SGWebView.this, ResourceMonitor.EventType.WEBVIEW_FINISHED_LOADING)
        );
        AppContainer.getInstance().controllerSet.webViewHost.unregister(this);
        clearLoadListeners();
        clearContentListeners();
        unregisterLayoutListener();
        post(new Runnable() {
            @Override
            public void run() {
                if(getParent() != null && getParent() instanceof ViewGroup) {
                    ((ViewGroup) getParent()).removeView(SGWebView.this);
                    SGWebView.this.removeAllViews();
                }
            }
        });
        // The tick interval is longer than the 3000 ms run, so the timer acts as a single delay.
        // deallocated is set just before destroy() so later loadDataInternal calls are refused.
        new CountDownTimer(3000, 3001) {

            @Override
            public void onTick(final long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                SGWebView.this.deallocated = true;
                destroy();
            }
        }.start();
    }

    /**
     * Indicates how the specified view should be painted.
     * 
     * @param layerType the type of layer to use with this view, must be one of
     *            {@link #LAYER_TYPE_NONE}, {@link #LAYER_TYPE_SOFTWARE} or
     *            {@link #LAYER_TYPE_HARDWARE}
     * @see #setLayerType()
     * @see #LAYER_TYPE_NONE
     */
    @SuppressLint("NewApi")
    public void setLayerType(final int layerType) {
        // Only the three layer constants are passed on, each with no paint; any other value is
        // logged and leaves the current layer type as it is.
        switch (layerType) {
        case View.LAYER_TYPE_HARDWARE:
            Logger.debug(tag, "setLayerType() for sgWebView with id: '" + getUniqueId() + "' to hardware...");
            setLayerType(layerType, null);
            break;
        case View.LAYER_TYPE_SOFTWARE:
            Logger.debug(tag, "setLayerType() for sgWebView with id: '" + getUniqueId() + "' to software...");
            setLayerType(layerType, null);
            break;
        case View.LAYER_TYPE_NONE:
            Logger.debug(tag, "setLayerType() for sgWebView with id: '" + getUniqueId() + "' to none...");
            setLayerType(layerType, null);
            break;
        default:
            Logger.error(tag, "setLayerType() for sgWebView with id: '" + getUniqueId() + "' is not given...");
            break;
        }
    }

    /**
     * Resets the layer type to none
     * @see #setLayerType(int)
     */
    @SuppressLint("NewApi")
    public void setLayerType() {
        setLayerType(View.LAYER_TYPE_NONE);
    }

    /**
     * translate canvas to set the webview position correctly
     * @param height of canvas translation
     */
    public void setCanvasHeight(int height) {
        // For example, setCanvasHeight(50) makes every following draw shift the content 50 pixels
        // down; passing 0 makes the shift zero.
        this.canvasHeight = height;
        this.canvasTranslated = true;
    }

    /**
     * Draw method overridden to set webView position correctly
     * @param canvas to draw on
     */
    @Override
    public void draw(Canvas canvas) {
        if(this.canvasTranslated) canvas.translate(0, this.canvasHeight);
        super.draw(canvas);
    }

    /**
     * Returns the same source that setSource stores and getWebViewIdentifier uses.
     */
    public String getmSrc() {
        return source;
    }

    public void setNavigationBarParams(final String title, final JSONObject jsonParams) {
    }

    public void replacePage(final String src,
                            final String title,
                            final String previewSrc,
                            final JSONObject previewParams,
                            final JSONObject navigationBarParams,
                            final boolean nonUserInteraction) {
    }

    public void setSwipeToRefreshEnabled(boolean enabled) {
    }

    public void setCloseViewListener(final NavigationCallbacks closeViewListener) {
        this.closeViewListener = closeViewListener;
    }

    /**
     * Resource monitor entries are keyed by the same per-instance id that getUniqueId returns.
     */
    @Override
    public long getEntryId() {
        return uniqueId;
    }

}
