package com.telbero.android.lib.controller.navigation;

import android.content.Context;
import android.os.Bundle;

import com.telbero.android.lib.R;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.container.SGNavigationBarContainer;
import com.telbero.android.lib.view.custom.navigationstack.SGMainViewContainer;
import com.telbero.android.lib.view.custom.navigationstack.SGNavigationStackView;
import com.telbero.android.lib.view.custom.navigationstack.SGPageViewContainer;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of pages of one tab over its {@link SGNavigationStackView}: opening a page pushes a new
 * page container (slid in when animated), closing pops it (its web view is destroyed), back goes
 * through the top page's web history first, and the navigation bar shows the top page's title.
 * Transitions are animated only where the view is hardware accelerated (the stack view animates
 * with hardware layers); elsewhere they run at once.
 */
public class NavigationStack {

    private final String tag = getClass().getSimpleName();
    private final Context context;
    private final String target;
    private final SGNavigationStackView stackView;
    /**
     * Ordered bottom to top: index 0 is the root page, and the last entry is the visible top page.
     */
    private final List<SGMainViewContainer> containers = new ArrayList<SGMainViewContainer>();
    /**
     * Tracked apart from the view's visibility so repeated setVisible() calls are skipped and
     * appear or disappear events go out only on a change.
     */
    private boolean visible = false;

    public NavigationStack(Context context, String target) {
        this.context = context;
        this.target = target;
        this.stackView = new SGNavigationStackView(context);
    }

    /** @return the tab this stack belongs to */
    public String getTarget() {
        return this.target;
    }

    public SGNavigationStackView getStackView() {
        return this.stackView;
    }

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Shows or hides the stack; the top page gets its appear or disappear events.
     */
    public void setVisible(boolean visible) {
        if (this.visible == visible) {
            return;
        }
        SGMainViewContainer top = getTopContainer();
        // The stack is marked visible before viewWillAppear, and the view is shown between the
        // will and did events.
        if (visible) {
            this.visible = true;
            this.stackView.setViewVisible(true);
            if (top != null) top.viewWillAppear(false, false);
            this.stackView.setVisibility(android.view.View.VISIBLE);
            if (top != null) top.viewDidAppear(false, false);
        } else {
            // Hiding mirrors showing: the page hears "will disappear" while still on screen, and
            // the stack is marked hidden only at the end.
            if (top != null) top.viewWillDisappear(false, false);
            this.stackView.setVisibility(android.view.View.GONE);
            if (top != null) top.viewDidDisappear(false, false);
            this.stackView.setViewVisible(false);
            this.visible = false;
        }
    }

    public int size() {
        return this.containers.size();
    }

    public SGMainViewContainer getTopContainer() {
        return this.containers.isEmpty() ? null : this.containers.get(this.containers.size() - 1);
    }

    /**
     * Opens a page on top of the stack.
     *
     * @return the new page container
     */
    public SGPageViewContainer openPage(String src, String title, String previewSrc, JSONObject previewParams,
                                        JSONObject navigationBarParams, boolean emulateBrowser, boolean animated) {
        SGPageViewContainer container = createContainer(src, title, previewSrc, previewParams, navigationBarParams, emulateBrowser);
        // Read before the new container is added, since getTopContainer() would return the new one
        // afterwards.
        SGMainViewContainer old = getTopContainer();
        this.containers.add(container);
        container.openPage();
        // An enter value of -1 means no animation. releaseOld is false because the old page stays
        // on the stack below the new one.
        transition(container, old, animated ? R.anim.sg_slide_in_right : -1, R.anim.sg_slide_out_left, false, animated);
        refreshNavigationBar(container);
        return container;
    }

