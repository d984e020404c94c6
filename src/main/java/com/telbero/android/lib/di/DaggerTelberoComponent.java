/*
 * Wires one object graph per component instance: initialize creates a Provider for each binding,
 * in an order where every provider exists before any later factory that takes it. Most providers
 * are wrapped in DoubleCheck, so one component hands out one shared instance per binding. The
 * anonymous factories ask the parent AppComponent on every request, and the MainController and
 * command-handler providers are not memoized here. The action controller is part of a dependency
 * cycle, which a DelegateFactory breaks until the real provider exists. Callers set up a Builder,
 * call build(), then use injectMembers and getCommandHandlerFactory.
 */
package com.telbero.android.lib.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import task.TaskRunner;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.android.gms.common.api.GoogleApiClient;
import com.telbero.android.lib.controller.MainController;
import com.telbero.android.lib.controller.MainControllerFactory;
import com.telbero.android.lib.controller.MainControllerMembersInjector;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.activity.ActivityResultRegistry;
import com.telbero.android.lib.controller.ads.AdController;
import com.telbero.android.lib.controller.appinfo.AppVersionProvider;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandlerFactory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_10_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_10_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_10_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_11_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_11_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_11_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_12_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_12_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_12_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_13_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_13_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_13_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_14_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_14_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_14_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_15_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_15_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_15_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_1;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_1_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_1_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_2;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_2_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_1_2_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_2_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_2_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_2_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_3_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_3_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_3_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_4_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_4_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_4_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_5_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_5_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_5_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_6_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_6_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_6_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_7_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_7_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_7_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_8_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_8_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_8_0_MembersInjector;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_9_0;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_9_0_Factory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_9_0_MembersInjector;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.deeplink.SettingsStore;
import com.telbero.android.lib.controller.deeplink.branch.BranchIoController;
import com.telbero.android.lib.controller.deeplink.facebook.SettingsProvider;
import com.telbero.android.lib.controller.location.FlowController;
import com.telbero.android.lib.controller.googleapi.GoogleApiConnectionRequester;
import com.telbero.android.lib.controller.login.amazon.ActivityHost;
import com.telbero.android.lib.controller.payment.amazon.AmazonPayController;
import com.telbero.android.lib.controller.http.HttpClientFactory;
import com.telbero.android.lib.controller.identity.IdentityServiceController;
import com.telbero.android.lib.controller.intro.IntroConfig;
import com.telbero.android.lib.controller.intro.IntroController;
import com.telbero.android.lib.controller.json.JsonSerializer;
import com.telbero.android.lib.controller.settings.DeepLinkSettings;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.metrics.AppEventRecorder;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.intercom.DataManager;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.controller.scanner.BarcodeScannerController;
import com.telbero.android.lib.controller.scanner.ScannerDelegate;
import com.telbero.android.lib.controller.screen.PluginLoader;
import com.telbero.android.lib.controller.screen.ScreenController;
import com.telbero.android.lib.controller.screen.WebViewDialog;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.theme.ThemeController;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.vibration.VibrationController;
import com.telbero.android.lib.controller.view.ViewStateController;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.controller.webview.bridge.BridgeRegistry;
import com.telbero.android.lib.controller.webview.bridge.WebViewClient;
import com.telbero.android.lib.controller.webview.pipeline.PipelineController;
import com.telbero.android.lib.controller.webview.events.WebViewEventHandler;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewHandler;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewEventSink;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;
import com.telbero.android.lib.controller.webview.json.JsonBridge;
import com.telbero.android.lib.controller.webview.plugin.RemotePluginBridge;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cart.Cart;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper;
import com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener;
import com.telbero.android.lib.core.request.client.RequestClient;
import com.telbero.android.lib.core.request.client.RequestQueue;
import com.telbero.android.lib.di.activity.ActivityModule;
import com.telbero.android.lib.di.activity.ActivityProvider;
import com.telbero.android.lib.di.module.app.ActionControllerFactory;
import com.telbero.android.lib.di.factory.AdControllerFactory;
import com.telbero.android.lib.di.factory.AdModule;
import com.telbero.android.lib.di.module.app.AppKeyFactory;
import com.telbero.android.lib.di.module.app.AppKeyModule;
import com.telbero.android.lib.di.factory.AppManagerFactory;
import com.telbero.android.lib.di.module.app.BackgroundMenuControllerFactory;
import com.telbero.android.lib.di.factory.BackgroundMenuModule;
import com.telbero.android.lib.di.factory.BackgroundMenuPresenterFactory;
import com.telbero.android.lib.di.module.app.BarcodeScannerFactory;
import com.telbero.android.lib.di.factory.BranchIoControllerFactory;
import com.telbero.android.lib.di.module.app.BridgeRegistryFactory;
import com.telbero.android.lib.di.module.app.CartFactory;
import com.telbero.android.lib.di.module.app.CartModule;
import com.telbero.android.lib.di.module.app.CommandQueueFactory;
import com.telbero.android.lib.di.factory.ContextControllerFactory;
import com.telbero.android.lib.di.factory.ControllerModule;
import com.telbero.android.lib.di.module.app.DeepLinkSettingsFactory;
import com.telbero.android.lib.di.module.app.DeepLinkSettingsModule;
import com.telbero.android.lib.di.module.app.EngineCallbackFactory;
import com.telbero.android.lib.di.factory.FallbackControllerFactory;
import com.telbero.android.lib.di.factory.GoogleApiClientFactory;
import com.telbero.android.lib.di.factory.GoogleApiControllerFactory;
import com.telbero.android.lib.di.factory.GoogleApiModule;
import com.telbero.android.lib.di.module.app.GsonFactory;
import com.telbero.android.lib.di.module.app.GsonModule;
import com.telbero.android.lib.di.factory.InterjectionControllerFactory;
import com.telbero.android.lib.di.factory.InterjectionModule;
import com.telbero.android.lib.di.factory.InterjectionOverlayFactory;
import com.telbero.android.lib.di.factory.InterjectionOverlayHolder;
import com.telbero.android.lib.di.factory.IntroControllerFactory;
import com.telbero.android.lib.di.factory.IntroSliderFactory;
import com.telbero.android.lib.di.factory.IntroSliderHolder;
import com.telbero.android.lib.di.module.app.JsonBridgeFactory;
import com.telbero.android.lib.di.module.app.JsonBridgeModule;
import com.telbero.android.lib.di.module.app.JsonConverterFactory;
import com.telbero.android.lib.di.factory.ManagerHelperFactory;
import com.telbero.android.lib.di.factory.ManagerModule;
import com.telbero.android.lib.di.factory.DeepLinkModule;
import com.telbero.android.lib.di.factory.MenuControllerFactory;
import com.telbero.android.lib.di.factory.NewInstanceFactory;
import com.telbero.android.lib.di.module.app.PluginLoaderFactory;
import com.telbero.android.lib.di.module.app.PluginModule;
import com.telbero.android.lib.di.factory.PresenterFactory;
import com.telbero.android.lib.di.module.app.ReadyListenerFactory;
import com.telbero.android.lib.di.module.app.RemotePluginBridgeFactory;
import com.telbero.android.lib.di.factory.RequestClientFactory;
import com.telbero.android.lib.di.module.app.RequestDispatcherFactory;
import com.telbero.android.lib.di.module.app.RequestEngineFactory;
import com.telbero.android.lib.di.factory.RequestHelperFactory;
import com.telbero.android.lib.di.factory.RequestModule;
import com.telbero.android.lib.di.module.app.ScannerDelegateFactory;
import com.telbero.android.lib.di.module.app.ScannerModule;
import com.telbero.android.lib.di.factory.ScreenModule;
import com.telbero.android.lib.di.module.app.SessionManagerFactory;
import com.telbero.android.lib.di.module.app.SessionModule;
import com.telbero.android.lib.di.module.app.SyncControllerFactory;
import com.telbero.android.lib.di.module.app.VibrationControllerFactory;
import com.telbero.android.lib.di.module.app.VibrationModule;
import com.telbero.android.lib.di.module.app.VibratorFactory;
import com.telbero.android.lib.di.factory.ViewControllerFactory;
import com.telbero.android.lib.di.module.app.ViewModule;
import com.telbero.android.lib.di.module.app.ViewStateControllerFactory;
import com.telbero.android.lib.di.factory.WebViewBridgeFactory;
import com.telbero.android.lib.di.module.app.WebViewClientFactory;
import com.telbero.android.lib.di.module.app.WebViewClientModule;
import com.telbero.android.lib.di.factory.WebViewControllerFactory;
import com.telbero.android.lib.di.module.app.WebViewCreatorFactory;
import com.telbero.android.lib.di.module.app.WebViewDialogFactory;
import com.telbero.android.lib.di.module.app.WebViewDialogModule;
import com.telbero.android.lib.di.module.app.WebViewEventHandlerFactory;
import com.telbero.android.lib.di.module.app.WebViewEventModule;
import com.telbero.android.lib.di.factory.WebViewHandlerFactory;
import com.telbero.android.lib.di.module.app.WebViewHostFactory;
import com.telbero.android.lib.di.module.app.WebViewHostModule;
import com.telbero.android.lib.di.factory.WebViewModule;
import com.telbero.android.lib.di.factory.WebViewProxyFactory;
import com.telbero.android.lib.di.factory.WebViewStateFactory;
import com.telbero.android.lib.di.module.command.CommandHandlerFactoryFactory;
import com.telbero.android.lib.di.core.ActionHandlerFactory;
import com.telbero.android.lib.di.core.ActivityControllerFactory;
import com.telbero.android.lib.helper.NetworkHelper;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.SGActivityMembersInjector;
import com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController;
import com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter;
import com.telbero.android.lib.view.custom.layer.SGInterjectionOverlay;
import com.telbero.android.shopgateintroslider.IntroSlider;

