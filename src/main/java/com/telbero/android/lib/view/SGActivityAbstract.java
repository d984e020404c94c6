/*
 * Base activity that holds the window setup, dependency injection and lifecycle routing shared by
 * the app's activities. onCreate records the app start and removes the action bar. A subclass then
 * builds its views and calls setupDependencies, which builds the DI component, injects this
 * instance and links the injected controllers to the views and to each other. Later callbacks
 * (pause, resume, back, memory trims, permission and activity results) pass their work to those
 * controllers, so setupDependencies must run first. A RootActivity gets extra handling: its back
 * press tries a chain of handlers, and its destruction tears down shared state and ends the
 * process.
 */
package com.telbero.android.lib.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Process;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.facebook.FacebookSdk;
import com.facebook.applinks.AppLinkData;
import com.telbero.android.app.AppContainer;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.MainController;
import com.telbero.android.lib.controller.LifecycleCallbacks;
import com.telbero.android.lib.controller.SessionManager;
import com.telbero.android.lib.controller.activity.ActivityResultRegistry;
import com.telbero.android.lib.controller.deeplink.branch.BranchIoController;
import com.telbero.android.lib.controller.deeplink.facebook.SettingsProvider;
import com.telbero.android.lib.controller.intro.IntroController;
import com.telbero.android.lib.controller.intro.IntroLayoutConfig;
import com.telbero.android.lib.controller.layout.ContainerLayoutInfo;
import com.telbero.android.lib.controller.lifecycle.ForegroundChecker;
import com.telbero.android.lib.controller.settings.DeepLinkSettings;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.metrics.AppEventRecorder;
import com.telbero.android.lib.controller.logger.service.SGLoggingService;
import com.telbero.android.lib.controller.login.amazon.ActivityHost;
import com.telbero.android.lib.controller.main.RootActivity;
import com.telbero.android.lib.controller.permission.PermissionResultListener;
import com.telbero.android.lib.controller.permission.PermissionManager;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.view.ViewController;
import com.telbero.android.lib.controller.view.ViewControllerImpl;
import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.request.apiconnection.session.ApiSession;
import com.telbero.android.lib.di.DaggerTelberoComponent;
import com.telbero.android.lib.di.TelberoComponent;
import com.telbero.android.lib.di.activity.ActivityModule;
import com.telbero.android.lib.di.factory.BackgroundMenuModule;
import com.telbero.android.lib.di.factory.InterjectionOverlayHolder;
import com.telbero.android.lib.di.factory.IntroSliderHolder;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.backgroundmenu.menu.BackgroundMenu;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;
import com.telbero.android.shopgateintroslider.IntroSlider;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

public abstract class SGActivityAbstract extends FragmentActivity {

    /**
     * Static and replaced on every setupDependencies call, so it holds the component of whichever
     * activity was set up most recently.
     */
    public static TelberoComponent appComponent;

    protected View rootView;

    protected FrameLayout contentFrame;

    protected ViewGroup contentContainer;

    protected ViewGroup headerContainer;

    protected ViewGroup mainContainer;

    protected SGInterjectionOverlay interjectionOverlay;

    protected SGSplashScreenContainer splashScreenContainer;

    protected BackgroundMenu backgroundMenu;

    /**
     * Computed per instance, so it holds the runtime subclass's simple name, not this abstract
     * class's name.
     */
    protected String tag = this.getClass().getSimpleName();

    protected IntroSlider introSlider;

    /**
     * Assigned from SessionManager.getInstance in setupDependencies; onBackPressed reads it to
     * step back through the navigation stack.
     */
    public SessionManager navigationController;

    public ViewController viewController;

    public ContainerLayoutInfo containerLayoutInfo;

    @Inject
    public MainController controllerSet;

    @Inject
    protected BranchIoController branchIoController;

    @Inject
    public IntroController introSliderController;

    @Inject
    public TrackingHub trackingHub;

    @Inject
    FacebookIdentityProvider facebookIdentityProvider;

    @Inject
    ActivityHost requestController;

    @Inject
    public ActivityResultRegistry activityResultRegistry;

    /**
     * Copied from AppContainer in setupDependencies; clearCacheAndCookies reads it without a null
     * check, so it needs that setup to have run.
     */
    private Cache cache;

    private ScannerDelegate scannerDelegate;

    /**
     * Copied in setupDependencies, and fetched again by clearCacheAndCookies if it is still null
     * there.
     */
    private com.telbero.android.lib.controller.storage.SessionManager storage;

