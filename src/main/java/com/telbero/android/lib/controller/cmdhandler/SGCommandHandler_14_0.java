package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.intro.IntroController;

/**
 * Adds the injected intro-slider and cookie controllers to the 13.0 handler; it runs the commands
 * of the versions before.
 */
public class SGCommandHandler_14_0 extends SGCommandHandler_13_0 {
    /**
     * Both fields stay null until the members injector runs, which sets them after every inherited
     * field.
     */
    IntroController introSliderController;
    CookieSyncer cookieController;
}
