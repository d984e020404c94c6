/*
 * Supplies the identity provider type declared as this factory's Factory parameter, built from an
 * Android Context, an ActivityHost and a WebViewBridge. get pulls one value from each provider in
 * that order and hands all three to the identity provider's constructor, so every call yields a
 * new instance. No module object is involved; the factory depends only on the three providers
 * passed to create.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the CommandQueue.
 */
public final class CommandQueueFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider> {
  private final javax.inject.Provider<android.content.Context> contextProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.login.amazon.ActivityHost> activityHostProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider;

  @Override
  public final com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider get() {
    android.content.Context context = contextProvider.get();
    com.telbero.android.lib.controller.login.amazon.ActivityHost activityHost = activityHostProvider.get();
    com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge webViewBridge = webViewBridgeProvider.get();
    // Arguments go to the constructor positionally as context, activity host and web view bridge,
    // and checkNotNull returns the new object unchanged.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider(context, activityHost, webViewBridge), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private constructor reached only through create; each assert runs only when assertions are
   * enabled.
   */
  private CommandQueueFactory(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.login.amazon.ActivityHost> activityHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert activityHostProvider != null;
    this.activityHostProvider = activityHostProvider;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
  }

  /**
   * The same three providers serve every get call made on the returned factory.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.identity.amazon.AmazonIdentityProvider> create(javax.inject.Provider<android.content.Context> contextProvider, javax.inject.Provider<com.telbero.android.lib.controller.login.amazon.ActivityHost> activityHostProvider, javax.inject.Provider<com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge> webViewBridgeProvider) {
    return new CommandQueueFactory(contextProvider, activityHostProvider, webViewBridgeProvider);
  }
}
