/*
 * Keeps an IntroSlider in a package-visible final field. A static helper assembles an
 * IntroController from a slider plus intro config, cache settings, version provider, tracking hub
 * and Gson.
 */
package com.telbero.android.lib.di.factory;

import android.content.Context;

import com.google.gson.Gson;
import com.telbero.android.lib.controller.appinfo.AppVersionProvider;
import com.telbero.android.lib.controller.intro.IntroConfig;
import com.telbero.android.lib.controller.intro.IntroController;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.shopgateintroslider.IntroSlider;

public class IntroSliderHolder {
    final IntroSlider introSlider;

    public IntroSliderHolder(IntroSlider introSlider) {
        this.introSlider = introSlider;
    }

    /**
     * Pass-through: all seven arguments reach the IntroController constructor in the same order,
     * and each call builds a new controller.
     */
    static IntroController createIntroController(Context context, IntroSlider introSlider,
            IntroConfig introConfig, CacheSettings cacheSettings, AppVersionProvider appVersionProvider, TrackingHub trackingHub, Gson gson) {
        return new IntroController(context, introSlider, introConfig, cacheSettings, appVersionProvider, trackingHub, gson);
    }

}
