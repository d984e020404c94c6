package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONObject;

/**
 * The navigation bar above a tab's pages: the page title (or a page given by {@code setNavigationBar}
 * in place of it) and, for pages that emulate a browser, the load progress and the page's URL.
 * Hidden until a page shows it ({@code showNavigationBar}).
 */
public class SGNavigationBarContainer extends LinearLayout {

    /** the height of the bar in density pixels */
    public static final int BAR_HEIGHT_DP = 48;

    private final String tag = getClass().getSimpleName();
    private FrameLayout bar;
    private TextView titleView;
    private ProgressBar progressBar;
    private SGWebView barWebView;
    private String title;

    public SGNavigationBarContainer(Context context) {
        super(context);
        init(context);
    }

    public SGNavigationBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * A vertical column holds the 48dp bar on top and the progress bar under it. The whole column
     * is hidden until show.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        // Converts dp to pixels, and the cast truncates: 48dp at density 3.0 gives 144 px, and at
        // 1.5 gives 72 px.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, BAR_HEIGHT_DP,
                context.getResources().getDisplayMetrics());
        this.bar = new FrameLayout(context);
        this.bar.setBackgroundColor(Color.WHITE);
        addView(this.bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));
        this.titleView = new TextView(context);
        this.titleView.setGravity(Gravity.CENTER);
        this.titleView.setSingleLine(true);
        this.bar.addView(this.titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The horizontal style shows a determinate 0..max bar. A max of 100 lets setProgress pass
        // percentages.
        this.progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.progressBar.setMax(100);
        this.progressBar.setVisibility(GONE);
        addView(this.progressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The bar starts GONE, so getBarHeight reports 0 until show.
        setVisibility(GONE);
    }

    /** @return the height the bar covers, in density pixels (0 while hidden) */
    public int getBarHeight() {
        // This is the constant bar height, not a measured one, and the progress row under the bar
        // is not counted.
        return getVisibility() == VISIBLE ? BAR_HEIGHT_DP : 0;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
        // The view shows "" for null, while getTitle still returns null.
        this.titleView.setText(title != null ? title : "");
    }

    /**
     * Applies the page's navigation-bar params: {@code backgroundColor}, {@code textColor}
     * (colours as "#rrggbb").
     */
    public void setParams(JSONObject params) {
        // Null params leave the colours as they are.
        if (params == null) {
            return;
        }
        // Color.parseColor throws on an unknown colour string. Since one catch covers both keys, a
        // bad backgroundColor means textColor is not applied either.
        try {
            if (params.has("backgroundColor")) {
                this.bar.setBackgroundColor(Color.parseColor(params.getString("backgroundColor")));
            }
            if (params.has("textColor")) {
                this.titleView.setTextColor(Color.parseColor(params.getString("textColor")));
            }
        } catch (Exception e) {
            Logger.warn(tag, "invalid navigation bar params: " + params);
        }
    }

    /**
     * Puts a page in place of the title (setNavigationBar); null brings the title back.
     */
    public void setBarWebView(SGWebView webView) {
        // The previous page is only taken out of the bar; it is not destroyed here.
        if (this.barWebView != null) {
            this.bar.removeView(this.barWebView);
        }
        this.barWebView = webView;
        if (webView != null) {
            // A view can have only one parent; addView would throw if the page were still attached
            // elsewhere.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            this.bar.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The title shows only while no page stands in its place.
        this.titleView.setVisibility(webView == null ? VISIBLE : GONE);
    }

    public SGWebView getBarWebView() {
        return this.barWebView;
    }

    public void startProgress() {
        // Each load starts the bar again from 0.
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(VISIBLE);
    }

    /** @param progress 0..1 */
    public void setProgress(float progress) {
        // Clamps to 0..1 and rounds to a percentage: 0.456 gives 46, 1.3 gives 100, and -0.2 gives
        // 0.
        this.progressBar.setProgress(Math.round(Math.max(0f, Math.min(1f, progress)) * 100));
    }

    public void finishProgress() {
        this.progressBar.setProgress(100);
        this.progressBar.setVisibility(GONE);
    }

    /**
     * Shows the page's title (or its URL while it has none) for a page that emulates a browser.
     */
    public void updatePageProgressInfo(String title, String url, boolean secure, boolean secureConnection, int historySize) {
        // An empty or null title falls back to the URL; a null URL then shows "".
        setTitle(title != null && title.length() > 0 ? title : url);
        Logger.verbose(tag, "page " + url + " secure: " + secure + " history: " + historySize);
    }
}
