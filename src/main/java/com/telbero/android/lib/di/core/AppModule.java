package com.telbero.android.lib.di.core;

import android.app.Application;
import android.content.Context;

/**
 * The app graph's module: the application and its context, read by ApplicationProvider and
 * ContextProvider.
 */
public final class AppModule {

    final Application application;

    final Context context;

    public AppModule(Application application) {
        this.application = application;
        // Resolved once here; a null application throws NullPointerException before either field
        // is set.
        this.context = application.getApplicationContext();
    }
}