import dagger.MembersInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Implements TelberoComponent with provider fields that only initialize assigns. initialize is a
 * method rather than the constructor body, so the fields cannot be final. Once the constructor
 * returns, none of them changes again. Two components built from two builders have separate
 * DoubleCheck wrappers, so they never share a memoized instance.
 */
public final class DaggerTelberoComponent implements TelberoComponent {
    /**
     * Backed by the parent AppComponent and not memoized, so each get() asks the parent again.
     * ViewStateController and AppManager are the only bindings that take it.
     */
    private Provider<Application> applicationProvider;

    private Provider<WebViewBridge> webViewBridgeProvider;

    private Provider<DataManager> dataManagerProvider;

    private Provider<AppManager> appManagerProvider;

    private Provider<WebViewHandler> webViewHandlerProvider;

    /**
     * The app key string is memoized, so EngineCallback always sees the first value AppKeyModule
     * produced for this component.
     */
    private Provider<String> appKeyProvider;

    /**
     * Parent-supplied and not cached here. It is passed to more bindings than any other parent
     * value, among them the vibrator, Google API client, dialogs, the intro controller and the
     * 15.0 handler.
     */
    private Provider<Context> contextProvider;

    private Provider<HttpClientFactory> httpClientFactoryProvider;

    /**
     * Holds the EngineCallback that RequestDispatcher receives. It is built from the app key, the
     * context and the parent's HttpClientFactory.
     */
    private Provider<EngineCallback> apiEngineProvider;

    /**
     * Comes from activityModule, which build() requires. Every binding that needs the Activity
     * shares this one memoized provider.
     */
    private Provider<Activity> activityProvider;

    private Provider<ActivityResultRegistry> activityResultRegistryProvider;

    private Provider<ActivityLauncher> activityLauncherProvider;

    private Provider<CacheSettings> cacheSettingsProvider;

    private Provider<WebViewHost> webViewHostProvider;

    /**
     * Takes two values during initialize. First it is an empty DelegateFactory, handed to the
     * bindings that form the cycle. Then it is replaced by the memoized real provider, which later
     * bindings receive directly.
     */
    private Provider<ActionController> actionControllerProvider;

    private Provider<PipelineController> pipelineControllerProvider;

    private Provider<AdController> adControllerProvider;

    private Provider<AppEventRecorder> appEventRecorderProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<RequestHelper> requestHelperProvider;

    private Provider<NetworkHelper> networkHelperProvider;

    private Provider<ReadyListener> readyListenerProvider;

    private Provider<RequestDispatcher> requestDispatcherProvider;

    private Provider<Cache> cacheProvider;

    private Provider<ResourceMonitor> resourceMonitorProvider;

    private Provider<Cart> cartProvider;

    private Provider<BridgeRegistry> bridgeRegistryProvider;

    private Provider<WebViewClient> webViewClientProvider;

    private Provider<WebViewEventHandler> webViewEventHandlerProvider;

    private Provider<Vibrator> vibratorProvider;

    private Provider<VibrationController> vibrationControllerProvider;

    private Provider<com.google.gson.Gson> gsonProvider;

    private Provider<JsonSerializer> jsonSerializerProvider;

    private Provider<JsonBridge> jsonBridgeProvider;

    private Provider<ThemeController> themeControllerProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<DeepLinkSettings> deepLinkSettingsProvider;

    /**
     * Built from interjectionOverlayHolder, one of the fields build() refuses to leave null. The
     * settings store, the plugin loader and MainController all receive this same provider.
     */
    private Provider<SGInterjectionOverlay> overlayProvider;

    private Provider<SettingsStore> settingsStoreProvider;

    private Provider<SettingsProvider> settingsProviderProvider;

    private Provider<PluginLoader> pluginLoaderProvider;

    private Provider<ViewStateController> viewStateControllerProvider;

    private Provider<WebViewDialog> webViewDialogProvider;

