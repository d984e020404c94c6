package com.telbero.android.lib.controller.splash;

/**
 * Told when the splash screen is shown (showSplashScreen) and hidden (hideSplashScreen).
 */
public interface SplashScreenListener {

    /**
     * Called on showSplashScreen; onSplashScreenHidden pairs with hideSplashScreen.
     */
    void onSplashScreenShown();

    void onSplashScreenHidden();
}
