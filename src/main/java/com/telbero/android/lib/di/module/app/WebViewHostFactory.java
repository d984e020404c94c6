/*
 * Dagger factory that provides the WebViewHost binding by wrapping the provided Activity in a new
 * WebViewManager on each get() call.
 */
package com.telbero.android.lib.di.module.app;

/**
 * The activity's web-view host (a WebViewManager).
 */
public final class WebViewHostFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.webview.WebViewHost> {
  private final com.telbero.android.lib.di.module.app.WebViewHostModule module;

  private final javax.inject.Provider<android.app.Activity> activityProvider;

  @Override
  public final com.telbero.android.lib.controller.webview.WebViewHost get() {
    android.app.Activity activity = activityProvider.get();
    // Dependants are typed against WebViewHost. WebViewManager is the concrete object they
    // receive, built fresh for each call.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.webview.WebViewManager(activity), "Cannot return null from a non-@Nullable @Provides method");
  }

  private WebViewHostFactory(com.telbero.android.lib.di.module.app.WebViewHostModule module, javax.inject.Provider<android.app.Activity> activityProvider) {
    // The asserts only run when Java assertions are enabled. A null provider otherwise fails at
    // get().
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.webview.WebViewHost> create(com.telbero.android.lib.di.module.app.WebViewHostModule module, javax.inject.Provider<android.app.Activity> activityProvider) {
    return new WebViewHostFactory(module, activityProvider);
  }
}