    private Provider<GoogleApiClient> googleApiClientProvider;

    private Provider<GoogleApiConnectionRequester> googleApiConnectionRequesterProvider;

    private Provider<FlowController> flowControllerProvider;

    private Provider<ScreenController> screenControllerProvider;

    private Provider<TaskRunner> taskRunnerProvider;

    private Provider<PersistentCookieJar> cookieJarProvider;

    private Provider<CookieSyncer> cookieSyncerProvider;

    private Provider<RequestQueue> requestQueueProvider;

    private Provider<RequestClient> requestClientProvider;

    private Provider<BarcodeScannerController> barcodeScannerControllerProvider;

    private Provider<ScannerDelegate> scannerDelegateProvider;

    private Provider<RemotePluginBridge> remotePluginBridgeProvider;

    private Provider<BackgroundMenuPresenter> backgroundMenuPresenterProvider;

    private Provider<BackgroundMenuController> backgroundMenuControllerProvider;

    private Provider<IdentityServiceController> identityServiceControllerProvider;

    /**
     * Injects 29 providers into each MainController it is given, from appManagerProvider through
     * activityLauncherProvider, in the order listed where it is created.
     */
    private MembersInjector<MainController> mainControllerMembersInjector;

    /**
     * Not wrapped in DoubleCheck. The component does not cache what MainControllerFactory returns.
     */
    private Provider<MainController> mainControllerProvider;

    private Provider<WebViewEventSink> webViewEventSinkProvider;

    private Provider<BranchIoController> branchIoControllerProvider;

    private Provider<IntroSlider> introSliderProvider;

    private Provider<IntroConfig> introConfigProvider;

    private Provider<AppVersionProvider> appVersionProviderProvider;

    private Provider<TrackingHub> trackingHubProvider;

    private Provider<IntroController> introControllerProvider;

    private Provider<FacebookIdentityProvider> facebookIdentityProviderProvider;

    private Provider<ActivityHost> activityHostProvider;

    /**
     * Injects seven values into an activity: a MainController, the Branch.io controller, the intro
     * controller, the tracking hub, the Facebook identity provider, the activity host and the
     * activity result registry.
     */
    private MembersInjector<SGActivityAbstract> activityInjector;

    private Provider<PageCommands> pageCommandsProvider;

    /**
     * Each command-handler version has three fields: a members injector, a provider typed as the
     * concrete handler class, and the same provider object typed as Provider<SGCommandHandler> so
     * that it can go into the handler map.
     */
    private MembersInjector<SGCommandHandler_1_0> handler10Injector;

    private Provider<SGCommandHandler_1_0> handler10Provider;

    private Provider<SGCommandHandler> handler10Base;

    private MembersInjector<SGCommandHandler_1_1> handler11Injector;

    private Provider<SGCommandHandler_1_1> handler11Provider;

    private Provider<SGCommandHandler> handler11Base;

    private MembersInjector<SGCommandHandler_1_2> handler12Injector;

    private Provider<SGCommandHandler_1_2> handler12Provider;

    private Provider<SGCommandHandler> handler12Base;

    private MembersInjector<SGCommandHandler_2_0> handler20Injector;

    private Provider<SGCommandHandler_2_0> handler20Provider;

    private Provider<SGCommandHandler> handler20Base;

    private MembersInjector<SGCommandHandler_3_0> handler30Injector;

    private Provider<SGCommandHandler_3_0> handler30Provider;

    private Provider<SGCommandHandler> handler30Base;

    private MembersInjector<SGCommandHandler_4_0> handler40Injector;

    private Provider<SGCommandHandler_4_0> handler40Provider;

    private Provider<SGCommandHandler> handler40Base;

    private MembersInjector<SGCommandHandler_5_0> handler50Injector;

    private Provider<SGCommandHandler_5_0> handler50Provider;

    private Provider<SGCommandHandler> handler50Base;

    private MembersInjector<SGCommandHandler_6_0> handler60Injector;

    private Provider<SGCommandHandler_6_0> handler60Provider;

    private Provider<SGCommandHandler> handler60Base;

    private MembersInjector<SGCommandHandler_7_0> handler70Injector;

    private Provider<SGCommandHandler_7_0> handler70Provider;

    private Provider<SGCommandHandler> handler70Base;

    /**
     * Parent-supplied. The handler injectors for 8.0 and the later versions are the only ones that
     * take it.
     */
    private Provider<Logger> loggerProvider;

    private MembersInjector<SGCommandHandler_8_0> handler80Injector;

    private Provider<SGCommandHandler_8_0> handler80Provider;

    private Provider<SGCommandHandler> handler80Base;

    private MembersInjector<SGCommandHandler_9_0> handler90Injector;

    private Provider<SGCommandHandler_9_0> handler90Provider;

    private Provider<SGCommandHandler> handler90Base;

    private MembersInjector<SGCommandHandler_10_0> handler100Injector;

    private Provider<SGCommandHandler_10_0> handler100Provider;

    private Provider<SGCommandHandler> handler100Base;

    private MembersInjector<SGCommandHandler_11_0> handler110Injector;

    private Provider<SGCommandHandler_11_0> handler110Provider;

    private Provider<SGCommandHandler> handler110Base;

    private MembersInjector<SGCommandHandler_12_0> handler120Injector;

    private Provider<SGCommandHandler_12_0> handler120Provider;

    private Provider<SGCommandHandler> handler120Base;

    private MembersInjector<SGCommandHandler_13_0> handler130Injector;

    private Provider<SGCommandHandler_13_0> handler130Provider;

    private Provider<SGCommandHandler> handler130Base;

    private MembersInjector<SGCommandHandler_14_0> handler140Injector;

    private Provider<SGCommandHandler_14_0> handler140Provider;

    private Provider<SGCommandHandler> handler140Base;

    /**
     * Built by CommandQueueFactory. Two consumers receive it: the 15.0 handler and the
     * AmazonPayController binding.
     */
    private Provider<AmazonIdentityProvider> amazonIdentityProviderProvider;

    private Provider<AmazonPayController> amazonPayControllerProvider;

    private MembersInjector<SGCommandHandler_15_0> handler150Injector;

    private Provider<SGCommandHandler_15_0> handler150Provider;

    private Provider<SGCommandHandler> handler150Base;

    /**
     * Maps version strings to handler providers. It holds providers rather than handlers, so no
     * handler exists until some caller calls get() on an entry.
     */
    private Provider<Map<String, Provider<SGCommandHandler>>> handlerMapProvider;

    private Provider<SGCommandHandlerFactory> handlerFactoryProvider;

    /**
     * The byte argument is never read. This constructor only forwards the builder to the private
     * one that runs initialize.
     */
    public DaggerTelberoComponent(Builder builder, byte marker) {
        this(builder);
    }

