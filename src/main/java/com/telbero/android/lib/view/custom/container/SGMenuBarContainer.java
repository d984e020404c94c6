package com.telbero.android.lib.view.custom.container;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.controller.display.PixelConverter;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.webview.js.listeners.WebViewHeightListener;
import com.telbero.android.lib.utils.BuildCompat;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

/**
 * The menu bar (toolbar) below the pages: a page ({@code setMenuBar} src) in a bar at the bottom
 * of the content. Its height (in density pixels) goes to its {@link MenuBarHeightListener}, which
 * places the pages above it.
 */
public class SGMenuBarContainer extends FrameLayout implements WebViewHeightListener {

    /**
     * Told the height the menu bar covers, in density pixels (0 while hidden).
     */
    public interface MenuBarHeightListener {
        void onMenuBarHeightChanged(int heightDp);
    }

    private final String tag = getClass().getSimpleName();
    private final Activity activity;
    /** true: the pages draw under the bar (they get its height as their bottom margin) */
    private final boolean translucent;
    private MenuBarHeightListener heightListener;
    private SGWebView webView;
    private String source;

    public SGMenuBarContainer(Activity activity, boolean translucent) {
        super(activity);
        this.activity = activity;
        this.translucent = translucent;
    }

    /**
     * Builds the bar's web view for the bundle's {@code "src"} and loads the page.
     */
    public void initialize(Bundle bundle) {
        // The source is null when there is no bundle or it has no "src".
        this.source = bundle != null ? bundle.getString("src") : null;
        // Without a source, or in an activity that is not an SGActivityAbstract, nothing is built
        // and webView stays null, so dispose only detaches the bar.
        if (this.source == null || !(this.activity instanceof SGActivityAbstract)) {
            Logger.warn(tag, "Cannot initialize the menu bar without a source.");
            return;
        }
        SGActivityAbstract host = (SGActivityAbstract) this.activity;
        this.webView = host.controllerSet.webViewHost.createWebView("menuBar", this.source);
        // The bar listens to its own page's height, so a page that resizes itself reaches the
        // height listener.
        this.webView.setSgWebViewHeightListener(this);
        // WRAP_CONTENT lets the bar take the height of its page.
        addView(this.webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        host.controllerSet.pageLoader.load(this.webView, this.source);
    }

    public void setMenuBarHeightListener(MenuBarHeightListener listener) {
        this.heightListener = listener;
    }

    /** @return the height the bar covers in density pixels (0 while hidden) */
    public int getContainerHeight() {
        // A hidden bar covers nothing, so the listener gets 0 and the pages can use the full
        // height.
        if (getVisibility() != VISIBLE) {
            return 0;
        }
        // Before the first layout getHeight() is 0, so the layout param height is used instead;
        // MATCH_PARENT and WRAP_CONTENT are negative and count as 0.
        int height = getHeight() > 0 ? getHeight() : (getLayoutParams() != null ? Math.max(0, getLayoutParams().height) : 0);
        return PixelConverter.toDensityPixels(height, BuildCompat.getDensity());
    }

    public void show(String animation) {
        setVisibility(VISIBLE);
        // Visibility is changed before notifying, so getContainerHeight already reports the new
        // state.
        notifyHeight();
    }

    public void hide(String animation) {
        setVisibility(GONE);
        // After GONE the listener is told 0.
        notifyHeight();
    }

    @Override
    public void onHeightChanged(int rawHeight) {
        // rawHeight is not used; the listener gets the container's own height.
        notifyHeight();
    }

    private void notifyHeight() {
        if (this.heightListener != null) {
            this.heightListener.onMenuBarHeightChanged(getContainerHeight());
        }
    }

    /**
     * Frees the bar: its web view is destroyed and the bar leaves its holder.
     */
    public void dispose() {
        // The null check lets dispose run more than once.
        if (this.webView != null) {
            this.webView.destroyWebView();
            this.webView = null;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
