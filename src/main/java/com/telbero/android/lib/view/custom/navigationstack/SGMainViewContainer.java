/*
 * Forms the common base for page containers that a navigation stack swaps in and out. It keeps the
 * main web view, the page source and target tab restored from a Bundle, and the navigation bar
 * title and params. The four final lifecycle methods pass appear and disappear events to the web
 * view's event call helper only while the container is not released and both the web view and the
 * helper exist; otherwise they only log a warning. Back navigation and the history size read the
 * web view, while closeView and updateNavigationBarParams hand control to the navigation stack, so
 * setNavigationStack must be called before either of them.
 */
package com.telbero.android.lib.view.custom.navigationstack;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.listener.NavigationCallbacks;
import com.telbero.android.lib.controller.listener.MainContentCommandListener;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.navigation.NavigationStack;
import com.telbero.android.lib.controller.webview.js.listeners.MainContainerCallbacks;

import org.json.JSONObject;

/**
 * Base container holding a main web view for server side content together with its navigation bar state.
 */
public abstract class SGMainViewContainer extends FrameLayout implements NavigationCallbacks, MainContentCommandListener, MainContainerCallbacks {


    protected Context context;
    protected SGMainWebView webView;
    protected String pageSource;
    protected String targetTab;
    protected NavigationStack navigationStack;
    /**
     * Normal container view with main web view as rendering canvas.
     */
    protected View containerView;
    /**
     * Set by subclasses when they release their resources; once true, the lifecycle methods below
     * stop calling into the web view and only log.
     */
    protected boolean released = false;
    protected String navigationBarTitle;
    protected JSONObject navigationBarParams;
    /**
     * Taken from the runtime class, so a subclass logs under its own simple name.
     */
    private String logTag = getClass().getSimpleName();

    public SGMainViewContainer(Context context) {
        super(context);
    }

    public SGMainViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGMainViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPageSource() {
        return pageSource;
    }

    /**
     * Restores old state of cached page.
     *
     * @param bundle saved state to restore
     */
    public void restoreState(Bundle bundle) {
        // A null bundle leaves both fields unchanged, while a bundle without a key sets that field
        // to null.
        if (bundle != null) {
            this.pageSource = bundle.getString("src");
            this.targetTab = bundle.getString("targetTab");
        }
    }

    public final void viewWillAppear(boolean animated, boolean animatedNavigationBar) {
        // All three conditions must hold for the event to be sent and the web view to take focus;
        // a missing web view or helper also ends in the "released" warning.
        if (!this.released && this.webView != null && this.webView.getEventCallHelper() != null) {
            this.webView.getEventCallHelper().viewWillAppear(animated, animatedNavigationBar);
            this.webView.requestFocus(View.FOCUS_DOWN);
        } else {
            Logger.warn(logTag, "Cannot execute event: viewWillAppear. Resources are released.", true);
        }
    }

    public final void viewDidAppear(boolean animated, boolean animatedNavigationBar) {
        if (!this.released && this.webView != null && this.webView.getEventCallHelper() != null) {
            this.webView.getEventCallHelper().viewDidAppear(animated, animatedNavigationBar);
            this.webView.requestFocus(View.FOCUS_DOWN);
            if (this.webView != null) {
                // After the did-appear event, the input method manager is told the freshly focused
                // web view was clicked.
                InputMethodManager imm = (InputMethodManager) AppContainer.getActivity().getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.viewClicked(this.webView);
            }
        } else {
            Logger.warn(logTag, "Cannot execute event: viewDidAppear. Resources are released.", true);
        }
    }

    public final void viewWillDisappear(boolean animated, boolean animatedNavigationBar) {
        // Unlike the appear events, disappear events do not move focus.
        if (!this.released && this.webView != null && this.webView.getEventCallHelper() != null) {
            this.webView.getEventCallHelper().viewWillDisappear(animated, animatedNavigationBar);
        } else {
            Logger.warn(logTag, "Cannot execute event: viewWillDisappear. Resources are released.", true);
        }
    }

    public final void viewDidDisappear(boolean animated, boolean animatedNavigationBar) {
        if (!this.released && this.webView != null && this.webView.getEventCallHelper() != null) {
            this.webView.getEventCallHelper().viewDidDisappear(animated, animatedNavigationBar);
        } else {
            Logger.warn(logTag, "Cannot execute event: viewDidDisappear. Resources are released.", true);
        }
    }

    protected int getMainWebViewNativeHistorySize() {
        // Without a web view the history size is reported as 1, not 0.
        return webView != null ? webView.getNativeHistorySize() : 1;
    }

    public SGMainWebView getMainWebView() {
        return webView;
    }

    public void setNavigationStack(NavigationStack navigationStack) {
        this.navigationStack = navigationStack;
    }

    /**
     * Navigates the main web view back if it has history.
     *
     * @return whether a back navigation was performed
     */
    public final boolean navigateBack() {
        // Returns false when there is no web view or it has no history, leaving the back action to
        // the caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    public String getNavigationBarTitle() {
        return navigationBarTitle;
    }

    public JSONObject getNavigationBarParams() {
        return navigationBarParams;
    }

    @Override
    public final void closeView() {
        // The stack decides how this container is closed; navigationStack must already be set.
        this.navigationStack.closeContainer(this);
    }

    @Override
    public final void updateNavigationBarParams(String title, JSONObject navBarParams) {
        // A null argument keeps the current value, so a caller can change one part alone; for
        // example, ("Home", null) changes the title and keeps the params, and the stack is then
        // asked to refresh the bar for this container.
        this.navigationBarTitle = title == null ? this.navigationBarTitle : title;
        this.navigationBarParams = navBarParams == null ? this.navigationBarParams : navBarParams;
        this.navigationStack.refreshNavigationBar(this);
    }

    public abstract void openPage();

    public abstract void releaseResources();

    /**
     * The stack view reads this to hold back appear events while a preview covers the page.
     */
    public abstract boolean isPreviewVisible();

    @Override
    public abstract void setWebViewMargins();

}