    /**
     * The assert only runs when the JVM has assertions enabled. Otherwise a null builder fails
     * inside initialize on its first read of a builder field.
     */
    private DaggerTelberoComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns an empty Builder. Every module field starts as null; build() makes the stateless
     * modules that are left unset and refuses a missing parent component or activity holder.
     */
    public static Builder builder() {
        // Passes a byte that the Builder constructor ignores. All module fields of the new Builder
        // are still null.
        return new Builder((byte) 0);
    }

    /**
     * Assigns every provider field in dependency order. Each create call receives the current
     * value of the provider fields it names, so a field read before its assignment would pass
     * null. The unchecked suppression covers the raw Provider casts and the raw DelegateFactory
     * used for the cycle.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // Forwards each request to the parent component, with nothing cached. If the parent
        // returns null, Preconditions.checkNotNull throws a NullPointerException carrying the
        // given message.
        this.applicationProvider =
                new Factory<Application>() {
                    // Copies builder.appComponent now. Reassigning the builder field after build()
                    // does not change which parent this factory asks.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Application get() {
                        return Preconditions.checkNotNull(appComponent.getApplication(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // DoubleCheck creates the instance on the first get() and returns that same object on
        // every later call, across threads. The appManager, handler, settings, plugin, identity
        // and Amazon bindings all receive this provider, so they share one bridge.
        this.webViewBridgeProvider = DoubleCheck.provider(WebViewStateFactory.create(builder.webViewStateModule));

        // Uses appManagerModule, the same module instance that AppManagerFactory receives next.
        this.dataManagerProvider = DoubleCheck.provider(ManagerHelperFactory.create(builder.appManagerModule));

        // Combines the application, the bridge and the data manager, so all three must be assigned
        // first. The webview dialog, the screen controller and MainController share the resulting
        // instance.
        this.appManagerProvider = DoubleCheck.provider(AppManagerFactory.create(builder.appManagerModule, applicationProvider, webViewBridgeProvider, dataManagerProvider));

        // Uses webViewStateModule, shared with WebViewStateFactory and WebViewProxyFactory.
        // webViewModule is a separate WebViewModule instance, and only the identity service
        // controller reads it.
        this.webViewHandlerProvider = DoubleCheck.provider(WebViewHandlerFactory.create(builder.webViewStateModule, webViewBridgeProvider));

        this.appKeyProvider = DoubleCheck.provider(AppKeyFactory.create(builder.appKeyModule));

        // Parent-backed like applicationProvider: every get() calls appComponent.getContext()
        // again.
        this.contextProvider =
                new Factory<Context>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Context get() {
                        return Preconditions.checkNotNull(appComponent.getContext(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Parent-backed. EngineCallback is the only binding that takes it.
        this.httpClientFactoryProvider =
                new Factory<HttpClientFactory>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public HttpClientFactory get() {
                        return Preconditions.checkNotNull(appComponent.getHttpClientFactory(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Memoized, so RequestDispatcher always gets the single engine that was built from the
        // first app key, context and HTTP client factory read through these providers.
        this.apiEngineProvider =
                DoubleCheck.provider(EngineCallbackFactory.create(appKeyProvider, contextProvider, httpClientFactoryProvider));

        // ActivityProvider reads only activityModule. The launcher, ready listener, webview host,
        // dialog, screen controller, background menu, activity host and the 15.0 handler all take
        // this provider.
        this.activityProvider = DoubleCheck.provider(ActivityProvider.create(builder.activityModule));

        // Built with no inputs. The same registry goes to the activity launcher and into every
        // injected activity, which links launched requests with their results through one object.
        this.activityResultRegistryProvider = DoubleCheck.provider(ActionHandlerFactory.create());

        // Every one of the 17 handler injectors takes this provider as its first argument, as do
        // the ready listener, the request dispatcher and MainController.
        this.activityLauncherProvider =
                DoubleCheck.provider(ActivityControllerFactory.create(activityProvider, activityResultRegistryProvider));

        // Parent-backed. The dispatcher, the action controller, the screen controller and the
        // intro controller read it.
        this.cacheSettingsProvider =
                new Factory<CacheSettings>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public CacheSettings get() {
                        return Preconditions.checkNotNull(appComponent.getCacheSettings(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Needs only the activity. The pipeline controller, ad controller, webview event handler,
        // request client and background menu bindings build on it.
        this.webViewHostProvider = DoubleCheck.provider(WebViewHostFactory.create(builder.webViewHostModule, activityProvider));

        // Placeholder until the action controller is built; it is part of a dependency cycle.
        this.actionControllerProvider = new DelegateFactory<>();
        // This is built while actionControllerProvider is still the empty DelegateFactory. It resolves the
        // action controller only when get() is called, and by then line 647 has connected the
        // delegate.
        this.pipelineControllerProvider =
                DoubleCheck.provider(WebViewCreatorFactory.create(actionControllerProvider , webViewHostProvider));

        // Uses adModule and the webview host. The request helper, the webview client and
        // MainController all share this one ad controller.
        this.adControllerProvider = DoubleCheck.provider(AdControllerFactory.create(builder.adModule, webViewHostProvider));

        // Parent-backed. In the shown wiring only the request helper takes it.
        this.appEventRecorderProvider =
                new Factory<AppEventRecorder>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AppEventRecorder get() {
                        return Preconditions.checkNotNull(appComponent.getAppEventRecorder(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Parent-backed. Three bindings take it: the request helper, the request dispatcher and
        // the screen controller.
        this.eventLoggerProvider =
                new Factory<EventLogger>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public EventLogger get() {
                        return Preconditions.checkNotNull(appComponent.getEventLogger(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // This depends on pipelineControllerProvider, so it is transitively part of the
        // action-controller cycle. It must stay after the placeholder is created and must not be
        // resolved before line 647.
        this.requestHelperProvider =
                DoubleCheck.provider(RequestEngineFactory.create(pipelineControllerProvider, adControllerProvider, appEventRecorderProvider, eventLoggerProvider));

        // Parent-backed. The ready listener, the settings store and the plugin loader read it.
        this.networkHelperProvider =
                new Factory<NetworkHelper>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public NetworkHelper get() {
                        return Preconditions.checkNotNull(appComponent.getNetworkHelper(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Combines the activity launcher, the activity and the network helper, which are all
        // assigned above.
        this.readyListenerProvider =
                DoubleCheck.provider(ReadyListenerFactory.create(activityLauncherProvider, activityProvider, networkHelperProvider));

        // Closes the cycle: the action controller needs this dispatcher, and this dispatcher needs
        // the request helper, which holds the pipeline controller, which holds the action
        // controller placeholder. Assigning it before the real action controller is what lets the
        // cycle be built.
        this.requestDispatcherProvider =
                DoubleCheck.provider(RequestDispatcherFactory.create(apiEngineProvider, activityLauncherProvider, cacheSettingsProvider, requestHelperProvider, readyListenerProvider, eventLoggerProvider));

        // Parent-backed. The action controller, the cart and the JSON bridge read the cache.
        this.cacheProvider =
                new Factory<Cache>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Cache get() {
                        return Preconditions.checkNotNull(appComponent.getCache(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Built with no inputs. The action controller and MainController share it.
        this.resourceMonitorProvider = DoubleCheck.provider(FallbackControllerFactory.create());

        // Keeps a reference to the placeholder before the field is overwritten. The cast is needed
        // because the field is declared only as Provider.
        DelegateFactory actionControllerProviderDelegate = (DelegateFactory) this.actionControllerProvider;
        // Wraps the real factory in DoubleCheck, so the placeholder path and the direct path lead
        // to the same memoized action controller.
        this.actionControllerProvider = DoubleCheck.provider(ActionControllerFactory.create(requestDispatcherProvider, cacheSettingsProvider, cacheProvider, contextProvider, resourceMonitorProvider));
        // Connects the placeholder. DelegateFactory refuses a second connection with
        // IllegalStateException, so this must run exactly once per component.
        actionControllerProviderDelegate.setDelegatedProvider(this.actionControllerProvider);

        // From here on, actionControllerProvider holds the memoized real provider rather than the
        // placeholder. Both paths return the same single instance.
        this.cartProvider =
                DoubleCheck.provider(CartFactory.create(builder.cartModule, actionControllerProvider , cacheProvider));

        // Uses webViewClientModule, the same module instance WebViewClientFactory receives next.
        // The registry is shared by the webview client and the webview event handler.
        this.bridgeRegistryProvider =
                DoubleCheck.provider(BridgeRegistryFactory.create(builder.webViewClientModule));

        // Needs the cart, ad controller and bridge registry. The event handler and the background
        // menu controller take it afterwards.
        this.webViewClientProvider =
                DoubleCheck.provider(WebViewClientFactory.create(builder.webViewClientModule, cartProvider, adControllerProvider, bridgeRegistryProvider));

        // Combines the webview host, the webview client and the registry. Only MainController
        // receives the result.
        this.webViewEventHandlerProvider =
                DoubleCheck.provider(WebViewEventHandlerFactory.create(builder.webViewEventModule, webViewHostProvider, webViewClientProvider, bridgeRegistryProvider));

        // Uses vibrationModule and the context. The vibration controller below reuses the same
        // module instance.
        this.vibratorProvider = DoubleCheck.provider(VibratorFactory.create(builder.vibrationModule, contextProvider));

        this.vibrationControllerProvider = DoubleCheck.provider(VibrationControllerFactory.create(builder.vibrationModule, vibratorProvider));

        // The single Gson instance goes to the JSON converter and to the intro controller.
        this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.gsonModule));

        // Builds the JsonSerializer from gsonModule and the memoized Gson, so it must follow
        // gsonProvider.
        this.jsonSerializerProvider = DoubleCheck.provider(JsonConverterFactory.create(builder.gsonModule, gsonProvider));

        // The JSON bridge takes the cache and the serializer. The view state controller shares the
        // same serializer.
        this.jsonBridgeProvider =
                DoubleCheck.provider(JsonBridgeFactory.create(builder.jsonBridgeModule, cacheProvider, jsonSerializerProvider));

        // Parent-backed. In the shown wiring only the session manager takes it.
        this.themeControllerProvider =
                new Factory<ThemeController>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public ThemeController get() {
                        return Preconditions.checkNotNull(appComponent.getThemeController(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        this.sessionManagerProvider =
                DoubleCheck.provider(SessionManagerFactory.create(builder.sessionModule, themeControllerProvider));

        // Memoized from deepLinkSettingsModule. The settings store and the webview dialog read the
        // same instance.
        this.deepLinkSettingsProvider = DoubleCheck.provider(DeepLinkSettingsFactory.create(builder.deepLinkSettingsModule));

        // Built from the caller-supplied holder. build() refuses to leave that holder null, so
        // this factory never receives a null holder.
        this.overlayProvider = DoubleCheck.provider(InterjectionOverlayFactory.create(builder.interjectionOverlayHolder));

        // Built by InterjectionControllerFactory. It needs the action controller, the bridge, the
        // overlay, the deep link settings and the network helper, so it must follow all five.
        this.settingsStoreProvider =
                DoubleCheck.provider(InterjectionControllerFactory.create(builder.interjectionModule, actionControllerProvider , webViewBridgeProvider, overlayProvider, deepLinkSettingsProvider, networkHelperProvider));

        // Built by ContextControllerFactory from settingsModule, which is a DeepLinkModule. It
        // reads the settings store assigned just above.
        this.settingsProviderProvider = DoubleCheck.provider(ContextControllerFactory.create(builder.settingsModule, contextProvider, settingsStoreProvider));

        // Needs the plugin module, the bridge, the action controller, the network helper and the
        // overlay. The webview dialog takes it next.
        this.pluginLoaderProvider =
                DoubleCheck.provider(PluginLoaderFactory.create(builder.pluginModule, webViewBridgeProvider, actionControllerProvider , networkHelperProvider, overlayProvider));

        // Uses viewModule with the application, the action controller and the JSON serializer.
        this.viewStateControllerProvider =
                DoubleCheck.provider(ViewStateControllerFactory.create(builder.viewModule, applicationProvider, actionControllerProvider , jsonSerializerProvider));

        // Needs the context, the activity, the deep link settings, the plugin loader and the app
        // manager, so the plugin loader must be assigned first.
        this.webViewDialogProvider =
                DoubleCheck.provider(WebViewDialogFactory.create(builder.webViewDialogModule, contextProvider, activityProvider, deepLinkSettingsProvider, pluginLoaderProvider, appManagerProvider));

        // Uses googleApiModule and the context. The connection requester reuses the same module
        // instance.
        this.googleApiClientProvider = DoubleCheck.provider(GoogleApiClientFactory.create(builder.googleApiModule, contextProvider));

        this.googleApiConnectionRequesterProvider = DoubleCheck.provider(GoogleApiControllerFactory.create(builder.googleApiModule, googleApiClientProvider));

        // Built by PresenterFactory from controllerModule, the Google API connection requester and
        // the action controller.
        this.flowControllerProvider = DoubleCheck.provider(PresenterFactory.create(builder.controllerModule, googleApiConnectionRequesterProvider, actionControllerProvider));

        // Needs the context, the event logger, the activity, the action controller, the cache
        // settings and the app manager.
        this.screenControllerProvider =
                DoubleCheck.provider(ViewControllerFactory.create(builder.screenModule, contextProvider, eventLoggerProvider, activityProvider, actionControllerProvider , cacheSettingsProvider, appManagerProvider));

        // This provider and the two created from requestModule below share that one module
        // instance. All three must be assigned before requestClientProvider.
        this.taskRunnerProvider = DoubleCheck.provider(NewInstanceFactory.create(builder.requestModule));

        // Parent-backed. In the shown wiring only the request client reads it.
        this.cookieJarProvider =
                new Factory<PersistentCookieJar>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PersistentCookieJar get() {
                        return Preconditions.checkNotNull(appComponent.getCookieJar(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Parent-backed. The request client and the 14.0 and 15.0 handler injectors read it.
        this.cookieSyncerProvider =
                new Factory<CookieSyncer>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public CookieSyncer get() {
                        return Preconditions.checkNotNull(appComponent.getCookieSyncer(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Built by RequestHelperFactory from requestModule, the module instance that the task
        // runner and request client factories also receive.
        this.requestQueueProvider = DoubleCheck.provider(RequestHelperFactory.create(builder.requestModule));

        // Combines the task runner, the cookie jar, the webview host, the cookie syncer and the
        // request queue. Only MainController receives the result.
        this.requestClientProvider = DoubleCheck.provider(RequestClientFactory.create(builder.requestModule, taskRunnerProvider, cookieJarProvider, webViewHostProvider, cookieSyncerProvider, requestQueueProvider));

        // Uses scannerModule. The scanner delegate reuses the same module instance and wraps this
        // controller.
        this.barcodeScannerControllerProvider = DoubleCheck.provider(BarcodeScannerFactory.create(builder.scannerModule));

        this.scannerDelegateProvider = DoubleCheck.provider(ScannerDelegateFactory.create(builder.scannerModule, barcodeScannerControllerProvider));

        // Needs only the action controller, which is connected by now.
        this.remotePluginBridgeProvider = DoubleCheck.provider(RemotePluginBridgeFactory.create(actionControllerProvider));

        // Uses backgroundMenuModule, the caller-supplied module that the background menu
        // controller and the intro config factory also receive.
        this.backgroundMenuPresenterProvider = DoubleCheck.provider(BackgroundMenuPresenterFactory.create(builder.backgroundMenuModule, webViewHostProvider));

        // Needs the presenter, the webview host, the webview client and the activity. The intro
        // config binding reads it later.
        this.backgroundMenuControllerProvider = DoubleCheck.provider(BackgroundMenuControllerFactory.create(builder.backgroundMenuModule, backgroundMenuPresenterProvider, webViewHostProvider, webViewClientProvider, activityProvider));

        // Reads webViewModule, not webViewStateModule. Only MainController takes this controller.
        this.identityServiceControllerProvider = DoubleCheck.provider(WebViewControllerFactory.create(builder.webViewModule, webViewBridgeProvider));

        // The order of these 29 arguments must match the MainControllerMembersInjector.create
        // signature, so adding a MainController dependency means assigning its provider above and
        // adding it here.
        this.mainControllerMembersInjector =
                MainControllerMembersInjector.create(appManagerProvider, webViewBridgeProvider, webViewHandlerProvider, cartProvider, webViewHostProvider, adControllerProvider, webViewClientProvider, webViewEventHandlerProvider, vibrationControllerProvider, jsonBridgeProvider, sessionManagerProvider, deepLinkSettingsProvider, overlayProvider, settingsStoreProvider, settingsProviderProvider, pluginLoaderProvider, viewStateControllerProvider, webViewDialogProvider, googleApiConnectionRequesterProvider, flowControllerProvider, actionControllerProvider , screenControllerProvider, requestClientProvider, scannerDelegateProvider, remotePluginBridgeProvider, resourceMonitorProvider, backgroundMenuControllerProvider, identityServiceControllerProvider, activityLauncherProvider);

        // The injector is assigned just above, so each MainController this provider produces has
        // been injected.
        this.mainControllerProvider = MainControllerFactory.create(mainControllerMembersInjector);

        // Uses webViewStateModule and the webview handler. The Branch.io controller takes the
        // resulting sink.
        this.webViewEventSinkProvider = DoubleCheck.provider(WebViewProxyFactory.create(builder.webViewStateModule, webViewHandlerProvider));

        // Combines the context and the webview event sink. SGActivity injection and the 15.0
        // handler share this controller.
        this.branchIoControllerProvider = DoubleCheck.provider(BranchIoControllerFactory.create(contextProvider, webViewEventSinkProvider));

        // Built from the required introSliderHolder. The intro controller is its only consumer.
        this.introSliderProvider = DoubleCheck.provider(IntroSliderFactory.create(builder.introSliderHolder));

        // This reads backgroundMenuControllerProvider, so it must stay after line 755.
        this.introConfigProvider = DoubleCheck.provider(MenuControllerFactory.create(builder.backgroundMenuModule, backgroundMenuControllerProvider));

        // Parent-backed. The intro controller is its only consumer.
        this.appVersionProviderProvider =
                new Factory<AppVersionProvider>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AppVersionProvider get() {
                        return Preconditions.checkNotNull(appComponent.getAppVersionProvider(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Parent-backed and not cached here. Activities and the handlers from 5.0 upward receive
        // it.
        this.trackingHubProvider =
                new Factory<TrackingHub>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public TrackingHub get() {
                        return Preconditions.checkNotNull(appComponent.getTrackingHub(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // IntroController needs the intro slider, introConfigProvider, the two parent-supplied bindings
        // and Gson. All must be assigned above this line.
        this.introControllerProvider =
                DoubleCheck.provider(IntroControllerFactory.create(contextProvider, introSliderProvider, introConfigProvider, cacheSettingsProvider, appVersionProviderProvider, trackingHubProvider, gsonProvider));

        // Built by WebViewBridgeFactory from the bridge provider. The same instance goes to
        // activities and to the 15.0 handler.
        this.facebookIdentityProviderProvider = DoubleCheck.provider(WebViewBridgeFactory.create(webViewBridgeProvider));

        // Fully qualified because two classes named ActivityControllerFactory are used: the
        // imported one builds the activity launcher, and this one builds the ActivityHost from the
        // activity.
        this.activityHostProvider = DoubleCheck.provider(com.telbero.android.lib.di.factory.ActivityControllerFactory.create(activityProvider));

        // Activities receive a new MainController through mainControllerProvider on each injection. The
        // other injected values are shared instances from this component, or parent-supplied
        // values where the parent decides.
        this.activityInjector =
                SGActivityMembersInjector.create(mainControllerProvider, branchIoControllerProvider, introControllerProvider, trackingHubProvider, facebookIdentityProviderProvider, activityHostProvider, activityResultRegistryProvider);

        // Parent-backed. Every handler injector takes it as its second argument.
        this.pageCommandsProvider =
                new Factory<PageCommands>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public PageCommands get() {
                        return Preconditions.checkNotNull(appComponent.getPageCommands(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // Versions 1.0 to 4.0 need only the activity launcher and page commands.
        this.handler10Injector =
                SGCommandHandler_1_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider);

        // Not wrapped in DoubleCheck, so the component keeps no handler instance. Each get()
        // returns whatever SGCommandHandler_1_0_Factory produces.
        this.handler10Provider = SGCommandHandler_1_0_Factory.create(handler10Injector);

        // Provider generics are invariant, so Provider<SGCommandHandler_1_0> is not a
        // Provider<SGCommandHandler>. The raw cast reuses the same object as the map's value type.
        this.handler10Base = (Provider) handler10Provider;

        this.handler11Injector =
                SGCommandHandler_1_1_MembersInjector.create(activityLauncherProvider, pageCommandsProvider);

        this.handler11Provider = SGCommandHandler_1_1_Factory.create(handler11Injector);

        this.handler11Base = (Provider) handler11Provider;

        this.handler12Injector =
                SGCommandHandler_1_2_MembersInjector.create(activityLauncherProvider, pageCommandsProvider);

        this.handler12Provider = SGCommandHandler_1_2_Factory.create(handler12Injector);

        this.handler12Base = (Provider) handler12Provider;

        this.handler20Injector =
                SGCommandHandler_2_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider);

        this.handler20Provider = SGCommandHandler_2_0_Factory.create(handler20Injector);

        this.handler20Base = (Provider) handler20Provider;

        this.handler30Injector =
                SGCommandHandler_3_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider);

        this.handler30Provider = SGCommandHandler_3_0_Factory.create(handler30Injector);

        this.handler30Base = (Provider) handler30Provider;

        this.handler40Injector =
                SGCommandHandler_4_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider);

        this.handler40Provider = SGCommandHandler_4_0_Factory.create(handler40Injector);

        this.handler40Base = (Provider) handler40Provider;

        // From 5.0 on, injectors also take the tracking hub.
        this.handler50Injector =
                SGCommandHandler_5_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider);

        this.handler50Provider = SGCommandHandler_5_0_Factory.create(handler50Injector);

        this.handler50Base = (Provider) handler50Provider;

        this.handler60Injector =
                SGCommandHandler_6_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider);

        this.handler60Provider = SGCommandHandler_6_0_Factory.create(handler60Injector);

        this.handler60Base = (Provider) handler60Provider;

        this.handler70Injector =
                SGCommandHandler_7_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider);

        this.handler70Provider = SGCommandHandler_7_0_Factory.create(handler70Injector);

        this.handler70Base = (Provider) handler70Provider;

        // Parent-backed. It is assigned here, just before the first injector that needs it.
        this.loggerProvider =
                new Factory<Logger>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public Logger get() {
                        return Preconditions.checkNotNull(appComponent.getLogger(),
                                "Cannot return null from a non-@Nullable component method")
;
                    }
                }
;

        // From 8.0 on, injectors also take the logger.
        this.handler80Injector =
                SGCommandHandler_8_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider);

        this.handler80Provider = SGCommandHandler_8_0_Factory.create(handler80Injector);

        this.handler80Base = (Provider) handler80Provider;

        // From 9.0 on, injectors take the pipeline controller. The action controller delegate is
        // connected by now, so resolving it works.
        this.handler90Injector =
                SGCommandHandler_9_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider);

        this.handler90Provider = SGCommandHandler_9_0_Factory.create(handler90Injector);

        this.handler90Base = (Provider) handler90Provider;

        this.handler100Injector =
                SGCommandHandler_10_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider);

        this.handler100Provider = SGCommandHandler_10_0_Factory.create(handler100Injector);

        this.handler100Base = (Provider) handler100Provider;

        this.handler110Injector =
                SGCommandHandler_11_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider);

        this.handler110Provider = SGCommandHandler_11_0_Factory.create(handler110Injector);

        this.handler110Base = (Provider) handler110Provider;

        this.handler120Injector =
                SGCommandHandler_12_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider);

        this.handler120Provider = SGCommandHandler_12_0_Factory.create(handler120Injector);

        this.handler120Base = (Provider) handler120Provider;

        this.handler130Injector =
                SGCommandHandler_13_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider);

        this.handler130Provider = SGCommandHandler_13_0_Factory.create(handler130Injector);

        this.handler130Base = (Provider) handler130Provider;

        // 14.0 adds the intro controller and the cookie syncer, seven providers in all.
        this.handler140Injector =
                SGCommandHandler_14_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider, introControllerProvider, cookieSyncerProvider);

        this.handler140Provider = SGCommandHandler_14_0_Factory.create(handler140Injector);

        this.handler140Base = (Provider) handler140Provider;

        // CommandQueue and SyncController share the same activityHostProvider and webViewBridgeProvider.
        // SyncController also receives the queue, so the queue must be assigned first.
        this.amazonIdentityProviderProvider =
                DoubleCheck.provider(CommandQueueFactory.create(contextProvider, activityHostProvider, webViewBridgeProvider));

        // SyncControllerFactory builds the AmazonPayController from the context, the activity
        // host, the Amazon identity provider and the bridge.
        this.amazonPayControllerProvider =
                DoubleCheck.provider(SyncControllerFactory.create(contextProvider, activityHostProvider, amazonIdentityProviderProvider, webViewBridgeProvider));

        // 15.0 takes 13 providers: the seven of 14.0 plus Branch.io, Facebook and Amazon identity,
        // Amazon Pay, the activity and the context.
        this.handler150Injector =
                SGCommandHandler_15_0_MembersInjector.create(activityLauncherProvider, pageCommandsProvider, trackingHubProvider, loggerProvider, pipelineControllerProvider, introControllerProvider, cookieSyncerProvider, branchIoControllerProvider, facebookIdentityProviderProvider, amazonIdentityProviderProvider, amazonPayControllerProvider, activityProvider, contextProvider);

        this.handler150Provider = SGCommandHandler_15_0_Factory.create(handler150Injector);

        this.handler150Base = (Provider) handler150Provider;

        // The size hint of 17 matches the 17 put calls. Keys are exact strings, so for example
        // "15" and "15.0" are different keys, and "1.0" differs from "10.0".
        this.handlerMapProvider =
                MapProviderFactory.<String, SGCommandHandler>builder(17)
                        .put("1.0", handler10Base)
                        .put("1.1", handler11Base)
                        .put("1.2", handler12Base)
                        .put("2.0", handler20Base)
                        .put("3.0", handler30Base)
                        .put("4.0", handler40Base)
                        .put("5.0", handler50Base)
                        .put("6.0", handler60Base)
                        .put("7.0", handler70Base)
                        .put("8.0", handler80Base)
                        .put("9.0", handler90Base)
                        .put("10.0", handler100Base)
                        .put("11.0", handler110Base)
                        .put("12.0", handler120Base)
                        .put("13.0", handler130Base)
                        .put("14.0", handler140Base)
                        .put("15.0", handler150Base)
                        .build();

        this.handlerFactoryProvider = CommandHandlerFactoryFactory.create(handlerMapProvider);

    }// end of initialize

    /**
     * Delegates to the injector built once in initialize. The activity receives memoized shared
     * instances plus whatever mainControllerProvider returns for this call.
     */
    @Override
    public final void injectMembers(SGActivityAbstract activity) {
        activityInjector.injectMembers(activity);
    }

