package com.telbero.android.lib.view.custom.container;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

/**
 * The splash screen above the content: a page ({@code setSplashScreen} src) shown by
 * {@code showSplashScreen} and hidden ({@link HideTimer}) by {@code hideSplashScreen}.
 */
public class SGSplashScreenContainer extends FrameLayout {

    private final String tag = getClass().getSimpleName();
    /** the activity the container lives in */
    public SGActivityAbstract activity;
    /** true while the splash screen is (to be) shown */
    public boolean shown = false;
    /** the splash page, null until setSplashScreen */
    public SGWebView splashWebView;

    public SGSplashScreenContainer(Context context) {
        this(context, null);
    }

    public SGSplashScreenContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The activity stays null in any other context, and setSplashScreen then only logs.
        if (context instanceof SGActivityAbstract) {
            this.activity = (SGActivityAbstract) context;
        }
        // Hidden until show.
        setVisibility(GONE);
    }

    /**
     * Builds the splash page's web view for the source and loads it (the previous one is
     * destroyed).
     */
    public void setSplashScreen(SGWebView fromWebView, String src) {
        if (this.activity == null || src == null) {
            Logger.warn(tag, "Cannot set the splash screen: " + src);
            return;
        }
        // The old page is removed from the container before it is destroyed, so no destroyed web
        // view stays in the hierarchy.
        if (this.splashWebView != null) {
            removeView(this.splashWebView);
            this.splashWebView.destroyWebView();
        }
        this.splashWebView = this.activity.controllerSet.webViewHost.createWebView("splashScreen", src);
        addView(this.splashWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.activity.controllerSet.pageLoader.load(this.splashWebView, src);
    }

    public void show() {
        // bringToFront puts the splash above siblings added after it.
        bringToFront();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Hides the splash screen when it runs out, unless it was shown again meanwhile.
     */
    public class HideTimer extends CountDownTimer {

        private final SGSplashScreenContainer container;

        public HideTimer(long millisInFuture, long countDownInterval, SGSplashScreenContainer container) {
            super(millisInFuture, countDownInterval);
            this.container = container;
        }

        /**
         * Only the end of the countdown matters; ticks do nothing.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (!this.container.shown) {
                this.container.hide();
            }
        }
    }
}
