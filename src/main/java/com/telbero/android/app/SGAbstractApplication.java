package com.telbero.android.app;

import android.app.Application;
import android.content.Context;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.MainController;
import com.telbero.android.lib.controller.lifecycle.ForegroundChecker;
import com.telbero.android.lib.controller.report.ReportClient;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.metrics.AnalyticsTrackerProvider;
import com.telbero.android.lib.controller.logger.metrics.AnalyticsDispatcher;
import com.telbero.android.lib.di.AppComponent;
import com.telbero.android.lib.di.DaggerAppComponent;
import com.telbero.android.lib.di.core.AppModule;
import com.telbero.android.lib.di.core.ContextProvider;
import com.telbero.android.lib.di.core.ImageLoaderProvider;

/**
 * The app's Application: builds the app-wide object graph ({@link #appComponent}) and holds the
 * app's one event bus ({@link #configStore}). The concrete subclass is the manifest's
 * android:name.
 */
public abstract class SGAbstractApplication extends Application {

    private static SGAbstractApplication instance;

    /** The app graph; each activity's graph takes it as its parent. */
    public AppComponent appComponent;

    /** The app's one event bus. */
    public ConfigStore configStore;

    public static SGAbstractApplication getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before onCreate has set the instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Application getApplication() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, since getContext() would throw until this is set.
        instance = this;
        // a new app: the app-wide state of an earlier one (same VM) does not carry over
        MainController.lifecycleCallbacks = null;
        ForegroundChecker.reset();
        // AppConfig is filled before the graph is built, so package name and version are in place
        // for it.
        AppConfig.init(this);

        AppModule appModule = new AppModule(this);
        // One graph per process. Each activity graph is built on top of it.
        appComponent = DaggerAppComponent.builder().appModule(appModule).build();
        configStore = appComponent.getConfigStore();
        // log lines go on the app's bus from here on
        Logger.attach(configStore);
        // error and log reports go out with the app's HTTP client (and its cookies)
        ReportClient.httpClient = appComponent.getHttpClientFactory().httpClient;
        // lifecycle metrics (app start, request timings) go to Answers
        configStore.register(new AnalyticsDispatcher(
                AnalyticsTrackerProvider.create(ImageLoaderProvider.create(ContextProvider.create(appModule))).get()));
    }
}