    /**
     * Each call reads the map provider and passes the map of 17 version providers to newInstance.
     * The handlers themselves are only created when entries are fetched.
     */
    @Override
    public final SGCommandHandlerFactory getCommandHandlerFactory() {
        return CommandHandlerFactoryFactory.newInstance(handlerMapProvider.get());
    }

    /**
     * Holds the parent component and every module instance. All fields are public and start as
     * null. build() fills the stateless modules left unset and checks the others, so initialize
     * never reads a null module.
     */
    public static final class Builder {
        /**
         * Filled by build() with its own new WebViewModule when unset. It stays a different
         * instance from webViewStateModule even though both have the same type.
         */
        public WebViewModule webViewModule;
        /**
         * Required: build() throws IllegalStateException while it is null.
         */
        public IntroSliderHolder introSliderHolder;
        /** Every anonymous Factory in initialize reads this field; build() refuses a null one. */
        public AppComponent appComponent;
        /**
         * Read by the bridge, webview handler and webview event sink factories.
         */
        public WebViewModule webViewStateModule;
        public ManagerModule appManagerModule;
        public AppKeyModule appKeyModule;
        /**
         * Required. It supplies the Activity that many bindings take.
         */
        public ActivityModule activityModule;
        public WebViewHostModule webViewHostModule;
        public AdModule adModule;
        public CartModule cartModule;
        public WebViewClientModule webViewClientModule;
        public WebViewEventModule webViewEventModule;
        public VibrationModule vibrationModule;
        public GsonModule gsonModule;
        public JsonBridgeModule jsonBridgeModule;
        public SessionModule sessionModule;
        public DeepLinkSettingsModule deepLinkSettingsModule;
        public InterjectionOverlayHolder interjectionOverlayHolder;
        public InterjectionModule interjectionModule;
        /**
         * Typed DeepLinkModule. Only ContextControllerFactory reads it.
         */
        public DeepLinkModule settingsModule;
        public PluginModule pluginModule;
        public ViewModule viewModule;
        public WebViewDialogModule webViewDialogModule;
        public GoogleApiModule googleApiModule;
        public ControllerModule controllerModule;
        public ScreenModule screenModule;
        /**
         * One instance serves the task runner, the request queue and the request client factories.
         */
        public RequestModule requestModule;
        public ScannerModule scannerModule;
        /**
         * Required, with no default. It serves the background menu presenter, its controller and
         * the intro config.
         */
        public BackgroundMenuModule backgroundMenuModule;

