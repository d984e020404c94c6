package com.telbero.android.lib.view.custom.backgroundmenu.presenter;

import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.backgroundmenu.menu.BackgroundMenu;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the menu pages by target menu and shows them in the attached {@link BackgroundMenu}.
 */
public class BackgroundMenuPresenter {

    /** the target of menus set without one */
    public static final String DEFAULT_MENU = "left";

    private final WebViewHost webViewHost;
    /**
     * Holds one page per target, keyed by target(), so a null target and "left" share an entry.
     */
    private final Map<String, SGWebView> menus = new HashMap<String, SGWebView>();
    private BackgroundMenu view;
    /**
     * Null while no menu is shown; hide() compares against it.
     */
    private String shownTarget;

    public BackgroundMenuPresenter(WebViewHost webViewHost) {
        this.webViewHost = webViewHost;
    }

    public void attachView(BackgroundMenu view) {
        this.view = view;
    }

    /**
     * Package-private so the controller keys its map the same way.
     */
    static String target(String targetMenu) {
        return targetMenu != null ? targetMenu : DEFAULT_MENU;
    }

    /**
     * Builds the menu page of the target (replacing an earlier one).
     *
     * @return the menu's web view, to be loaded by the caller
     */
    public SGWebView setMenu(String targetMenu, String src) {
        String target = target(targetMenu);
        // The old page is removed and destroyed before its replacement is built, so a target never
        // holds two pages.
        SGWebView old = this.menus.remove(target);
        if (old != null) {
            old.destroyWebView();
        }
        SGWebView webView = this.webViewHost.createWebView("backgroundMenu", src);
        this.menus.put(target, webView);
        return webView;
    }

    public SGWebView getMenu(String targetMenu) {
        return this.menus.get(target(targetMenu));
    }

    /** @return false when the target has no menu (or no view is attached) */
    public boolean show(String targetMenu) {
        SGWebView webView = getMenu(targetMenu);
        if (webView == null || this.view == null) {
            return false;
        }
        // There is a single view, so showing a second target replaces the first one, and
        // shownTarget follows.
        this.view.showMenu(webView, target(targetMenu));
        this.shownTarget = target(targetMenu);
        return true;
    }

    /**
     * Hides the menu (a null target hides whichever is shown).
     */
    public void hide(String targetMenu) {
        // Hiding a target that is not shown does nothing, for example "right" while "left" is
        // shown. The comparison is case-sensitive.
        if (this.view != null && this.shownTarget != null
                && (targetMenu == null || target(targetMenu).equals(this.shownTarget))) {
            this.view.hideMenu();
            this.shownTarget = null;
        }
    }

    public boolean isShown() {
        // Also asks the view, because the presenter's state alone does not prove the menu is
        // visible.
        return this.view != null && this.shownTarget != null && this.view.isMenuShown();
    }
}
