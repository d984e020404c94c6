package com.telbero.android.lib.di.factory;

import com.telbero.android.lib.controller.intro.IntroConfig;
import com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController;

/**
 * Module holding the activity's background menu view (read by BackgroundMenuPresenterFactory);
 * the menu controller is also what the intro slider reports to.
 */
public final class BackgroundMenuModule {
    final com.telbero.android.lib.view.custom.backgroundmenu.menu.BackgroundMenu view;

    public BackgroundMenuModule(com.telbero.android.lib.view.custom.backgroundmenu.menu.BackgroundMenu view) {
        this.view = view;
    }

    /**
     * Returns the given controller itself, no wrapper, so everything the intro slider reports
     * through IntroConfig goes straight to that controller.
     */
    static IntroConfig provideIntroConfig(BackgroundMenuController backgroundMenu) {
        return backgroundMenu;
    }
}
