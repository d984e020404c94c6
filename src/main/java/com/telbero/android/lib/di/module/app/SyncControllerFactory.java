/*
 * Dagger factory that assembles an AmazonPayController from four providers: a Context, an
 * ActivityHost, an AmazonIdentityProvider and a WebViewBridge. create() stores the providers.
 * Every get() call reads one value from each provider, in that order, and passes them to the
 * controller's constructor. The factory keeps no built object between calls, so each get() yields
 * a new controller.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the SyncController.
 */
public final class SyncControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.payment.amazon.AmazonPayController> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.login.amazon.ActivityHost> activityHostProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider> amazonIdentityProviderProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider;

  @Override
  public final com.telbero.android.lib.controller.payment.amazon.AmazonPayController get() {
    // Each provider is asked once per get(), in the order the constructor takes its parameters, so
    // a provider that creates new objects yields new ones for every controller.
    android.content.Context context = contextProvider.get();
    com.telbero.android.lib.controller.login.amazon.ActivityHost activityHost = activityHostProvider.get();
    com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider amazonIdentityProvider = amazonIdentityProviderProvider.get();
    com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge webViewBridge = webViewBridgeProvider.get();
    // checkNotNull hands back its argument unchanged and throws a NullPointerException with this
    // message only when given null.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.payment.amazon.AmazonPayController(context, activityHost, amazonIdentityProvider, webViewBridge), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so instances come only from create().
   */
  private SyncControllerFactory(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.login.amazon.ActivityHost> activityHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider> amazonIdentityProviderProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider) {
    // The assert lines run only when Java assertions are enabled. Otherwise a null provider is
    // stored and fails with a NullPointerException at the first get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityHostProvider != null;
    this.activityHostProvider = activityHostProvider;
    assert amazonIdentityProviderProvider != null;
    this.amazonIdentityProviderProvider = amazonIdentityProviderProvider;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.payment.amazon.AmazonPayController> create(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.login.amazon.ActivityHost> activityHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider> amazonIdentityProviderProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider) {
    return new SyncControllerFactory(contextProvider, activityHostProvider, amazonIdentityProviderProvider, webViewBridgeProvider);
  }
}
