package com.telbero.android.lib.view.custom.navigationstack;

import android.content.Context;
import android.util.AttributeSet;

import com.telbero.android.lib.controller.listener.MainContentCommandListener;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONObject;

/**
 * WebView rendering the main page content. Commands issued by the page are forwarded to its
 * {@link MainContentCommandListener}.
 */
public class SGMainWebView extends SGWebView {

    /**
     * All command forwarding below requires this listener to be set first; with none set each call
     * throws.
     */
    private MainContentCommandListener mainContentCommandListener;

    public SGMainWebView(Context context) {
        super(context);
    }

    public SGMainWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SGMainWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Swipe to refresh stays enabled unless the given value is "1" (as a quoted string).
     */
    public final void setToolbarVisibility(String visible) {
        // The value arrives as a JSON encoded string, so the match is on the quoted form; any
        // other value, including null, leaves swipe to refresh enabled.
        this.mainContentCommandListener.setSwipeToRefreshEnabled(!"\"1\"".equals(visible));
    }

    public void setMainContentCommandListener(MainContentCommandListener mainContentCommandListener) {
        this.mainContentCommandListener = mainContentCommandListener;
    }

    @Override
    public void setNavigationBarParams(String title, JSONObject navParams) {
        this.mainContentCommandListener.updateNavigationBarParams(title, navParams);
    }

    @Override
    public final void replacePage(String src, String title, String previewSrc, JSONObject previewParams, JSONObject navigationBarParams, boolean nonUserInteraction) {
        // The arguments are passed on in the listener's order.
        this.mainContentCommandListener.navigate(src, title, previewSrc, previewParams, navigationBarParams, nonUserInteraction);
    }

    @Override
    public final void setSwipeToRefreshEnabled(boolean enabled) {
        this.mainContentCommandListener.setSwipeToRefreshEnabled(enabled);
    }

}
