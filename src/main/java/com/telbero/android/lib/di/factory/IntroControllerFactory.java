/*
 * Supplies an IntroController by resolving its seven dependencies and passing them to
 * IntroSliderHolder.createIntroController. Nothing is cached here, so each get resolves every
 * provider again and calls the holder again, unless a caller wraps this factory in DoubleCheck.
 * Only the static create method builds instances, because the constructor is private.
 */
package com.telbero.android.lib.di.factory;

/**
 * Builds the IntroController (IntroSliderHolder.createIntroController).
 */
public final class IntroControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.intro.IntroController> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<com.telbero.android.shopgateintroslider.IntroSlider> introSliderProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.intro.IntroConfig> introConfigProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.appinfo.AppVersionProvider> appVersionProviderProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.tracking.TrackingHub> trackingHubProvider;

  private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

  @Override
  public final com.telbero.android.lib.controller.intro.IntroController get() {
    // Each dependency is fetched in this fixed order before the holder is called, so a provider
    // that throws stops the build before the holder is reached.
    android.content.Context context = contextProvider.get();
    com.telbero.android.shopgateintroslider.IntroSlider introSlider = introSliderProvider.get();
    com.telbero.android.lib.controller.intro.IntroConfig introConfig = introConfigProvider.get();
    com.telbero.android.lib.controller.settings.CacheSettings cacheSettings = cacheSettingsProvider.get();
    com.telbero.android.lib.controller.appinfo.AppVersionProvider appVersionProvider = appVersionProviderProvider.get();
    com.telbero.android.lib.controller.tracking.TrackingHub trackingHub = trackingHubProvider.get();
    com.google.gson.Gson gson = gsonProvider.get();
    // A null result from the holder throws a NullPointerException with this message instead of
    // handing null to the graph.
    return dagger.internal.Preconditions.checkNotNull(IntroSliderHolder.createIntroController(context, introSlider, introConfig, cacheSettings, appVersionProvider, trackingHub, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  private IntroControllerFactory(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.shopgateintroslider.IntroSlider> introSliderProvider, javax.inject.Provider<com.telbero.android.lib.controller.intro.IntroConfig> introConfigProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider, javax.inject.Provider<com.telbero.android.lib.controller.appinfo.AppVersionProvider> appVersionProviderProvider, javax.inject.Provider<com.telbero.android.lib.controller.tracking.TrackingHub> trackingHubProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    // The asserts only run when assertions are enabled. Otherwise a null provider is stored and
    // surfaces later as a NullPointerException inside get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert introSliderProvider != null;
    this.introSliderProvider = introSliderProvider;
    assert introConfigProvider != null;
    this.introConfigProvider = introConfigProvider;
    assert cacheSettingsProvider != null;
    this.cacheSettingsProvider = cacheSettingsProvider;
    assert appVersionProviderProvider != null;
    this.appVersionProviderProvider = appVersionProviderProvider;
    assert trackingHubProvider != null;
    this.trackingHubProvider = trackingHubProvider;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
  }

  /**
   * The providers are stored as given and not called here, so nothing is created until get.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.intro.IntroController> create(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.shopgateintroslider.IntroSlider> introSliderProvider, javax.inject.Provider<com.telbero.android.lib.controller.intro.IntroConfig> introConfigProvider, javax.inject.Provider<com.telbero.android.lib.controller.settings.CacheSettings> cacheSettingsProvider, javax.inject.Provider<com.telbero.android.lib.controller.appinfo.AppVersionProvider> appVersionProviderProvider, javax.inject.Provider<com.telbero.android.lib.controller.tracking.TrackingHub> trackingHubProvider, javax.inject.Provider<com.google.gson.Gson> gsonProvider) {
    return new IntroControllerFactory(contextProvider, introSliderProvider, introConfigProvider, cacheSettingsProvider, appVersionProviderProvider, trackingHubProvider, gsonProvider);
  }
}
