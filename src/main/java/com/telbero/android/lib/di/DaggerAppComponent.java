/*
 * Builds the app's providers once, in the constructor, from a single AppModule, and hands each
 * binding out through its getter. initialize wires every provider in dependency order. The
 * application and context come straight from the module, and the rest are wrapped in DoubleCheck,
 * so the first get creates the object and later gets return that same one. Objects are created on
 * first request, not when the graph is built. AppContainer is the exception: it is read from a
 * static field rather than from the graph.
 */
package com.telbero.android.lib.di;

import android.app.Application;
import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.appinfo.AppVersionProvider;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.factory.DeepLinkControllerFactory;
import com.telbero.android.lib.controller.factory.DeviceIdHandler;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.http.HttpClientFactory;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.remote.ErrorReportSink;
import com.telbero.android.lib.controller.logger.remote.ErrorSink;
import com.telbero.android.lib.controller.logger.remote.ErrorSinkDispatcher;
import com.telbero.android.lib.controller.logger.metrics.AppEventRecorder;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.logger.LogBuffer;
import com.telbero.android.lib.controller.session.SessionManager;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.theme.ThemeController;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.core.cache.greeendao.CacheFactory;
import com.telbero.android.lib.di.core.AppModule;
import com.telbero.android.lib.di.core.ApplicationProvider;
import com.telbero.android.lib.di.core.CacheControllerFactory;
import com.telbero.android.lib.di.core.ContextProvider;
import com.telbero.android.lib.di.core.ControllerInitFactory;
import com.telbero.android.lib.di.core.CookieJarHolderFactory;
import com.telbero.android.lib.di.core.CookieManagerProvider;
import com.telbero.android.lib.di.core.CookieSyncManagerProvider;
import com.telbero.android.lib.di.core.CoreControllerFactory;
import com.telbero.android.lib.di.core.LoggerControllerFactory;
import com.telbero.android.lib.di.core.PersistentCookieJarProvider;
import com.telbero.android.lib.di.core.ServiceFactory;
import com.telbero.android.lib.di.core.StorageControllerFactory;
import com.telbero.android.lib.di.module.app.SessionManagerFactory;
import com.telbero.android.lib.di.module.app.SessionModule;
import com.telbero.android.lib.helper.NetworkHelper;

import java.util.Collections;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

/**
 * The app-wide object graph, built once by the Application from the di/core factories. Every
 * binding is a singleton of the app (DoubleCheck), so the activity graphs that take this one as
 * their parent all share the same bus, cache, cookie jar and settings.
 */
public final class DaggerAppComponent implements AppComponent {

    /**
     * Not wrapped in DoubleCheck; each get goes back to the factory built on the module.
     */
    private Provider<Application> applicationProvider;

    private Provider<Context> contextProvider;

    private Provider<ConfigStore> configStoreProvider;

    private Provider<Logger> loggerProvider;

    private Provider<PageCommands> pageCommandsProvider;

    /**
     * Shared by the cookie syncer and the HTTP client factory, so both work on the same persistent
     * cookie jar.
     */
    private Provider<PersistentCookieJar> cookieJarProvider;

    private Provider<CookieSyncer> cookieSyncerProvider;

    private Provider<HttpClientFactory> httpClientFactoryProvider;

    private Provider<ThemeController> themeControllerProvider;

    private Provider<SessionManager> sessionManagerProvider;

    /**
     * Depends on the session manager and the page commands, so asking for the cache first creates
     * those two as well.
     */
    private Provider<Cache> cacheProvider;

    private Provider<DeviceIdHandler> deviceIdHandlerProvider;

    private Provider<CacheSettings> cacheSettingsProvider;

    private Provider<AppVersionProvider> appVersionProviderProvider;

    private Provider<AppEventRecorder> eventRecorderProvider;

    private Provider<EventLogger> eventLoggerProvider;

    private Provider<NetworkHelper> networkHelperProvider;

    private Provider<TrackingHub> trackingHubProvider;

