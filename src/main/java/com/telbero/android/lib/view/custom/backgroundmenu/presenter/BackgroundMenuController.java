/*
 * Relays the page's background-menu commands to a BackgroundMenuPresenter, which builds, keeps and
 * shows one menu web view per target. setMenu has the presenter build a fresh web view, then loads
 * the source into it through the activity's page loader. The presentationTypes map records each
 * target given to setMenu, and setViewProperties walks its keys to reach each menu page. The back
 * key, the intro slider and the scanner all hide whichever menu is shown by calling hide(null).
 */
package com.telbero.android.lib.view.custom.backgroundmenu.presenter;

import android.app.Activity;

import com.telbero.android.lib.controller.intro.IntroConfig;
import com.telbero.android.lib.controller.lifecycle.LifecycleListener;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.controller.webview.bridge.WebViewClient;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

import java.util.HashMap;
import java.util.Map;

/**
 * The background menu commands (set, show, hide a menu page; its view properties), and the menu's
 * part in the back key (a shown menu hides first), the scanner and the intro slider (they hide it).
 */
public class BackgroundMenuController implements IntroConfig, ScannerDelegate.Listener, LifecycleListener {

    private final String tag = getClass().getSimpleName();
    private final BackgroundMenuPresenter presenter;
    private final WebViewHost webViewHost;
    private final WebViewClient webViewClient;
    private final Activity activity;
    /** target menu -> presentation type given with setMenu */
    private final Map<String, String> presentationTypes = new HashMap<String, String>();

    public BackgroundMenuController(BackgroundMenuPresenter presenter, WebViewHost webViewHost, WebViewClient webViewClient,
                                    Activity activity) {
        this.presenter = presenter;
        this.webViewHost = webViewHost;
        this.webViewClient = webViewClient;
        this.activity = activity;
    }

    public void setMenu(String targetMenu, String src, String defaultPresentationType, String gestureRecognizer) {
        SGWebView webView = this.presenter.setMenu(targetMenu, src);
        // The key goes through target(), so a null target is stored as the default one, the same
        // key the presenter files the web view under; setViewProperties relies on that match.
        this.presentationTypes.put(BackgroundMenuPresenter.target(targetMenu), defaultPresentationType);
        // Without an SGActivityAbstract that has a controller set, the menu web view is built but
        // no page is loaded into it.
        if (this.activity instanceof SGActivityAbstract && ((SGActivityAbstract) this.activity).controllerSet != null) {
            ((SGActivityAbstract) this.activity).controllerSet.pageLoader.load(webView, src);
        }
    }

    public void showMenu(String targetMenu, String presentationType) {
        // show returns false when the target has no menu or no view is attached; that is only
        // logged.
        if (!this.presenter.show(targetMenu)) {
            Logger.warn(tag, "No background menu set for target: " + targetMenu);
        }
    }

    public void hideMenu(String targetMenu) {
        this.presenter.hide(targetMenu);
    }

    /**
     * The menu pages' view properties (e.g. {@code backgroundMenuWidth}).
     */
    public void setViewProperties(Map<String, Object> properties) {
        // Only targets set through this controller's setMenu receive the properties.
        for (String target : this.presentationTypes.keySet()) {
            SGWebView webView = this.presenter.getMenu(target);
            if (webView != null) {
                webView.setViewProperties(properties);
            }
        }
    }

    /**
     * @return true when a shown menu was hidden
     */
    public boolean handleBack() {
        // isShown needs an attached view, a recorded target and a visible view holding a menu;
        // returning true tells the caller the back key is used up.
        if (this.presenter.isShown()) {
            this.presenter.hide(null);
            return true;
        }
        return false;
    }

    @Override
    public void onIntroSliderShown() {
        this.presenter.hide(null);
    }

    @Override
    public void onIntroSliderSkipped() {
    }

    @Override
    public void onScannerStarted() {
        this.presenter.hide(null);
    }

    @Override
    public void onScannerStopped() {
    }

    @Override
    public void onPaused() {
    }

    @Override
    public void onResumed() {
    }
}
