/*
 * Creates a BackgroundMenuPresenter over a WebViewHost and wires it to the view held by
 * BackgroundMenuModule in both directions before returning it. Because this wiring happens inside
 * get(), every provision builds a new presenter and binds the same module view to it again.
 */
package com.telbero.android.lib.di.factory;

/**
 * Provides the background menu presenter and connects it with the module's view.
 */
public final class BackgroundMenuPresenterFactory implements dagger.internal.Factory<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter> {
  private final BackgroundMenuModule menuModule;
  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider;

  @Override
  public final com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter get() {
    com.telbero.android.lib.controller.webview.WebViewHost webViewHost = webViewHostProvider.get();
    com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter presenter = new com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter(webViewHost);
    // The module's view must be set before get() runs; a null view throws NullPointerException
    // here, before any presenter is attached.
    menuModule.view.setPresenter(presenter);
    // The view receives the presenter first and the presenter then attaches the view, so both
    // references exist by the time the presenter is returned.
    presenter.attachView(menuModule.view);
    return dagger.internal.Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
  }

  private BackgroundMenuPresenterFactory(
      BackgroundMenuModule menuModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider) {
    assert menuModule != null;
    this.menuModule = menuModule;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.view.custom.backgroundmenu.presenter.BackgroundMenuPresenter> create(
      BackgroundMenuModule menuModule,
      javax.inject.Provider<com.telbero.android.lib.controller.webview.WebViewHost> webViewHostProvider) {
    return new BackgroundMenuPresenterFactory(menuModule, webViewHostProvider);
  }
}
