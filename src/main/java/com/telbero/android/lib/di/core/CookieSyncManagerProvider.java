/*
 * Supplies the platform CookieSyncManager, creating it for the injected Context.
 */
package com.telbero.android.lib.di.core;

import android.webkit.CookieSyncManager;

/**
 * Provides a {@link CookieSyncManager} created for the injected context.
 */
public final class CookieSyncManagerProvider implements dagger.internal.Factory<CookieSyncManager> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  @Override
  public final CookieSyncManager get() {
    // createInstance sets up the process-wide sync manager on its first call and returns that same
    // manager afterwards, so only the Context passed on the first provision takes effect.
    return dagger.internal.Preconditions.checkNotNull(CookieSyncManager.createInstance(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CookieSyncManagerProvider(javax.inject.Provider<android.content.Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<CookieSyncManager> create(javax.inject.Provider<android.content.Context> contextProvider) {
    return new CookieSyncManagerProvider(contextProvider);
  }
}
