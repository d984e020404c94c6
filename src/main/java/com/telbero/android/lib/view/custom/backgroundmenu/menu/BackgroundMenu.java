package com.telbero.android.lib.view.custom.backgroundmenu.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter;

/**
 * The background menu view: shows one menu page at a time at the side of the content (left, or
 * right for a target menu named "right"); hidden while no menu is shown.
 */
public class BackgroundMenu extends FrameLayout {

    private BackgroundMenuPresenter presenter;
    private SGWebView shownMenu;

    public BackgroundMenu(Context context) {
        this(context, null);
    }

    public BackgroundMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view starts hidden; only showMenu makes it visible.
        setVisibility(GONE);
    }

    public void setPresenter(BackgroundMenuPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Shows the menu page on the side the target names.
     */
    public void showMenu(SGWebView menuWebView, String targetMenu) {
        // The view holds at most one menu page, so the previous page is detached when a different
        // one is shown.
        if (this.shownMenu != null && this.shownMenu != menuWebView) {
            removeView(this.shownMenu);
        }
        // A view can have only one parent, and addView throws IllegalStateException if the page is
        // still attached elsewhere.
        if (menuWebView.getParent() != this) {
            if (menuWebView.getParent() instanceof ViewGroup) {
                ((ViewGroup) menuWebView.getParent()).removeView(menuWebView);
            }
            // The target is matched ignoring case. END and START follow the layout direction.
            int gravity = "right".equalsIgnoreCase(targetMenu) ? Gravity.END : Gravity.START;
            addView(menuWebView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        }
        this.shownMenu = menuWebView;
        // Brings the view forward so it draws above its siblings.
        bringToFront();
        setVisibility(VISIBLE);
    }

    public void hideMenu() {
        // The page stays attached, so showing the same page again does not re-add it.
        setVisibility(GONE);
    }

    public boolean isMenuShown() {
        return getVisibility() == VISIBLE && this.shownMenu != null;
    }
}
