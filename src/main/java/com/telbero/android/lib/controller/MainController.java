package com.telbero.android.lib.controller;

import android.content.Context;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.ads.AdController;
import com.telbero.android.lib.controller.deeplink.SettingsStore;
import com.telbero.android.lib.controller.deeplink.facebook.SettingsProvider;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionRequester;
import com.telbero.android.lib.controller.identity.IdentityServiceController;
import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.location.FlowController;
import com.telbero.android.lib.controller.resourcemonitor.PageLoader;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.controller.screen.PluginLoader;
import com.telbero.android.lib.controller.screen.ScreenController;
import com.telbero.android.lib.controller.screen.WebViewDialog;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.controller.splash.SplashScreenStateManager;
import com.telbero.android.lib.controller.settings.DeepLinkSettings;
import com.telbero.android.lib.controller.vibration.VibrationController;
import com.telbero.android.lib.controller.view.ViewStateController;
import com.telbero.android.lib.controller.webstorage.WebStorage;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.controller.webview.bridge.WebViewClient;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;
import com.telbero.android.lib.controller.webview.events.WebViewEventHandler;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler;
import com.telbero.android.lib.controller.webview.json.JsonBridge;
import com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge;
import com.telbero.android.lib.core.cart.Cart;
import com.telbero.android.lib.core.request.client.RequestClient;
import com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;

import javax.inject.Inject;

/**
 * The activity's controllers in one bag (an activity reaches it as {@code controllerSet}). The
 * activity graph injects a new one into every activity it sets up; the controllers in it are the
 * graph's, so they are shared within one activity's graph.
 */
public final class MainController {

    /**
     * Package-private, and read from outside through getAppManager().
     */
    @Inject
    AppManager appManager;

    @Inject
    public WebViewBridge eventBridge;

    @Inject
    public WebViewHandler webViewHandler;

    @Inject
    public Cart cart;

    @Inject
    public WebViewHost webViewHost;

    @Inject
    public AdController adController;

    @Inject
    public WebViewClient webViewClient;

    @Inject
    public WebViewEventHandler webViewEventHandler;

    @Inject
    public VibrationController vibrator;

    @Inject
    public JsonBridge jsonBridge;

    /**
     * This is the controller.session SessionManager, not the storage SessionManager that
     * AppContainer builds.
     */
    @Inject
    public SessionManager sessionManager;

    @Inject
    public DeepLinkSettings deepLinkSettings;

    @Inject
    public SGInterjectionOverlay interjectionOverlay;

    /**
     * AppContainer hands both the launch intent with data and each new intent to this controller.
     */
    @Inject
    public SettingsStore deepLinks;

    /**
     * Its context becomes this bag's context at injection, so it must be injected before that
     * step.
     */
    @Inject
    public SettingsProvider settingsProvider;

    @Inject
    public PluginLoader pluginLoader;

    @Inject
    public ViewStateController viewStateController;

    @Inject
    public WebViewDialog webViewDialog;

    @Inject
    public GoogleApiConnectionRequester googleApiConnectionRequester;

    @Inject
    public FlowController locationController;

    /**
     * The same instance is handed to pageLoader at injection, so both use one action controller.
     */
    @Inject
    public ActionController actionController;

    @Inject
    public ScreenController pushRegistration;

    @Inject
    public RequestClient requestClient;

    @Inject
    public ScannerDelegate scannerDelegate;

    @Inject
    public RemotePluginBridge remotePluginBridge;

    /**
     * AppContainer builds its NotificationCenter over this monitor.
     */
    @Inject
    public ResourceMonitor resourceMonitor;

    @Inject
    public BackgroundMenuController backgroundMenuController;

    @Inject
    public IdentityServiceController identityController;

    @Inject
    public ActivityLauncher activityLauncher;

    /** Whether the splash screen is hidden, and who is told when it changes. */
    public final SplashScreenStateManager splashScreenState = new SplashScreenStateManager();

    /** The pages' web storage (in the app's cache); built on injection. */
    public WebStorage webStorage;

    /** Loads pages into web views (cached, else from the server); built on injection. */
    public PageLoader pageLoader;

    /** The app's context (set on injection). */
    public Context context;

    /**
     * The app's one set of activity lifecycle callbacks: static, so that the activities set up
     * after the first one find it and do not register another.
     */
    public static LifecycleCallbacks lifecycleCallbacks;

    /**
     * Public no-arg constructor so the factory can create the bag first. Every field stays null
     * until injectMembers runs.
     */
    public MainController() {
    }

    /**
     * The only outside access to the package-private appManager field.
     */
    public AppManager getAppManager() {
        return appManager;
    }
}
