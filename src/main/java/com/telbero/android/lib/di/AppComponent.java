/*
 * Declares the application-wide objects other code can obtain from one place. These include the
 * Application and its Context, configuration, logging and event recording, tracking, cache,
 * network helper, theming, HTTP client creation, version info, cache settings, and the persistent
 * cookie jar with its syncer. Only accessors are declared, so the implementing class decides
 * whether repeated calls return the same instance.
 */
package com.telbero.android.lib.di;

import android.app.Application;
import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.config.ConfigStore;
import com.telbero.android.lib.controller.appinfo.AppVersionProvider;
import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.http.HttpClientFactory;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.controller.logger.LogBuffer;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.logger.metrics.AppEventRecorder;
import com.telbero.android.lib.controller.settings.CacheSettings;
import com.telbero.android.lib.controller.theme.ThemeController;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.core.cache.Cache;
import com.telbero.android.lib.helper.NetworkHelper;

public interface AppComponent {
  Application getApplication();
  Context getContext();
  ConfigStore getConfigStore();
  /**
   * The declared return type is LogBuffer, so callers receive the buffer type despite the getter's
   * name.
   */
  LogBuffer getLogWriter();
  AppContainer getAppContainer();
  TrackingHub getTrackingHub();
  Logger getLogger();
  PageCommands getPageCommands();
  EventLogger getEventLogger();
  AppEventRecorder getAppEventRecorder();
  Cache getCache();
  NetworkHelper getNetworkHelper();
  ThemeController getThemeController();
  HttpClientFactory getHttpClientFactory();
  AppVersionProvider getAppVersionProvider();
  CacheSettings getCacheSettings();
  /**
   * The jar and the syncer are exposed separately; RequestClientFactory passes both into each
   * RequestExecutor it builds.
   */
  PersistentCookieJar getCookieJar();
  CookieSyncer getCookieSyncer();
}
