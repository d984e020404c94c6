package com.telbero.android.lib.controller.intro;

/**
 * Implement this interface to get callbacks from the {@link IntroController} related to the Telbero
 * Intro Slider process.
 */
public interface IntroConfig {

    /**
     * Called once the intro-show event has been tracked.
     */
    void onIntroSliderShown();

    /**
     * Called after tracking and after the shown info is cached.
     */
    void onIntroSliderSkipped();
}
