package com.telbero.android.app;

import android.content.Intent;
import android.os.Bundle;

import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.appinfo.AppVersionProvider;
import com.telbero.android.lib.controller.logger.metrics.AppEventRecorder;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.logger.service.SGLoggingService;
import com.telbero.android.lib.controller.main.NotificationCenter;
import com.telbero.android.lib.controller.main.RootActivity;
import com.telbero.android.lib.controller.resourcemonitor.PageLoader;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.storage.SessionManager;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants;
import com.telbero.android.lib.di.AppComponent;
import com.telbero.android.lib.view.SGActivityAbstract;

import java.lang.ref.WeakReference;

/**
 * The launcher activity, and the place the rest of the app finds it and the app-wide objects
 * ({@link #instance}, {@link #getActivity()}). On create it takes the app graph's singletons,
 * points the request engine at the API address setting ({@link AppConfig#apiUrl}), builds its
 * views and graph, starts the logging service and the engine; new intents go to the deep-link
 * and Branch controllers.
 */
public class AppContainer extends RootActivity {

    /** The launcher activity; set before anything in onCreate reads it. */
    public static AppContainer instance;

    /** The activity set up most recently (weakly held). */
    public static WeakReference<SGActivityAbstract> currentActivity;

    public AppEventRecorder eventRecorder;

    public SessionManager storage;

    public Cache cache;

    public AppVersionProvider appVersionProvider;

    public CacheSettings cacheSettings;

    /** Reports errors (the error report of the backend). */
    public EventLogger errorReporter;

    /** The page loader of this activity's controllers (set on create). */
    public PageLoader downloadManager;

    /** Channels the web views post resource events on (set on create). */
    public NotificationCenter notificationCenter;

    /**
     * Null until the launcher activity's onCreate runs.
     */
    public static AppContainer getInstance() {
        return instance;
    }

    /**
     * The activity set up most recently, or null.
     */
    public static SGActivityAbstract getActivity() {
        // Null when no activity was set up yet or the held activity was collected.
        return currentActivity != null ? currentActivity.get() : null;
    }

    /**
     * Clears a weak reference the container handed out.
     */
    public static void release(WeakReference<?> reference) {
        if (reference != null) {
            reference.clear();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so code run from the parent's create already finds this
        // activity here.
        instance = this;
        // The application's graph exists by now, because Application.onCreate runs before any
        // activity is created.
        AppComponent app = SGAbstractApplication.getInstance().appComponent;
        eventRecorder = app.getAppEventRecorder();
        cache = app.getCache();
        appVersionProvider = app.getAppVersionProvider();
        cacheSettings = app.getCacheSettings();
        errorReporter = app.getEventLogger();
        // Built over the application context, so the session storage does not hold this activity.
        storage = new SessionManager(getApplicationContext());
        // the engine sends to the API address setting
        ApiConstants.BASE_URL = AppConfig.apiUrl;

        // Runs after BASE_URL is set, so the parent's setup already uses the configured address.
        // controllerSet is read only after this call.
        super.onCreate(savedInstanceState);
        downloadManager = controllerSet.pageLoader;
        notificationCenter = new NotificationCenter(controllerSet.resourceMonitor);

        startService(new Intent(this, SGLoggingService.class));
        // A launch without a data URI is not a deep link, so both controllers are skipped.
        if (getIntent() != null && getIntent().getData() != null) {
            controllerSet.deepLinks.onNewIntent(getIntent());
            branchIoController.initBranchSession(getIntent());
        }
        // Started last, once any deep link has been handed over.
        controllerSet.actionController.startEngine();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps the new intent, so later getIntent() calls return it instead of the launch intent.
        setIntent(intent);
        controllerSet.deepLinks.onNewIntent(intent);
        branchIoController.initBranchSession(intent);
    }
}
