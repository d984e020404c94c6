/*
 * Supplies DeepLinkSettings. create takes the DeepLinkSettingsModule, and each get call builds a
 * new settings object with the no-argument constructor, so repeated calls never return the same
 * instance.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the DeepLinkSettings.
 */
public final class DeepLinkSettingsFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.settings.DeepLinkSettings> {
  private final com.telbero.android.lib.di.module.app.DeepLinkSettingsModule module;

  @Override
  public final com.telbero.android.lib.controller.settings.DeepLinkSettings get() {
    // A newly constructed object is never null, so checkNotNull passes it straight through; a null
    // here would throw NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.settings.DeepLinkSettings(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private DeepLinkSettingsFactory(com.telbero.android.lib.di.module.app.DeepLinkSettingsModule module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.settings.DeepLinkSettings> create(com.telbero.android.lib.di.module.app.DeepLinkSettingsModule module) {
    return new DeepLinkSettingsFactory(module);
  }
}