    private SGPageViewContainer createContainer(String src, String title, String previewSrc, JSONObject previewParams,
                                                JSONObject navigationBarParams, boolean emulateBrowser) {
        SGPageViewContainer container = new SGPageViewContainer(this.context);
        Bundle bundle = new Bundle();
        bundle.putString("src", src);
        bundle.putString("targetTab", this.target);
        bundle.putString("previewSrc", previewSrc);
        // Missing JSON params are stored as "{}", so the page always gets a JSON object string.
        bundle.putString("previewParams", (previewParams != null ? previewParams : new JSONObject()).toString());
        bundle.putString("navigationBarParams", (navigationBarParams != null ? navigationBarParams : new JSONObject()).toString());
        bundle.putString("title", title);
        bundle.putBoolean("emulateBrowser", emulateBrowser);
        container.restoreState(bundle);
        container.setNavigationStack(this);
        return container;
    }

    private void transition(SGMainViewContainer newContainer, SGMainViewContainer oldContainer, int enter, int exit,
                            boolean releaseOld, boolean animated) {
        // The enter animation is also dropped to -1 when the view is not hardware accelerated or
        // not shown; the animated flag still passes through.
        boolean animate = enter != -1 && this.stackView.isHardwareAccelerated() && this.stackView.isShown();
        this.stackView.transitionContainers(newContainer, oldContainer, animate ? enter : -1, exit, releaseOld, animated);
    }

    /**
     * Closes the top page: the page below comes back and the top one is released.
     *
     * @return false when the stack has only its root page
     */
    public boolean pop(boolean animated) {
        // The root page is never popped; with fewer than two pages there is nothing to close.
        if (this.containers.size() < 2) {
            return false;
        }
        // Removed from the list first, so getTopContainer() then returns the page below.
        // releaseOld is true because the popped page leaves the stack for good.
        SGMainViewContainer top = this.containers.remove(this.containers.size() - 1);
        SGMainViewContainer previous = getTopContainer();
        transition(previous, top, animated ? R.anim.sg_slide_in_left : -1, R.anim.sg_slide_out_right, true, animated);
        refreshNavigationBar(previous);
        return true;
    }

    /**
     * Closes every page above the root.
     */
    public boolean popToRoot(boolean animated) {
        if (this.containers.size() < 2) {
            return false;
        }
        // For example, with [root, a, b, c], a and b are released here without a transition,
        // leaving [root, c]. pop() then goes from c back to root.
        while (this.containers.size() > 2) {
            this.containers.remove(1).releaseResources();
        }
        return pop(animated);
    }

    /**
     * Empties the stack: every page is released.
     */
    public void flush() {
        SGMainViewContainer top = getTopContainer();
        // Disappear events go only to a top page that is on screen, matching what
        // setVisible(false) sends.
        if (top != null && this.visible) {
            top.viewWillDisappear(false, false);
            top.viewDidDisappear(false, false);
        }
        for (SGMainViewContainer container : this.containers) {
            // Each page is taken out of the view before it is released, so no released page stays
            // in the view tree.
            this.stackView.getMainViewContainer().removeView(container);
            container.releaseResources();
        }
        // The stack is empty after this; getTopContainer() returns null and navigateBack() returns
        // false.
        this.containers.clear();
        this.stackView.getNavigationBarContainer().setTitle(null);
    }

    /**
     * The page's {@code closeView}: the top page is popped; a page below the top leaves quietly;
     * the root stays.
     */
    public void closeContainer(SGMainViewContainer container) {
        int index = this.containers.indexOf(container);
        // Index 0 is the root and -1 means the page is not on this stack; both are refused with a
        // warning.
        if (index <= 0) {
            Logger.warn(tag, "Cannot close the root page or a page not on the stack of tab " + this.target);
        } else if (index == this.containers.size() - 1) {
            pop(true);
        } else {
            // A page below the top is not on screen, so it is dropped without a transition.
            this.containers.remove(index);
            container.releaseResources();
        }
    }

    /**
     * Back: the top page's web history first, then the page itself.
     *
     * @return false when there was nothing to go back to
     */
    public boolean navigateBack() {
        SGMainViewContainer top = getTopContainer();
        if (top == null) {
            return false;
        }
        // The page's own back (its web history) goes first. pop() runs only when that returns
        // false, and it returns false itself at the root.
        return top.navigateBack() || pop(true);
    }

