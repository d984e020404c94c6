/*
 * Produces a SettingsProvider from a Context and a SettingsStore. Both are pulled from injected
 * providers each time get() runs, so every call returns a new SettingsProvider.
 */
package com.telbero.android.lib.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.deeplink.SettingsStore;
import com.telbero.android.lib.controller.deeplink.facebook.SettingsProvider;

import javax.inject.Provider;

public final class ContextControllerFactory implements Factory<SettingsProvider>
{
  private final DeepLinkModule module;
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStore> settingsProvider;

  private ContextControllerFactory(
      DeepLinkModule module, Provider<Context> contextProvider,
      Provider<SettingsStore> settingsProvider)
  {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  @Override public SettingsProvider get()
  {
    // The Context goes first and the SettingsStore second, in the order the SettingsProvider
    // constructor takes them.
    return Preconditions.checkNotNull(
        new SettingsProvider(contextProvider.get(), settingsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; the constructor is private, so instances exist only through this method.
   */
  public static Factory<SettingsProvider> create(
      DeepLinkModule module, Provider<Context> contextProvider,
      Provider<SettingsStore> settingsProvider)
  {
    return new ContextControllerFactory(module, contextProvider, settingsProvider);
  }
}
