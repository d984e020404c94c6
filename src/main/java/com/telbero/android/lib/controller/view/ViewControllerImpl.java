/*
 * Keeps one NavigationStack per tab name inside a host view group, creates each stack on first use
 * in a hidden state, and tracks which tab is shown. Every page command picks its tab the same way
 * (the explicit tab, then the calling web view's stack target, then the shown tab, then "main")
 * and forwards the command to that tab's stack. showTab hides the stack that was shown and reveals
 * the new one, and the first openPage also makes its tab the shown one. Back presses go to the
 * shown stack; memory trims and menu-bar height changes go to every stack.
 */
package com.telbero.android.lib.controller.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.R;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.navigation.NavigationStack;
import com.telbero.android.lib.view.custom.SGWebView;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The tabs in the activity's main container: a {@link NavigationStack} per tab (made on first
 * use), the shown one visible, the others gone.
 */
public class ViewControllerImpl implements ViewController {

    /** the tab of pages opened without one */
    public static final String DEFAULT_TAB = "main";

    private final String tag = getClass().getSimpleName();
    private final ViewGroup host;
    /**
     * LinkedHashMap keeps the stacks in the order their tabs were first used, so trimMemory and
     * margin updates visit them in that order; nothing in this class removes a stack.
     */
    private final Map<String, NavigationStack> tabs = new LinkedHashMap<String, NavigationStack>();
    /**
     * Stays null until the first showTab, which may come from the first openPage; while it is
     * null, getCurrentStack returns null and handleBack returns false.
     */
    private String currentTab;

    /**
     * @param contentFrame the activity's content frame; the tabs go into its main container
     *                     ({@code sg_main_container}) when it has one
     */
    public ViewControllerImpl(FrameLayout contentFrame) {
        // findViewById gives null when the layout has no sg_main_container, and the next line then
        // uses the frame itself as the host.
        ViewGroup main = (ViewGroup) contentFrame.findViewById(R.id.sg_main_container);
        this.host = main != null ? main : contentFrame;
    }

    public String getCurrentTab() {
        return this.currentTab;
    }

    public NavigationStack getCurrentStack() {
        return this.currentTab != null ? this.tabs.get(this.currentTab) : null;
    }

    /**
     * @return the stack of the tab, made (hidden) on first use
     */
    public NavigationStack getStack(String tab) {
        NavigationStack stack = this.tabs.get(tab);
        if (stack == null) {
            stack = new NavigationStack(this.host.getContext(), tab);
            // New stacks start GONE so that creating a tab, even through popTab on an unknown
            // name, does not cover the shown one; in this class only showTab makes a stack
            // visible.
            stack.getStackView().setVisibility(android.view.View.GONE);
            this.host.addView(stack.getStackView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            this.tabs.put(tab, stack);
        }
        return stack;
    }

    private String resolveTab(SGWebView fromWebView, String targetTab) {
        // An empty tab name counts as no tab. For example, "" from a web view whose target is
        // "shop" resolves to "shop", and with no web view and no shown tab it resolves to "main".
        if (targetTab != null && targetTab.length() > 0) return targetTab;
        if (fromWebView != null && fromWebView.getNavigationStackTarget() != null) return fromWebView.getNavigationStackTarget();
        return this.currentTab != null ? this.currentTab : DEFAULT_TAB;
    }

    @Override
    public void openPage(SGWebView fromWebView, String src, String targetTab, String title, String previewSrc,
                         JSONObject previewParams, JSONObject navigationBarParams, boolean emulateBrowser, boolean animated) {
        if (src == null) {
            Logger.warn(tag, "openPage without src");
            return;
        }
        String tab = resolveTab(fromWebView, targetTab);
        NavigationStack stack = getStack(tab);
        // Only the first page opened while no tab is shown switches tabs; later opens on other
        // tabs stay hidden until showTab.
        if (this.currentTab == null) {
            showTab(tab, null, null, false);
        }
        // Opening on a hidden tab is never animated: with "main" shown, a page opened on "cart"
        // loads without animation.
        stack.openPage(src, title, previewSrc, previewParams, navigationBarParams, emulateBrowser,
                animated && tab.equals(this.currentTab));
    }

    @Override
    public void showTab(String targetTab, String transition, String speedFactor, boolean animated) {
        String tab = resolveTab(null, targetTab);
        NavigationStack next = getStack(tab);
        NavigationStack shown = getCurrentStack();
        // Showing the tab that is already shown only makes sure its stack is visible and leaves
        // currentTab as it is.
        if (shown == next) {
            next.setVisible(true);
            return;
        }
        if (shown != null) {
            shown.setVisible(false);
        }
        this.currentTab = tab;
        next.setVisible(true);
    }

    @Override
    public void popTab(SGWebView fromWebView, String targetTab) {
        // getStack makes a new, empty hidden stack when the tab is unknown, so the pop then runs
        // on that empty stack.
        getStack(resolveTab(fromWebView, targetTab)).pop(true);
    }

    @Override
    public void popTabToRoot(SGWebView fromWebView, String targetTab) {
        getStack(resolveTab(fromWebView, targetTab)).popToRoot(true);
    }

    @Override
    public void flushTab(SGWebView fromWebView, String targetTab) {
        getStack(resolveTab(fromWebView, targetTab)).flush();
    }

    @Override
    public void showNavigationBar(SGWebView fromWebView, String targetTab, String animation) {
        getStack(resolveTab(fromWebView, targetTab)).showNavigationBar(animation);
    }

    @Override
    public void hideNavigationBar(SGWebView fromWebView, String targetTab, String animation) {
        getStack(resolveTab(fromWebView, targetTab)).hideNavigationBar(animation);
    }

    @Override
    public void setNavigationBar(SGWebView fromWebView, String src, String targetTab) {
        if (src != null) {
            getStack(resolveTab(fromWebView, targetTab)).setNavigationBar(src);
        }
    }

    @Override
    public boolean handleBack() {
        NavigationStack stack = getCurrentStack();
        return stack != null && stack.navigateBack();
    }

    @Override
    public void trimMemory(int level) {
        for (NavigationStack stack : this.tabs.values()) {
            stack.trimMemory(level);
        }
    }

    @Override
    public void onMenuBarHeightChanged(int heightDp) {
        for (NavigationStack stack : this.tabs.values()) {
            stack.updateMargins();
        }
    }
}
