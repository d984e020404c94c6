/*
 * Implements a page container whose main web view sits inside a swipe to refresh container, with
 * an optional cached preview web view laid over it until the page loads. restoreState fills the
 * source, preview data, navigation bar data and the browser emulation flag. openPage then makes
 * this container the web view's listener for margins, commands, closing, loading and content, and
 * starts the load. Load callbacks do the rest: onLoad fades out the preview and hands appear
 * events to the main view, onPageStarted and onPageFinished report progress to the navigation
 * stack in browser emulation, and a pull to refresh reloads the content and sends the appear
 * events again when it finishes.
 */
package com.telbero.android.lib.view.custom.navigationstack;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.R;
import com.telbero.android.lib.controller.listener.PageLoadListener;
import com.telbero.android.lib.controller.listener.PageNavigationListener;
import com.telbero.android.lib.controller.display.PixelConverter;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.layout.ContainerLayoutInfo;
import com.telbero.android.lib.utils.BuildCompat;
import com.telbero.android.lib.util.PreviewParamsFactory;
import com.telbero.android.lib.util.PreviewSourceUtils;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.container.SGSwipeToRefreshContainer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Page container holding the main web view inside a swipe to refresh container and an optional preview web view
 * which is shown until the page is loaded.
 */
public class SGPageViewContainer extends SGMainViewContainer implements PageLoadListener, PageNavigationListener {

    /**
     * Both come from the saved state; openPage normalizes previewSrc and uses it as the key for a
     * cached web view.
     */
    private JSONObject previewParams;
    private String previewSrc;
    private String logTag = getClass().getSimpleName();

    /**
     * Shows the spinner and reloads the main content; onLoad later finds isRefreshing() true,
     * sends did-appear again and stops the spinner.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            if (swipeRefreshContainer != null) {
                swipeRefreshContainer.setRefreshing(true);
            }
            webView.refreshActualContent();
        }
    };
    /**
     * When true, built-in zoom controls are enabled, onLoad runs right after the load starts, and
     * page start, progress and finish are reported to the navigation stack.
     */
    private boolean emulateBrowser;
    /**
     * False until the first content onLoad. After that, each page start sends will-appear and each
     * load sends did-appear directly; for example, the first onLoad makes no such call and the
     * second makes one.
     */
    private boolean pageLoaded = false;
    private SGSwipeToRefreshContainer swipeRefreshContainer;
    /**
     * Taken from the web view host in openPage; after the fade it stays referenced but is hidden
     * with GONE.
     */
    SGWebView previewWebView;

    public SGPageViewContainer(Context context) {
        super(context);
        initViews(context);
    }

