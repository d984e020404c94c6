/*
 * Fills a freshly built MainController from Dagger providers, then derives the remaining fields
 * from values injected in the same call. injectMembers pulls one value from each provider in
 * declaration order and writes it straight into the field. It then uses the injected settings
 * provider and ActionController, together with a cache reached statically through the running
 * application. Because of that, the derived steps depend on assignments made above them and on the
 * application having finished its own onCreate.
 */
package com.telbero.android.lib.controller;

import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.ads.AdController;
import com.telbero.android.lib.controller.deeplink.SettingsStore;
import com.telbero.android.lib.controller.deeplink.facebook.SettingsProvider;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionRequester;
import com.telbero.android.lib.controller.identity.IdentityServiceController;
import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.location.FlowController;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.controller.screen.PluginLoader;
import com.telbero.android.lib.controller.screen.ScreenController;
import com.telbero.android.lib.controller.screen.WebViewDialog;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.controller.settings.DeepLinkSettings;
import com.telbero.android.lib.controller.vibration.VibrationController;
import com.telbero.android.lib.controller.view.ViewStateController;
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

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the 29 injected fields of a {@link MainController}, then its context (the app context the
 * settings provider holds), its page loader and web storage (over the app's cache).
 */
public final class MainControllerMembersInjector implements MembersInjector<MainController> {
  /**
   * One provider per injected field, in the same order as the assignments in injectMembers.
   * Whether get() hands back a shared or a new object is decided by each provider's binding, not
   * by this class.
   */
  private final Provider<AppManager> appManagerProvider;
  private final Provider<WebViewBridge> eventBridgeProvider;
  private final Provider<WebViewHandler> webViewHandlerProvider;
  private final Provider<Cart> cartProvider;
  private final Provider<WebViewHost> webViewHostProvider;
  private final Provider<AdController> adControllerProvider;
  private final Provider<WebViewClient> webViewClientProvider;
  private final Provider<WebViewEventHandler> webViewEventHandlerProvider;
  private final Provider<VibrationController> vibratorProvider;
  private final Provider<JsonBridge> jsonBridgeProvider;
  /**
   * This is the controller.session SessionManager, a different class from the controller.storage
   * SessionManager that AppContainer builds for itself.
   */
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<DeepLinkSettings> deepLinkSettingsProvider;
  private final Provider<SGInterjectionOverlay> interjectionOverlayProvider;
  private final Provider<SettingsStore> deepLinksProvider;
  private final Provider<SettingsProvider> settingsProviderProvider;
  private final Provider<PluginLoader> pluginLoaderProvider;
  private final Provider<ViewStateController> viewStateControllerProvider;
  private final Provider<WebViewDialog> webViewDialogProvider;
  private final Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider;
  private final Provider<FlowController> locationControllerProvider;
  private final Provider<ActionController> actionControllerProvider;
  private final Provider<ScreenController> pushRegistrationProvider;
  private final Provider<RequestClient> requestClientProvider;
  private final Provider<ScannerDelegate> scannerDelegateProvider;
  private final Provider<RemotePluginBridge> remotePluginBridgeProvider;
  private final Provider<ResourceMonitor> resourceMonitorProvider;
  private final Provider<BackgroundMenuController> backgroundMenuControllerProvider;
  private final Provider<IdentityServiceController> identityControllerProvider;
  private final Provider<ActivityLauncher> activityLauncherProvider;

  /**
   * Private, so instances come only from create. Each provider's type argument is distinct, so
   * passing two providers in swapped positions fails to compile rather than mis-wiring fields. The
   * asserts run only when the VM has assertions enabled; otherwise a null provider is stored and
   * fails as a NullPointerException at its get() call during injection.
   */
  private MainControllerMembersInjector(Provider<AppManager> appManagerProvider, Provider<WebViewBridge> eventBridgeProvider, Provider<WebViewHandler> webViewHandlerProvider, Provider<Cart> cartProvider, Provider<WebViewHost> webViewHostProvider, Provider<AdController> adControllerProvider, Provider<WebViewClient> webViewClientProvider, Provider<WebViewEventHandler> webViewEventHandlerProvider, Provider<VibrationController> vibratorProvider, Provider<JsonBridge> jsonBridgeProvider, Provider<SessionManager> sessionManagerProvider, Provider<DeepLinkSettings> deepLinkSettingsProvider, Provider<SGInterjectionOverlay> interjectionOverlayProvider, Provider<SettingsStore> deepLinksProvider, Provider<SettingsProvider> settingsProviderProvider, Provider<PluginLoader> pluginLoaderProvider, Provider<ViewStateController> viewStateControllerProvider, Provider<WebViewDialog> webViewDialogProvider, Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider, Provider<FlowController> locationControllerProvider, Provider<ActionController> actionControllerProvider, Provider<ScreenController> pushRegistrationProvider, Provider<RequestClient> requestClientProvider, Provider<ScannerDelegate> scannerDelegateProvider, Provider<RemotePluginBridge> remotePluginBridgeProvider, Provider<ResourceMonitor> resourceMonitorProvider, Provider<BackgroundMenuController> backgroundMenuControllerProvider, Provider<IdentityServiceController> identityControllerProvider, Provider<ActivityLauncher> activityLauncherProvider) {
    assert appManagerProvider != null;
    this.appManagerProvider = appManagerProvider;
    assert eventBridgeProvider != null;
    this.eventBridgeProvider = eventBridgeProvider;
    assert webViewHandlerProvider != null;
    this.webViewHandlerProvider = webViewHandlerProvider;
    assert cartProvider != null;
    this.cartProvider = cartProvider;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
    assert adControllerProvider != null;
    this.adControllerProvider = adControllerProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert webViewEventHandlerProvider != null;
    this.webViewEventHandlerProvider = webViewEventHandlerProvider;
    assert vibratorProvider != null;
    this.vibratorProvider = vibratorProvider;
    assert jsonBridgeProvider != null;
    this.jsonBridgeProvider = jsonBridgeProvider;
    assert sessionManagerProvider != null;
    this.sessionManagerProvider = sessionManagerProvider;
    assert deepLinkSettingsProvider != null;
    this.deepLinkSettingsProvider = deepLinkSettingsProvider;
    assert interjectionOverlayProvider != null;
    this.interjectionOverlayProvider = interjectionOverlayProvider;
    assert deepLinksProvider != null;
    this.deepLinksProvider = deepLinksProvider;
    assert settingsProviderProvider != null;
    this.settingsProviderProvider = settingsProviderProvider;
    assert pluginLoaderProvider != null;
    this.pluginLoaderProvider = pluginLoaderProvider;
    assert viewStateControllerProvider != null;
    this.viewStateControllerProvider = viewStateControllerProvider;
    assert webViewDialogProvider != null;
    this.webViewDialogProvider = webViewDialogProvider;
    assert googleApiConnectionRequesterProvider != null;
    this.googleApiConnectionRequesterProvider = googleApiConnectionRequesterProvider;
    assert locationControllerProvider != null;
    this.locationControllerProvider = locationControllerProvider;
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert pushRegistrationProvider != null;
    this.pushRegistrationProvider = pushRegistrationProvider;
    assert requestClientProvider != null;
    this.requestClientProvider = requestClientProvider;
    assert scannerDelegateProvider != null;
    this.scannerDelegateProvider = scannerDelegateProvider;
    assert remotePluginBridgeProvider != null;
    this.remotePluginBridgeProvider = remotePluginBridgeProvider;
    assert resourceMonitorProvider != null;
    this.resourceMonitorProvider = resourceMonitorProvider;
    assert backgroundMenuControllerProvider != null;
    this.backgroundMenuControllerProvider = backgroundMenuControllerProvider;
    assert identityControllerProvider != null;
    this.identityControllerProvider = identityControllerProvider;
    assert activityLauncherProvider != null;
    this.activityLauncherProvider = activityLauncherProvider;
  }

  /**
   * Static entry used by the graph to build the injector. It only forwards its arguments, in the
   * same order, to the private constructor.
   */
  public static MembersInjector<MainController> create(Provider<AppManager> appManagerProvider, Provider<WebViewBridge> eventBridgeProvider, Provider<WebViewHandler> webViewHandlerProvider, Provider<Cart> cartProvider, Provider<WebViewHost> webViewHostProvider, Provider<AdController> adControllerProvider, Provider<WebViewClient> webViewClientProvider, Provider<WebViewEventHandler> webViewEventHandlerProvider, Provider<VibrationController> vibratorProvider, Provider<JsonBridge> jsonBridgeProvider, Provider<SessionManager> sessionManagerProvider, Provider<DeepLinkSettings> deepLinkSettingsProvider, Provider<SGInterjectionOverlay> interjectionOverlayProvider, Provider<SettingsStore> deepLinksProvider, Provider<SettingsProvider> settingsProviderProvider, Provider<PluginLoader> pluginLoaderProvider, Provider<ViewStateController> viewStateControllerProvider, Provider<WebViewDialog> webViewDialogProvider, Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider, Provider<FlowController> locationControllerProvider, Provider<ActionController> actionControllerProvider, Provider<ScreenController> pushRegistrationProvider, Provider<RequestClient> requestClientProvider, Provider<ScannerDelegate> scannerDelegateProvider, Provider<RemotePluginBridge> remotePluginBridgeProvider, Provider<ResourceMonitor> resourceMonitorProvider, Provider<BackgroundMenuController> backgroundMenuControllerProvider, Provider<IdentityServiceController> identityControllerProvider, Provider<ActivityLauncher> activityLauncherProvider) {
    return new MainControllerMembersInjector(appManagerProvider, eventBridgeProvider, webViewHandlerProvider, cartProvider, webViewHostProvider, adControllerProvider, webViewClientProvider, webViewEventHandlerProvider, vibratorProvider, jsonBridgeProvider, sessionManagerProvider, deepLinkSettingsProvider, interjectionOverlayProvider, deepLinksProvider, settingsProviderProvider, pluginLoaderProvider, viewStateControllerProvider, webViewDialogProvider, googleApiConnectionRequesterProvider, locationControllerProvider, actionControllerProvider, pushRegistrationProvider, requestClientProvider, scannerDelegateProvider, remotePluginBridgeProvider, resourceMonitorProvider, backgroundMenuControllerProvider, identityControllerProvider, activityLauncherProvider);
  }

  /**
   * MainControllerFactory.get() calls this with a newly constructed MainController, so every field
   * starts null and each one is written once per call.
   */
  @Override
  public void injectMembers(MainController instance) {
    // A null target fails before any provider is asked for a value, so no provider runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appManager is package-private in MainController and exposed only through a getter. This
    // class can assign it because it sits in the same package.
    instance.appManager = appManagerProvider.get();
    instance.eventBridge = eventBridgeProvider.get();
    instance.webViewHandler = webViewHandlerProvider.get();
    instance.cart = cartProvider.get();
    instance.webViewHost = webViewHostProvider.get();
    instance.adController = adControllerProvider.get();
    instance.webViewClient = webViewClientProvider.get();
    instance.webViewEventHandler = webViewEventHandlerProvider.get();
    instance.vibrator = vibratorProvider.get();
    instance.jsonBridge = jsonBridgeProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.deepLinkSettings = deepLinkSettingsProvider.get();
    instance.interjectionOverlay = interjectionOverlayProvider.get();
    instance.deepLinks = deepLinksProvider.get();
    // settingsProvider must be set here, before the context step below reads it.
    instance.settingsProvider = settingsProviderProvider.get();
    instance.pluginLoader = pluginLoaderProvider.get();
    instance.viewStateController = viewStateControllerProvider.get();
    instance.webViewDialog = webViewDialogProvider.get();
    instance.googleApiConnectionRequester = googleApiConnectionRequesterProvider.get();
    instance.locationController = locationControllerProvider.get();
    // actionController must be assigned before the page loader is built below, which receives this
    // same instance.
    instance.actionController = actionControllerProvider.get();
    instance.pushRegistration = pushRegistrationProvider.get();
    instance.requestClient = requestClientProvider.get();
    instance.scannerDelegate = scannerDelegateProvider.get();
    instance.remotePluginBridge = remotePluginBridgeProvider.get();
    // AppContainer later wraps this resourceMonitor in its NotificationCenter, once the activity's
    // set-up has run.
    instance.resourceMonitor = resourceMonitorProvider.get();
    instance.backgroundMenuController = backgroundMenuControllerProvider.get();
    instance.identityController = identityControllerProvider.get();
    instance.activityLauncher = activityLauncherProvider.get();
    // A null settingsProvider or a null context inside it ends injection here with a
    // NullPointerException, leaving context, pageLoader and webStorage unset.
    // getApplicationContext stores the application's context rather than whatever context the
    // provider itself holds.
    instance.context = instance.settingsProvider.context.getApplicationContext();
    // The cache does not come from a provider; it is read from the application's graph through the
    // static SGAbstractApplication instance. Injection therefore works only after
    // SGAbstractApplication.onCreate has set that instance and built appComponent; earlier, or
    // without the application, this line throws NullPointerException.
    com.telbero.android.lib.core.cache.Cache cache = com.telbero.android.app.SGAbstractApplication.getInstance().appComponent.getCache();
    // Unlike the provided fields, the PageLoader is constructed on every call, so each
    // MainController owns its own. It is built over the cache fetched above and the
    // ActionController set earlier in this call. AppContainer keeps this object as its
    // downloadManager.
    instance.pageLoader = new com.telbero.android.lib.controller.resourcemonitor.PageLoader(cache, instance.actionController);
    // WebStorage is also new per call. It shares the single cache reference with the page loader,
    // because getCache is called only once here.
    instance.webStorage = new com.telbero.android.lib.controller.webstorage.WebStorage(cache);
  }
}