        /**
         * The marker is ignored. All module fields stay null until they are set or until build()
         * fills the defaults.
         */
        Builder(byte marker) {
            this();
        }

        private Builder() {
        }

        /**
         * A null argument throws NullPointerException naming the field. The setter returns this
         * for chaining, and calling it again replaces the earlier value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent, "appComponent");
            return this;
        }

        /**
         * Same null check and chaining as the other setters. The value has no default in build().
         */
        public Builder activityModule(ActivityModule activityModule) {
            this.activityModule = Preconditions.checkNotNull(activityModule, "activityModule");
            return this;
        }

        /**
         * Same null check and chaining. build() requires this holder.
         */
        public Builder interjectionOverlayHolder(InterjectionOverlayHolder interjectionOverlayHolder) {
            this.interjectionOverlayHolder = Preconditions.checkNotNull(interjectionOverlayHolder, "interjectionOverlayHolder");
            return this;
        }

        /**
         * Same null check and chaining. build() requires this module.
         */
        public Builder backgroundMenuModule(BackgroundMenuModule backgroundMenuModule) {
            this.backgroundMenuModule = Preconditions.checkNotNull(backgroundMenuModule, "backgroundMenuModule");
            return this;
        }

        /**
         * Same null check and chaining. build() requires this holder.
         */
        public Builder introSliderHolder(IntroSliderHolder introSliderHolder) {
            this.introSliderHolder = Preconditions.checkNotNull(introSliderHolder, "introSliderHolder");
            return this;
        }

