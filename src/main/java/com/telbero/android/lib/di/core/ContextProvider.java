/*
 * Exposes the Context stored on an AppModule to the injection graph, with one factory per module.
 */
package com.telbero.android.lib.di.core;

/**
 * Provides the {@link android.content.Context} held by the {@link AppModule}.
 */
public final class ContextProvider implements dagger.internal.Factory<android.content.Context> {
  private final AppModule appModule;

  @Override
  public final android.content.Context get() {
    // The field is read again on each get(); if it is null, the call throws NullPointerException
    // carrying this message.
    return dagger.internal.Preconditions.checkNotNull(appModule.context, "Cannot return null from a non-@Nullable @Provides method");
  }

  private ContextProvider(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  public static dagger.internal.Factory<android.content.Context> create(AppModule appModule) {
    return new ContextProvider(appModule);
  }
}