    /**
     * The page's {@code replacePage}: a new page takes the place of the origin container.
     */
    public void navigate(SGMainViewContainer origin, String src, String title, String previewSrc, JSONObject previewParams,
                         JSONObject navigationBarParams) {
        int index = this.containers.indexOf(origin);
        // A page not on this stack, or a null src, leaves the stack unchanged.
        if (index < 0 || src == null) {
            Logger.warn(tag, "Cannot replace page: " + src);
            return;
        }
        SGPageViewContainer container = createContainer(src, title, previewSrc, previewParams, navigationBarParams, false);
        // The new page takes the origin's index, so the stack keeps its size and order.
        this.containers.set(index, container);
        container.openPage();
        // Only a replaced top page needs a visible swap, done at once and releasing the origin; a
        // replaced lower page is only released.
        if (index == this.containers.size() - 1) {
            transition(container, origin, -1, -1, true, false);
            refreshNavigationBar(container);
        } else {
            origin.releaseResources();
        }
    }

    /**
     * Shows the container's title and params in the navigation bar, when it is the top page.
     */
    public void refreshNavigationBar(SGMainViewContainer container) {
        // Ignored unless the container is the current top, so pages below cannot overwrite the
        // bar.
        if (container == null || container != getTopContainer()) {
            return;
        }
        SGNavigationBarContainer bar = this.stackView.getNavigationBarContainer();
        bar.setTitle(container.getNavigationBarTitle());
        bar.setParams(container.getNavigationBarParams());
    }

    public void showNavigationBar(String animation) {
        this.stackView.getNavigationBarContainer().show();
        updateMargins();
    }

    public void hideNavigationBar(String animation) {
        this.stackView.getNavigationBarContainer().hide();
        updateMargins();
    }

    /**
     * Puts a page in the navigation bar (in place of the title) and shows the bar.
     */
    public void setNavigationBar(String src) {
        // The web view host and page loader come from an SGActivityAbstract context; with any
        // other context the call does nothing.
        if (!(this.context instanceof SGActivityAbstract)) {
            return;
        }
        SGActivityAbstract activity = (SGActivityAbstract) this.context;
        SGNavigationBarContainer bar = this.stackView.getNavigationBarContainer();
        SGWebView old = bar.getBarWebView();
        SGWebView webView = activity.controllerSet.webViewHost.createWebView("navigationBar", src);
        // The new bar web view is set before the old one is destroyed, so the bar never holds a
        // destroyed view.
        bar.setBarWebView(webView);
        if (old != null) {
            old.destroyWebView();
        }
        activity.controllerSet.pageLoader.load(webView, src);
        showNavigationBar(null);
    }

    /** the pages are placed again (bar or menu bar changed) */
    public void updateMargins() {
        // Every page is placed again, not only the top, so a page that returns after a pop already
        // fits the current bars.
        for (SGMainViewContainer container : this.containers) {
            container.setWebViewMargins();
        }
    }

    /** @return the height the navigation bar covers, in density pixels */
    public int getNavigationBarHeight() {
        return this.stackView.getNavigationBarContainer().getBarHeight();
    }

    public void startProgress() {
        this.stackView.getNavigationBarContainer().startProgress();
    }

    public void setProgress(float progress) {
        this.stackView.getNavigationBarContainer().setProgress(progress);
    }

    public void finishProgress() {
        this.stackView.getNavigationBarContainer().finishProgress();
    }

    public void updatePageProgressInfo(String title, String url, boolean secure, boolean secureConnection, int historySize) {
        this.stackView.getNavigationBarContainer().updatePageProgressInfo(title, url, secure, secureConnection, historySize);
    }

    /**
     * Frees memory: the RAM caches of the web views of the pages below the top.
     */
    public void trimMemory(int level) {
        SGMainViewContainer top = getTopContainer();
        for (SGMainViewContainer container : this.containers) {
            // The top page keeps its cache. clearCache(false) drops only the in-memory cache and
            // keeps the disk files.
            if (container != top && container.getMainWebView() != null) {
                container.getMainWebView().clearCache(false);
            }
        }
    }
}
