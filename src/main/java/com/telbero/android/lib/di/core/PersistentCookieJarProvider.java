/*
 * Builds a PersistentCookieJar whose cookies are held in memory by a SetCookieCache and persisted
 * to shared preferences through the injected Context.
 */
package com.telbero.android.lib.di.core;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

/**
 * Provides a {@link PersistentCookieJar} backed by shared preferences.
 */
public final class PersistentCookieJarProvider implements dagger.internal.Factory<PersistentCookieJar> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  @Override
  public final PersistentCookieJar get() {
    android.content.Context context = contextProvider.get();
    // Every get() makes a new persistor and a new in-memory cache, so jars from separate calls
    // share only the preference-backed storage, not their caches.
    SharedPrefsCookiePersistor persistor = new SharedPrefsCookiePersistor(context);
    com.franmontiel.persistentcookiejar.cache.SetCookieCache cache = new com.franmontiel.persistentcookiejar.cache.SetCookieCache();
    // The cache comes first and the persistor second, matching the jar constructor's parameter
    // order.
    return dagger.internal.Preconditions.checkNotNull(new PersistentCookieJar(cache, persistor), "Cannot return null from a non-@Nullable @Provides method");
  }

  private PersistentCookieJarProvider(javax.inject.Provider<android.content.Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<PersistentCookieJar> create(javax.inject.Provider<android.content.Context> contextProvider) {
    return new PersistentCookieJarProvider(contextProvider);
  }
}
