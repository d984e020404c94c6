/*
 * Hands the platform's process-wide WebView CookieManager to the injection graph through one
 * shared factory.
 */
package com.telbero.android.lib.di.core;

import android.webkit.CookieManager;

/**
 * Provides the shared {@link CookieManager} instance.
 */
public final class CookieManagerProvider implements dagger.internal.Factory<CookieManager> {
  @Override
  public final CookieManager get() {
    // getInstance returns the same manager on every call; a null result would throw
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(CookieManager.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static dagger.internal.Factory<CookieManager> create() {
    return INSTANCE;
  }

  private static final CookieManagerProvider INSTANCE = new CookieManagerProvider();
}