    public SGPageViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SGPageViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Runs from every constructor. Inflating with this as root returns this container, so
     * containerView is this FrameLayout, which openPage casts when it adds the preview. The layout
     * must hold the refresh container and an SGMainWebView with id wvPage, because both lookups
     * are cast directly.
     */
    private void initViews(Context context) {
        this.context = context;

        this.containerView = inflate(this.context, R.layout.sg_page_view_container, this);
        this.swipeRefreshContainer = (SGSwipeToRefreshContainer) this.containerView.findViewById(R.id.swipeToRefreshContainer);
        this.swipeRefreshContainer.setColorSchemeColors(this.context.getResources().getIntArray(R.array
                .swipeRefreshColors));
        this.swipeRefreshContainer.setSize(1);
        this.swipeRefreshContainer.setClipChildren(false);
        this.swipeRefreshContainer.setOnRefreshListener(this.refreshListener);

        this.webView = (SGMainWebView) findViewById(R.id.wvPage);
        this.webView.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * Needs pageSource, emulateBrowser and previewSrc restored and navigationStack set beforehand.
     * The web view is registered as a "content" view with this container as every listener, and
     * the load starts before any preview is attached.
     */
    @Override
    public final void openPage() {
        AppContainer.getActivity().controllerSet.webViewHost.initWebView(this.webView, "content", this.pageSource);
        this.webView.setNavigationStackTarget(this.navigationStack.getTarget());
        // browser emulation enables the built-in zoom controls
        WebSettings settings = this.webView.getSettings();
        if (settings != null) {
            settings.setBuiltInZoomControls(this.emulateBrowser);
        }
        this.webView.setSgMainContentMarginListener(this);
        this.webView.setMainContentCommandListener(this);
        this.webView.setCloseViewListener(this);
        this.webView.addLoadListener(this);
        this.webView.addContentListener(this);
        Logger.verbose(logTag, "openPage src: '" + this.pageSource + "' emulateBrowser: '" + this.emulateBrowser + "'", true);
        AppContainer.getActivity().controllerSet.pageLoader.load(this.webView, this.pageSource);

        if (this.emulateBrowser) {
            // In browser emulation the main view is presented at once rather than after the load
            // callback.
            onLoad(this.webView);
        }

        // A preview is attached only when the stack is visible and previewSrc is set and maps to a
        // cached web view; each failed condition only logs a warning.
        if (this.navigationStack.isVisible()) {
            // retrieve the cached web view for the preview source (if available)
            if (this.previewSrc != null) {
                this.previewSrc = PreviewSourceUtils.normalize(this.previewSrc);
                this.previewWebView = AppContainer.getActivity().controllerSet.webViewHost.getWebView(this.previewSrc);
                if (this.previewWebView != null) {
                    // The preview's params are built from the stored preview params together with
                    // getCached() of the main web view.
                    this.previewWebView.getEventCallHelper().setPreviewParams(PreviewParamsFactory.create(this.previewParams, webView.getCached()));
                    // add the preview web view
                    if (this.previewWebView.getParent() != null) {
                        ((ViewGroup) this.previewWebView.getParent()).removeView(this.previewWebView);
                    }
                    ((FrameLayout) this.containerView).addView(this.previewWebView);
                    // As the last child of this frame, the preview draws above the main web view
                    // and stays VISIBLE, which isPreviewVisible reports, until onLoad fades it
                    // out.
                    this.previewWebView.setVisibility(VISIBLE);
                } else {
                    Logger.warn(logTag, "PreviewWebView is null. Cannot get for source: " + this.previewSrc, true);
                }
            } else {
                Logger.warn(logTag, "Cannot add preview view. Given preview source is null.", true);
            }
        } else {
            Logger.warn(logTag, "Navigation stack is not visible.Do not add preview view", true);
        }
    }

    /**
     * Does its work at most once, and a repeat call only logs. The preview is not destroyed, only
     * sent did-disappear if it is still showing. Dropping the refresh container reference makes
     * setSwipeToRefreshEnabled a no-op from then on.
     */
    @Override
    public final void releaseResources() {
        if (!released) {
            this.released = true;
            Logger.info(logTag, "Call force release view resources for source: " + this.pageSource);
            if (this.webView != null) {
                // destroy underlying webview
                this.webView.destroyWebView();
            }
            if (this.previewWebView != null && this.previewWebView.getVisibility() == VISIBLE) {
                this.previewWebView.getEventCallHelper().viewDidDisappear(true, false);
            }
            this.swipeRefreshContainer = null;
            this.containerView = null;
        } else {
            Logger.info(logTag, "Container resources are already released for source: " + this.pageSource);
        }
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        if (savedInstanceState != null) {
            this.previewSrc = savedInstanceState.getString("previewSrc");

            // If previewParams fails to parse, navigationBarParams keeps its old value; title and
            // emulateBrowser are read after the try in every case.
            try {
                // A missing entry is read as no preview params, as the navigation stack stores them.
                this.previewParams = new JSONObject(savedInstanceState.getString("previewParams", "{}"));
                String navBarParamsString = savedInstanceState.getString("navigationBarParams");
                this.navigationBarParams = navBarParamsString != null ? new JSONObject(navBarParamsString) :
                        new JSONObject();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.navigationBarTitle = savedInstanceState.getString("title");
            this.emulateBrowser = savedInstanceState.getBoolean("emulateBrowser", false);
        }
    }

    /**
     * The top margin is the stack's navigation bar height and the bottom margin is the activity's
     * menu bar height, or 0 when there is no layout info. The preview gets the same margins before
     * the main web view.
     */
    @Override
    public void setWebViewMargins() {

        if (!this.released) {
            ContainerLayoutInfo containerLayoutInfo = AppContainer.getActivity().containerLayoutInfo;
            int toolbarHeight = containerLayoutInfo != null ? containerLayoutInfo.getMenuBarHeight() : 0;
            int navigationBarHeight = this.navigationStack.getNavigationBarHeight();

            if (this.previewWebView != null) {
                applyMargins(this.previewWebView, 0, navigationBarHeight, 0, toolbarHeight);
            }

            applyMargins(this.webView, 0, navigationBarHeight, 0, toolbarHeight);

        } else {
            Logger.warn(logTag, "Cannot set view margins for page: " + this.pageSource + " Page resources are already " +
                    "released.", true);
        }
    }

    @Override
    public final boolean isPreviewVisible() {
        return this.previewWebView != null && this.previewWebView.getVisibility() == VISIBLE;
    }

    /**
     * Depends on the page having answered whether its js lib is defined. Null means no answer yet,
     * so nothing changes.
     */
    private void applyMargins(SGWebView webView, int left, int top, int right, int bottom) {
        Boolean isLibDefined = webView.getLibIsDefined();

        if (isLibDefined != null) {
            if (isLibDefined == Boolean.TRUE) {
                // The parameter shadows the field, and equals picks out the main web view, which
                // alone sits in the refresh layout.
                if (webView.equals(this.webView)) {
                    // refresh layout needs to be resized
                    setCanvasPaddingForRefreshLayout(top);
                }
                // the page's js lib is available, so margins are applied via js
                webView.getEventCallHelper().setMargins(left, top, right, bottom);
            } else {
                // without the js lib only the position of the refresh container is adjusted
                FrameLayout.LayoutParams layoutParams = (LayoutParams) this.swipeRefreshContainer.getLayoutParams();
                // The top value is converted to pixels with the device density before it is set as
                // the margin.
                if (layoutParams != null) {
                    layoutParams.topMargin = PixelConverter.toPixels(top, BuildCompat.getDensity());
                    this.swipeRefreshContainer.setLayoutParams(layoutParams);
                }
            }
        } else {
            Logger.warn(logTag, "IsLibDefined js call not responded yet for page: " + this.pageSource);
        }
    }

    /**
     * Applies the navigation bar height as canvas offset to the main web view and the refresh container.
     *
     * @param navigationBarHeight navigation bar height
     */
    private void setCanvasPaddingForRefreshLayout(int navigationBarHeight) {
        // The same pixel amount is applied with opposite signs: the web view's canvas height is
        // set to the negative value and the refresh container's to the positive, then the
        // container is redrawn.
        int baseHeight = PixelConverter.toPixels(navigationBarHeight, BuildCompat.getDensity());
        this.webView.setCanvasHeight(-1 * baseHeight);
        this.swipeRefreshContainer.setCanvasHeight(baseHeight);
        this.swipeRefreshContainer.invalidate();
    }

    /**
     * Acts only for the content web view of an unreleased container whose activity is alive. With
     * a visible preview, a fade out hands over: at its start the main view is shown and gets
     * will-appear while the preview gets will-disappear; at its end the preview gets
     * did-disappear, the main view gets did-appear, and the preview is hidden.
     */
    @Override
    public final void onLoad(final SGWebView webView) {

        if (!released) {
            Logger.debug(logTag, "onLoad for source: " + this.pageSource);
            Activity activity = AppContainer.getActivity();
            if (activity != null && !activity.isFinishing()) {
                // The type is compared without regard to case against the "content" type given in
                // openPage; loads of other types are ignored.
                if (webView != null && webView.getWebViewType().equalsIgnoreCase("content")) {
                    // fade out and hide the preview web view once the page is loaded
                    if (this.previewWebView != null && this.previewWebView.getVisibility() == VISIBLE) {
                        Activity currActivity = AppContainer.getActivity();
                        if (currActivity != null && !currActivity.isFinishing()) {
                            Animation fadeOutAnimation = AnimationUtils.loadAnimation(currActivity, R.anim.sg_fade_out);
                            fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {

                                @Override
                                public void onAnimationStart(Animation animation) {
                                    SGPageViewContainer.this.webView.setVisibility(VISIBLE);
                                    viewWillAppear(false, false);
                                    SGPageViewContainer.this.previewWebView.getEventCallHelper().viewWillDisappear(true, false);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    SGPageViewContainer.this.previewWebView.getEventCallHelper().viewDidDisappear(true, false);
                                    viewDidAppear(false, false);
                                    SGPageViewContainer.this.previewWebView.setVisibility(GONE);
                                }
                            });
                            this.previewWebView.startAnimation(fadeOutAnimation);
                        }
                    } else {
                        Logger.verbose(logTag, "Present main web view for page: " + this.pageSource);
                        if (this.webView != null) {
                            this.webView.setVisibility(VISIBLE);
                        }
                    }
                    // if refresh call didAppear because content was previously loaded
                    if (this.swipeRefreshContainer.isRefreshing()) {
                        super.viewDidAppear(false, false);
                        this.swipeRefreshContainer.setRefreshing(false);
                        Logger.verbose(logTag, "onLoad/refreshPage is finished.", true);
                    } else if (this.pageLoaded) {
                        super.viewDidAppear(false, false);
                    }
                    this.pageLoaded = true;
                }
            } else {
                Logger.error(logTag, "Problem occurred onLoad for page: " + this.pageSource + " Activity is null " +
                        "or finishing.", true);
            }
        } else {
            Logger.warn(logTag, "OnLoad for source: " + this.pageSource + " failed. Container resources are already " +
                    "released.");
        }
    }

    @Override
    public final void onPageStarted(final String url, boolean secure, boolean secureConnection) {
        Logger.verbose(logTag, "Call onPageStarted for url: " + url);
        // && binds tighter than ||, so this reads as (container exists and is refreshing) or
        // pageLoaded, which matches the did-appear sent later in onLoad.
        if (this.swipeRefreshContainer != null && this.swipeRefreshContainer.isRefreshing() || this.pageLoaded) {
            super.viewWillAppear(false, false);
        }

        // The site title is not known when the page starts, so null is sent in its place.
        if (this.emulateBrowser && this.navigationStack != null) {
            this.navigationStack.startProgress();
            this.navigationStack.updatePageProgressInfo(null, url, secure, secureConnection, super.getMainWebViewNativeHistorySize());
            Logger.verbose(logTag, "Inform navigation bar onPageStarted for url: " + url, true);
        }
    }

    @Override
    public final void onProgressChanged(float progress) {
        if (this.emulateBrowser && this.navigationStack != null) {
            this.navigationStack.setProgress(progress);
        }
    }

    @Override
    public final void onPageFinished(final String url) {
        if (this.webView != null) {
            // Queued javascript calls are flushed before the url is checked, even when it is null.
            this.webView.getJavascriptCallHelper().flushCalls();
        }

        if (url != null) {
            Logger.verbose(logTag, "Call onPageFinished for url: " + url);

            if (this.emulateBrowser && this.navigationStack != null) {
                if (this.webView != null) {
                    String siteTitle = this.webView.getTitle();
                    Logger.verbose(logTag, "updatePageProgressInfo with siteTitle: '" + siteTitle + "' and url: '" + url +
                            "'");
                    // The secure flag is passed for both boolean arguments, which onPageStarted
                    // fills with secure and secureConnection.
                    boolean secure = url.startsWith("https");
                    this.navigationStack.updatePageProgressInfo(siteTitle, url, secure, secure, super.getMainWebViewNativeHistorySize
                            ());
                }

                // Progress is finished whenever emulation is on and a stack exists, even if the
                // web view is gone.
                this.navigationStack.finishProgress();
            }

        } else {
            Logger.warn(logTag, "OnPageFinished called with null", true);
        }
    }

    @Override
    public final void navigate(String src, String title, String previewSrc, JSONObject previewParams,
                        JSONObject navigationBarParams, boolean nonUserInteraction) {
        // The container passes itself as origin; nonUserInteraction is not passed on.
        this.navigationStack.navigate(this, src, title, previewSrc, previewParams, navigationBarParams);
    }

    @Override
    public final void setSwipeToRefreshEnabled(boolean enabled) {
        // After release the refresh container is null, and the request is ignored.
        if (this.swipeRefreshContainer != null) {
            this.swipeRefreshContainer.setEnabled(enabled);
        }
    }
}
