/*
 * Builds a BackgroundMenuController from its presenter, the web view host, the web view client and
 * the activity. Each get resolves those four providers in order and constructs a new controller,
 * with no caching of its own.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the BackgroundMenuController.
 */
public final class BackgroundMenuControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController> {
  private final com.telbero.android.lib.di.factory.BackgroundMenuModule module;

  private final javax.inject.Provider<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter> presenterProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.WebViewClient> webViewClientProvider;

  private final javax.inject.Provider<android.app.Activity> activityProvider;

  @Override
  public final com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController get() {
    com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter presenter = presenterProvider.get();
    // The web view host and client come from their own providers on every get, so whether they are
    // shared depends on how those providers are scoped.
    com.telbero.android.lib.controller.webview.WebViewHost webViewHost = webViewHostProvider.get();
    com.telbero.android.lib.controller.webview.bridge.WebViewClient webViewClient = webViewClientProvider.get();
    android.app.Activity activity = activityProvider.get();
    // Arguments follow the field order: presenter, web view host, web view client, then activity.
    // Because BackgroundMenuController is also an IntroConfig,
    // BackgroundMenuModule.provideIntroConfig can return this same object as the intro config.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController(presenter, webViewHost, webViewClient, activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Asserts run only when assertions are enabled. Otherwise a null module or provider is stored,
   * and a null provider only fails at the first get.
   */
  private BackgroundMenuControllerFactory(com.telbero.android.lib.di.factory.BackgroundMenuModule module, javax.inject.Provider<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter> presenterProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.WebViewClient> webViewClientProvider, javax.inject.Provider<android.app.Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
    assert webViewClientProvider != null;
    this.webViewClientProvider = webViewClientProvider;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  /**
   * Stores the module and the providers without calling them, so the presenter and the activity
   * are not resolved until get.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuController> create(com.telbero.android.lib.di.factory.BackgroundMenuModule module, javax.inject.Provider<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter> presenterProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.WebViewClient> webViewClientProvider, javax.inject.Provider<android.app.Activity> activityProvider) {
    return new BackgroundMenuControllerFactory(module, presenterProvider, webViewHostProvider, webViewClientProvider, activityProvider);
  }
}
