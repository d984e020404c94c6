/*
 * Provides the DeepLinkConfig binding as a new DeviceSettings, but only after running the
 * analytics kit initializer with the injected Context.
 */
package com.telbero.android.lib.di.core;

/**
 * Initializes the kit with the injected context and provides a new
 * {@link com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig}.
 */
public final class ControllerInitFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  @Override
  public final com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig get() {
    // Initialization runs on every get(), before the settings object is built, so each provision
    // repeats it with whatever Context the provider returns.
    com.telbero.android.lib.controller.sdk.analytics.kit.KitInitializer.initialize(contextProvider.get());
    // A constructor result is never null, so this check cannot fail.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.sdk.analytics.kit.DeviceSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ControllerInitFactory(javax.inject.Provider<android.content.Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.sdk.analytics.DeepLinkConfig> create(javax
      .inject.Provider<android.content.Context> contextProvider) {
    return new ControllerInitFactory(contextProvider);
  }
}