        /**
         * The component, with a new instance of every stateless module that was not set (their
         * factories assert a non-null module). The parent component and the activity's holders
         * have no default and must be set.
         */
        public TelberoComponent build() {
            // The check runs before any default is filled, so a failed build leaves the builder
            // unchanged. For example, with only appComponent set, the exception fires and no
            // module is created.
            if (appComponent == null || activityModule == null || interjectionOverlayHolder == null
                    || introSliderHolder == null || backgroundMenuModule == null) {
                throw new IllegalStateException("appComponent, activityModule, interjectionOverlayHolder, "
                        + "introSliderHolder and backgroundMenuModule must be set");
            }
            // Defaults are written back into the builder's fields. If build() is called twice on
            // one builder, the second component reuses the same module instances but still gets
            // its own memoized providers.
            if (webViewModule == null) webViewModule = new WebViewModule();
            // Created separately from webViewModule above, so the two WebViewModule-typed fields
            // never default to the same object.
            if (webViewStateModule == null) webViewStateModule = new WebViewModule();
            if (appManagerModule == null) appManagerModule = new ManagerModule();
            if (appKeyModule == null) appKeyModule = new AppKeyModule();
            if (webViewHostModule == null) webViewHostModule = new WebViewHostModule();
            if (adModule == null) adModule = new AdModule();
            if (cartModule == null) cartModule = new CartModule();
            if (webViewClientModule == null) webViewClientModule = new WebViewClientModule();
            if (webViewEventModule == null) webViewEventModule = new WebViewEventModule();
            if (vibrationModule == null) vibrationModule = new VibrationModule();
            if (gsonModule == null) gsonModule = new GsonModule();
            if (jsonBridgeModule == null) jsonBridgeModule = new JsonBridgeModule();
            if (sessionModule == null) sessionModule = new SessionModule();
            if (deepLinkSettingsModule == null) deepLinkSettingsModule = new DeepLinkSettingsModule();
            if (interjectionModule == null) interjectionModule = new InterjectionModule();
            if (settingsModule == null) settingsModule = new DeepLinkModule();
            if (pluginModule == null) pluginModule = new PluginModule();
            if (viewModule == null) viewModule = new ViewModule();
            if (webViewDialogModule == null) webViewDialogModule = new WebViewDialogModule();
            if (googleApiModule == null) googleApiModule = new GoogleApiModule();
            if (controllerModule == null) controllerModule = new ControllerModule();
            if (screenModule == null) screenModule = new ScreenModule();
            if (requestModule == null) requestModule = new RequestModule();
            if (scannerModule == null) scannerModule = new ScannerModule();
            // The new component runs initialize, which reads every module field, all of which are
            // non-null at this point.
            return new DaggerTelberoComponent(this, (byte) 0);
        }
    }
}
