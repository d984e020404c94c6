/*
 * Builds a CookieSyncer that links a PersistentCookieJar with the platform WebView cookie classes
 * CookieSyncManager and CookieManager. The factory stores only the three providers, and each get()
 * fetches all three and constructs a new syncer. Whether two syncers share a jar or managers
 * depends on how those providers are bound.
 */
package com.telbero.android.lib.di.core;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

/**
 * Factory for {@link com.telbero.android.lib.controller.cookie.CookieSyncer}.
 */
public final class CookieJarHolderFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.cookie.CookieSyncer> {
  private final javax.inject.Provider<PersistentCookieJar> persistentCookieJarProvider;
  private final javax.inject.Provider<CookieSyncManager> cookieSyncManagerProvider;
  private final javax.inject.Provider<CookieManager> cookieManagerProvider;

  @Override
  public final com.telbero.android.lib.controller.cookie.CookieSyncer get() {
    // Each provider is asked once per call; an exception from any of them stops construction
    // before a syncer exists.
    PersistentCookieJar cookieJar = persistentCookieJarProvider.get();
    CookieSyncManager cookieSyncManager = cookieSyncManagerProvider.get();
    CookieManager cookieManager = cookieManagerProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.cookie.CookieSyncer(cookieJar, cookieSyncManager, cookieManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CookieJarHolderFactory(
      javax.inject.Provider<PersistentCookieJar> persistentCookieJarProvider,
      javax.inject.Provider<CookieSyncManager> cookieSyncManagerProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider) {
    // These asserts execute only when assertions are enabled; without them a null provider is kept
    // and later fails as NullPointerException in get().
    assert persistentCookieJarProvider != null;
    this.persistentCookieJarProvider = persistentCookieJarProvider;
    assert cookieSyncManagerProvider != null;
    this.cookieSyncManagerProvider = cookieSyncManagerProvider;
    assert cookieManagerProvider != null;
    this.cookieManagerProvider = cookieManagerProvider;
  }

  /**
   * This is the public entry point because the constructor is private; the arguments are passed
   * through in the constructor's order.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.cookie.CookieSyncer> create(
      javax.inject.Provider<PersistentCookieJar> persistentCookieJarProvider,
      javax.inject.Provider<CookieSyncManager> cookieSyncManagerProvider,
      javax.inject.Provider<CookieManager> cookieManagerProvider) {
    return new CookieJarHolderFactory(persistentCookieJarProvider, cookieSyncManagerProvider, cookieManagerProvider);
  }
}
