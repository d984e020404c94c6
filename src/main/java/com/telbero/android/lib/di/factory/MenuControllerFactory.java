/*
 * Provides IntroConfig by passing a BackgroundMenuController from an injected provider to the
 * static BackgroundMenuModule.provideIntroConfig method.
 */
package com.telbero.android.lib.di.factory;

/**
 * Factory for {@link com.telbero.android.lib.controller.intro.IntroConfig}.
 */
public final class MenuControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.intro.IntroConfig> {
  private final BackgroundMenuModule menuModule;
  private final javax.inject.Provider<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController> backgroundMenuControllerProvider;

  @Override
  public final com.telbero.android.lib.controller.intro.IntroConfig get() {
    // Because provideIntroConfig is static, the result depends only on the controller fetched for
    // this call, and that controller is fetched again on each get(); a null result throws
    // NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(BackgroundMenuModule.provideIntroConfig(backgroundMenuControllerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  private MenuControllerFactory(
      BackgroundMenuModule menuModule,
      javax.inject.Provider<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController> backgroundMenuControllerProvider) {
    // Asserts are evaluated only when assertions are enabled, so null arguments otherwise pass
    // through construction unchecked.
    assert menuModule != null;
    this.menuModule = menuModule;
    assert backgroundMenuControllerProvider != null;
    this.backgroundMenuControllerProvider = backgroundMenuControllerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.intro.IntroConfig> create(
      BackgroundMenuModule menuModule,
      javax.inject.Provider<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController> backgroundMenuControllerProvider) {
    return new MenuControllerFactory(menuModule, backgroundMenuControllerProvider);
  }
}
