package com.telbero.android.lib.controller.layout;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.telbero.android.lib.view.custom.container.SGMenuBarContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * The layout parts around the pages: the holder of the menu bar at the bottom of the content (it
 * lies over the pages, which get its height as their bottom margin), the menu bar shown in it and
 * the menu bars built so far, by source.
 */
public class ContainerLayoutInfo {

    public final String tag = "ContainerLayoutInfo";
    /** the content container the pages live in */
    public final ViewGroup contentContainer;
    /** holds the current menu bar, at the bottom of the content */
    public final FrameLayout menuBarHolder;
    /** the current menu bar, null until setMenuBar */
    public SGMenuBarContainer menuBar;
    /** source -> menu bar */
    public final Map<String, SGMenuBarContainer> menuBarCache = new HashMap<String, SGMenuBarContainer>();

    public ContainerLayoutInfo(ViewGroup contentContainer) {
        this.contentContainer = contentContainer;
        this.menuBarHolder = new FrameLayout(contentContainer.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        ViewParent parent = contentContainer.getParent();
        // Where the holder goes sets its layering. Inside FrameLayout content it lies over the
        // pages with bottom gravity. In a FrameLayout parent it goes right after the content.
        // Otherwise it is appended to the content as a plain child, without bottom gravity.
        if (contentContainer instanceof FrameLayout) {
            contentContainer.addView(this.menuBarHolder, params);
        } else if (parent instanceof FrameLayout) {
            // right above the content, below the layers added after it
            FrameLayout frame = (FrameLayout) parent;
            frame.addView(this.menuBarHolder, frame.indexOfChild(contentContainer) + 1, params);
        } else {
            contentContainer.addView(this.menuBarHolder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /** @return the height the menu bar covers, in density pixels (0 without one) */
    public int getMenuBarHeight() {
        // Gives 0 until a bar is set, so the pages get no bottom margin.
        return this.menuBar != null ? this.menuBar.getContainerHeight() : 0;
    }
}