    /**
     * Points at the instance shared through MainController, so the unregister in onDestroy removes
     * the same object that was registered.
     */
    private LifecycleCallbacks lifecycleCallbacks;

    private AppEventRecorder startupHelper;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // App startup record:
        startupHelper = AppContainer.instance.eventRecorder;
        startupHelper.recordAppStart();

        // Always set this theme to get rid of the ActionBar:
        super.setTheme(ResourceIds.style.sgNoActionBar);
        // Android requires requestFeature before any content is added, so subclasses must call
        // setContentView only after this super.onCreate returns.
        super.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.info(tag, "onPause(), " + getClass().getSimpleName());

        // controllerSet is set only by setupDependencies, so a subclass must call that before the
        // first onResume or onPause reaches these calls.
        controllerSet.webViewHost.pauseWebViews();
        controllerSet.deepLinkSettings.onPaused();

    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.info(tag, "onResume(), " + getClass().getSimpleName());

        controllerSet.webViewHost.resumeWebViews();
        controllerSet.deepLinkSettings.onResumed();

        trackingHub.onResume();

        // Pending responses are processed and the timeout check is started only while the app is
        // in the foreground; on any other resume both steps are skipped.
        if (ForegroundChecker.isInForeground()) {
            requestController.processResponses();
            requestController.startTimeoutCheck();
        }
    }

    /**
     * Starting point where injections happen.
     */
    protected final void setupDependencies() {

        //region initialize core objects that are modules in the dependency graph

        IntroSliderHolder introSliderHolder = new IntroSliderHolder(introSlider);

        // Precondition: the holders take introSlider, interjectionOverlay and backgroundMenu as
        // they are at this moment, and introSlider is dereferenced further down, so subclasses
        // assign these views before calling.
        ActivityModule activityModule = new ActivityModule(this);
        InterjectionOverlayHolder overlayHolder = new InterjectionOverlayHolder(interjectionOverlay);

        BackgroundMenuModule backgroundMenuModule = new BackgroundMenuModule(backgroundMenu);
        //endregion

        // configure and create the DI component, then inject this instance
        appComponent = DaggerTelberoComponent.builder()
                .appComponent(SGAbstractApplication.getInstance().appComponent)
                .activityModule(activityModule)
                .interjectionOverlayHolder(overlayHolder)
                .backgroundMenuModule(backgroundMenuModule)
                .introSliderHolder(introSliderHolder)
                .build();
        // Fills the @Inject fields; every step below reads controllerSet or another injected
        // member, so this must come first.
        appComponent.injectMembers(this);

        // the Facebook SDK has to be initialized before the listener is registered
        SettingsProvider settingsProvider = controllerSet.settingsProvider;
        // The SDK is initialized only when needed, so later setups from other activities skip it.
        if (!FacebookSdk.isInitialized()) {
            Logger.warn(settingsProvider.tag, "FacebookSdk is not initialized. Initialize now.", true);
            FacebookSdk.sdkInitialize(settingsProvider.context);
        }
        // settingsProvider is passed as the completion handler that receives the deferred app link
        // result.
        AppLinkData.fetchDeferredAppLinkData(settingsProvider.context, settingsProvider);
        Logger.verbose(settingsProvider.tag, "Registered listener.");

        // The weak reference keeps the shared container from holding on to a destroyed activity;
        // RootActivity's onDestroy releases it.
        AppContainer.currentActivity = new WeakReference<>(this);

        navigationController = SessionManager.getInstance();
        storage              = AppContainer.instance.storage;
        ConfigStore configStore = SGAbstractApplication.getInstance().configStore;

        MainController controllers = controllerSet;
        // The check uses the field shared through MainController, so setting up a second activity
        // reuses the existing instance instead of creating another.
        if (controllers.lifecycleCallbacks == null) {
            controllers.lifecycleCallbacks = new LifecycleCallbacks(controllers.context, configStore);
            // Registered once, with the one instance; unregistered when RootActivity is destroyed.
            getApplication().registerActivityLifecycleCallbacks(controllers.lifecycleCallbacks);
        }
        lifecycleCallbacks = controllers.lifecycleCallbacks;
        scannerDelegate = controllerSet.scannerDelegate;
        cache               = AppContainer.instance.cache;

        // give the scanner delegate its result handler
        scannerDelegate.listener = controllerSet.backgroundMenuController;

        AppContainer.instance.appVersionProvider.init();

        // Only dev builds show this toast with the version and codebase values.
        if (AppConfig.isDevVersion) {
            Toast.makeText(this, "DEV version => sglib version is: '2.0' and appVersion: '" + AppConfig.appVersion + "' and codeBase is: " + AppConfig.codebase + "'", Toast.LENGTH_LONG).show();
        }

        // create view controller
        this.viewController = new ViewControllerImpl(contentFrame);

        // create container layout info
        this.containerLayoutInfo = new ContainerLayoutInfo(contentContainer);

        // register deep link callbacks
        DeepLinkSettings deepLinkSettings = controllerSet.deepLinkSettings;
        // Both controllers are registered after injection, so the listeners are the injected
        // instances.
        deepLinkSettings.addListener(introSliderController);
        deepLinkSettings.addListener(controllerSet.backgroundMenuController);

        // register status listeners

        this.introSlider.setIntroSliderStatusListener(introSliderController);

        // Start slider, only if it isn't already shown for the current version!
        introSliderController.checkAndStartIntroSlider(IntroLayoutConfig.isIntroLayoutEnabled());
    }

    public final ViewGroup getMainContainer() {
        return mainContainer;
    }

    public final SGSplashScreenContainer getSplashScreenContainer() {
        return splashScreenContainer;
    }

    /**
     * Reads the overlay from controllerSet, not the interjectionOverlay field that was wrapped for
     * the DI module.
     */
    public final SGInterjectionOverlay getInterjectionOverlay() {
        return controllerSet.interjectionOverlay;
    }

    @Override
    public void onStart() {
        super.onStart();

        Logger.info(tag, "onStart(), " + getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger.info(tag, "onStop(), " + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        // Only a RootActivity tears down shared state; any other activity only runs the default
        // destroy.
        if (!(this instanceof RootActivity)) {
            super.onDestroy();
        } else {
            // All shared objects are released before super.onDestroy and the process kill, because
            // nothing runs once the process is gone.
            activityResultRegistry.clear();

            controllerSet.webViewHost.destroyWebViews();

            controllerSet.googleApiConnectionRequester.disconnect();

            SessionManager.getInstance().clear();

            ApiSession.getInstance().reset();

            controllerSet.requestClient.release();

            getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            // Clearing the shared field means a later setupDependencies in the same process would
            // create and register a fresh instance.
            MainController.lifecycleCallbacks = null;

            stopService(new Intent(this, SGLoggingService.class));

            // release all weak references
            AppContainer.release(AppContainer.currentActivity);

            // super.onDestroy must run before the kill, because killProcess ends the process and
            // no later code in this branch runs.
            super.onDestroy();

            // terminate the app process
            Process.killProcess(Process.myPid());
        }

        Logger.info(tag, "onDestroy(), " + getClass().getSimpleName());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // lock the orientation to landscape or portrait, depending on the app config
        if (AppConfig.landscapeOrientation) {
            // Applied again on every configuration change, so the orientation from AppConfig
            // overrides a rotation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Update intro slider configuration
        introSlider.updateConfiguration();
    }

    @Override
    public void finish() {
        // The transition is overridden after super.finish so that it applies to this activity's
        // exit animation.
        super.finish();

        // set onFinished Animation from left to right
        overridePendingTransition(ResourceIds.Animations.sg_slide_in_left, ResourceIds.Animations.sg_slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Non-root activities keep the default behavior. RootActivity tries each handler below in
        // order and stops at the first one that uses the press.
        if (!(this instanceof RootActivity)) {
            super.onBackPressed();
        } else {
            // Example: empty stack, background menu returns false, no active scanner,
            // viewController.handleBack returns false, so super.onBackPressed runs and the
            // activity exits.
            if (!navigationController.isStackEmpty()) {
                navigationController.navigateBack();
            } else if (!controllerSet.backgroundMenuController.handleBack()) {
                boolean backNotHandled;
                // A true result from hideIfShowing uses up the press; without an active scanner
                // this step is passed over.
                if (scannerDelegate.activeScanner != null) {
                    backNotHandled = !scannerDelegate.activeScanner.hideIfShowing();
                } else {
                    backNotHandled = true;
                }
                if (backNotHandled) {
                    // Only when the view controller also declines does the default handling run.
                    if (!viewController.handleBack()) {
                        super.onBackPressed();
                        Logger.info(tag, "onBackPressed/last page on current stack => exit activity");
                    } else {
                        Logger.info(tag, "onBackPressed in SGNavigationStackController", true);
                    }
                }
            }
        }
    }

    @Override
    public void onLowMemory() {
        // Passes 2 to the view controller. onTrimMemory also ends up here for TRIM_MEMORY_COMPLETE
        // and for unlisted levels.
        super.onLowMemory();

        // release controller caches
        releaseMemory(2);
        Logger.debug(tag, "call  onLowMemory()");
    }

    @Override
    public void onTrimMemory(final int level) {
        super.onTrimMemory(level);

        // Running levels map to releaseMemory values: MODERATE 16, LOW 8, CRITICAL 4. COMPLETE and
        // unlisted levels go through onLowMemory with 2, while UI_HIDDEN, MODERATE and BACKGROUND
        // only log.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_UI_HIDDEN");
                break;
            case TRIM_MEMORY_RUNNING_MODERATE:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_RUNNING_MODERATE");
                releaseMemory(16);
                break;
            case TRIM_MEMORY_RUNNING_LOW:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_RUNNING_LOW");
                releaseMemory(8);
                break;
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_RUNNING_CRITICAL");
                releaseMemory(4);
                break;
            case TRIM_MEMORY_COMPLETE:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_COMPLETE");
                onLowMemory();
                break;
            case TRIM_MEMORY_MODERATE:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_MODERATE");
                break;
            case TRIM_MEMORY_BACKGROUND:
                Logger.info(tag, "call onTrimMemory with level - TRIM_MEMORY_BACKGROUND");
                break;
            default:
                Logger.info(tag, "call onTrimMemory with level - DEFAULT");
                onLowMemory();
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionManager permissionManager = PermissionManager.getInstance();
        // Only the first entry of grantResults is checked. An empty array, as in a cancelled
        // request, counts as a denial; the requester hears denials too.
        PermissionResultListener callback = permissionManager.callbacks.get(requestCode);
        // A result whose request code has no registered listener is dropped; the listener is
        // looked up here but not removed.
        if (callback != null) {
            callback.onPermissionResult(requestCode, (grantResults.length != 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug(tag, "onActivityResult - requestCode: " + requestCode + " - resultCode: " + resultCode);

        // Every result goes to the registry, then the identity controller, then the Facebook
        // callback manager if present; none of them stops the others from seeing it.
        activityResultRegistry.deliverResult(requestCode, resultCode, data, true);

        controllerSet.identityController.onActivityResult(requestCode, resultCode, data);

        if (facebookIdentityProvider.callbackManager != null) {
            facebookIdentityProvider.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Passes the level on unchanged; the view controller decides what each value releases.
     */
    private void releaseMemory(final int level) {
        viewController.trimMemory(level);
    }

    /**
     * Delegates with keepIds null and clearCookies false, so a null urls list clears the whole
     * cache without cookies, and a non-null list removes only those entries.
     */
    public final void clearCache(SGWebView webView, List<String> urls, List<String> keepIds) {
        clearCacheAndCookies(webView, urls, null, false);
    }

    public final void clearCacheAndCookies(SGWebView webView, List<String> urls, List<String> keepIds, boolean clearCookies) {
        // A non-null list on either side chooses selective removal; only when both are null is the
        // whole cache cleared, with cookies only if clearCookies is set.
        if ((urls != null) || (keepIds != null)) {
            cache.removeEntries(urls, keepIds);
        } else {
            cache.clearCache(clearCookies);
        }

        // clear webView cache
        if (webView != null) {
            webView.clearCache(true);
        }

        // Example: urls ["a"] with clearCookies true first removes that entry, then wipes the
        // preferences and clears the whole cache with cookies, so the end result is a full clear.
        if (clearCookies) {
            // remove all items from the stored SharedPreferences
            if (storage == null) {
                storage = AppContainer.instance.storage;
            }
            SharedPreferences.Editor editor = storage.preferences.edit();
            editor.clear();
            // commit writes synchronously, so the preferences are empty before the cache is
            // cleared below.
            editor.commit();

            cache.clearCache(clearCookies);
        }
    }

    public final void setKeyboardVisible(boolean visible) {
        // Showing needs a focused view, and hiding also needs that view's window token; each
        // missing piece logs a warning and leaves the keyboard as it is.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        if (imm != null) {
            if (visible) {
                if (focusView != null) {
                    imm.showSoftInput(focusView, 0);
                } else {
                    Logger.warn(tag, "focusView is null");
                }
            } else {
                if (focusView != null) {
                    if (focusView.getWindowToken() != null) {
                        imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                    } else {
                        Logger.warn(tag, "Window token is null");
                    }
                } else {
                    Logger.warn(tag, "focusView is null");
                }
            }
        } else {
            Logger.warn(tag, "Keyboard is not available. NULL");
        }
    }
}
