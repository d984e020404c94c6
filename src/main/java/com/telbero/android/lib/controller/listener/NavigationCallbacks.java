package com.telbero.android.lib.controller.listener;

/**
 * What closes the view a page lives in (the {@code closeView} command): a page container pops
 * itself from its navigation stack, the scanner hides itself.
 */
public interface NavigationCallbacks {

    /**
     * Called once for each closeView command the page sends.
     */
    void closeView();
}
