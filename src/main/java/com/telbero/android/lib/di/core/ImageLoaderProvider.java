/*
 * Supplies the Answers analytics instance, first running the kit initializer with the injected
 * Context so that the shared instance is read only after initialization.
 */
package com.telbero.android.lib.di.core;

/**
 * Initializes the kit with the injected context and provides its shared instance.
 */
public final class ImageLoaderProvider implements dagger.internal.Factory<com.crashlytics.android.answers.Answers> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  @Override
  public final com.crashlytics.android.answers.Answers get() {
    // The initializer runs on every get(), not once per factory, and always before
    // Answers.getInstance() is read.
    com.telbero.android.lib.controller.sdk.analytics.kit.KitInitializer.initialize(contextProvider.get());
    // If getInstance() returns null, this throws NullPointerException with the message.
    return dagger.internal.Preconditions.checkNotNull(com.crashlytics.android.answers.Answers.getInstance(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ImageLoaderProvider(javax.inject.Provider<android.content.Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<com.crashlytics.android.answers.Answers> create(javax
      .inject.Provider<android.content.Context> contextProvider) {
    return new ImageLoaderProvider(contextProvider);
  }
}