    private Provider<LogBuffer> logWriterProvider;

    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The unchecked warning comes from the raw Provider cast on the cache binding.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Create-based factories capture the provider objects passed to them at this moment. Each
        // provider must therefore be assigned before any line that passes it on; moving a line
        // above its dependency would hand a null provider to the factory.
        this.applicationProvider = ApplicationProvider.create(builder.appModule);
        this.contextProvider = ContextProvider.create(builder.appModule);
        // DoubleCheck.provider caches the first value under a lock, so concurrent first calls from
        // several threads still get one instance.
        this.configStoreProvider = DoubleCheck.provider(ServiceFactory.create());
        this.loggerProvider = DoubleCheck.provider(LoggerControllerFactory.create(configStoreProvider));
        this.pageCommandsProvider = DoubleCheck.provider(StorageControllerFactory.create(configStoreProvider));
        this.cookieJarProvider = DoubleCheck.provider(PersistentCookieJarProvider.create(contextProvider));
        // The syncer gets unwrapped providers for the CookieSyncManager and the CookieManager.
        // They are built inline rather than stored, so no getter exposes them.
        this.cookieSyncerProvider = DoubleCheck.provider(CookieJarHolderFactory.create(cookieJarProvider,
                CookieSyncManagerProvider.create(contextProvider), CookieManagerProvider.create()));
        // Anonymous factories read the provider fields when get runs, not when they are built. By
        // then initialize has finished, so their position among these lines does not matter.
        this.httpClientFactoryProvider = DoubleCheck.provider(new Factory<HttpClientFactory>() {
            @Override
            public HttpClientFactory get() {
                return new HttpClientFactory(cookieJarProvider.get());
            }
        });
        this.themeControllerProvider = DoubleCheck.provider(new Factory<ThemeController>() {
            @Override
            public ThemeController get() {
                return new ThemeController();
            }
        });
        this.sessionManagerProvider = DoubleCheck.provider(SessionManagerFactory.create(new SessionModule(), themeControllerProvider));
        // The raw cast lets the factory's result be stored as a Provider of Cache.
        this.cacheProvider = (Provider) DoubleCheck.provider(CacheFactory.create(contextProvider, sessionManagerProvider, pageCommandsProvider));
        this.deviceIdHandlerProvider = DoubleCheck.provider(DeepLinkControllerFactory.create(ControllerInitFactory.create(contextProvider)));
        // Builds on the cache and the device id handler, so the first request for cache settings
        // also creates the cache.
        this.cacheSettingsProvider = DoubleCheck.provider(CacheControllerFactory.create(cacheProvider, deviceIdHandlerProvider));
        // The first request for the app version provider creates the session manager, the cache
        // and the HTTP client factory, and through the factory the cookie jar.
        this.appVersionProviderProvider = DoubleCheck.provider(CoreControllerFactory.create(contextProvider, sessionManagerProvider, cacheProvider, httpClientFactoryProvider));
        this.eventRecorderProvider = DoubleCheck.provider(new Factory<AppEventRecorder>() {
            @Override
            public AppEventRecorder get() {
                return new AppEventRecorder(configStoreProvider.get());
            }
        });
        this.eventLoggerProvider = DoubleCheck.provider(new Factory<EventLogger>() {
            @Override
            public EventLogger get() {
                // The dispatcher is built with an immutable one-element set holding a single
                // ErrorReportSink, so it has exactly one sink and the set cannot be added to
                // later.
                return new EventLogger(new ErrorSinkDispatcher(Collections.<ErrorSink>singleton(new ErrorReportSink())));
            }
        });
        this.networkHelperProvider = DoubleCheck.provider(new Factory<NetworkHelper>() {
            @Override
            public NetworkHelper get() {
                return new NetworkHelper(contextProvider.get());
            }
        });
        this.trackingHubProvider = DoubleCheck.provider(new Factory<TrackingHub>() {
            @Override
            public TrackingHub get() {
                return new TrackingHub();
            }
        });
        this.logWriterProvider = DoubleCheck.provider(new Factory<LogBuffer>() {
            @Override
            public LogBuffer get() {
                return new LogBuffer();
            }
        });
    }

    @Override
    public Application getApplication() {
        return applicationProvider.get();
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ConfigStore getConfigStore() {
        return configStoreProvider.get();
    }

    @Override
    public LogBuffer getLogWriter() {
        return logWriterProvider.get();
    }

    /**
     * The launcher activity, once it is created.
     */
    @Override
    public AppContainer getAppContainer() {
        // Read from the static field on every call and never cached, so it returns whatever the
        // field holds at that moment.
        return AppContainer.instance;
    }

    @Override
    public TrackingHub getTrackingHub() {
        return trackingHubProvider.get();
    }

    @Override
    public Logger getLogger() {
        return loggerProvider.get();
    }

    @Override
    public PageCommands getPageCommands() {
        return pageCommandsProvider.get();
    }

    @Override
    public EventLogger getEventLogger() {
        return eventLoggerProvider.get();
    }

    @Override
    public AppEventRecorder getAppEventRecorder() {
        return eventRecorderProvider.get();
    }

    @Override
    public Cache getCache() {
        return cacheProvider.get();
    }

    @Override
    public NetworkHelper getNetworkHelper() {
        return networkHelperProvider.get();
    }

    @Override
    public ThemeController getThemeController() {
        return themeControllerProvider.get();
    }

    @Override
    public HttpClientFactory getHttpClientFactory() {
        return httpClientFactoryProvider.get();
    }

    @Override
    public AppVersionProvider getAppVersionProvider() {
        return appVersionProviderProvider.get();
    }

    @Override
    public CacheSettings getCacheSettings() {
        return cacheSettingsProvider.get();
    }

    /**
     * This is the same instance the syncer and the HTTP client factory were built with, since all
     * three go through the one DoubleCheck provider.
     */
    @Override
    public PersistentCookieJar getCookieJar() {
        return cookieJarProvider.get();
    }

    @Override
    public CookieSyncer getCookieSyncer() {
        return cookieSyncerProvider.get();
    }

    /**
     * Collects the one required module before the graph is built.
     */
    public static final class Builder {

        private AppModule appModule;

        private Builder() {
        }

        /**
         * Calling it again replaces the module set before; the last call wins.
         */
        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // Building without a module, or after passing null, fails here rather than later
            // inside a provider.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }
    }
}
