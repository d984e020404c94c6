package com.telbero.android.lib.controller.splash;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the splash screen is hidden, and who wants to hear when it is shown or hidden. The
 * splash commands (showSplashScreen, hideSplashScreen) set it and tell the listeners.
 */
public class SplashScreenStateManager {

    public boolean hidden;

    /**
     * Copy-on-write, so listeners may be added or removed while the list is being iterated.
     */
    public final List<SplashScreenListener> listeners = new CopyOnWriteArrayList<>();
}
