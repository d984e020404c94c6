package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

import javax.inject.Provider;

/**
 * No module is held. The FacebookIdentityProvider is built straight from the provided WebViewBridge.
 */
public final class WebViewBridgeFactory implements Factory<FacebookIdentityProvider>
{
  private final Provider<WebViewBridge> webViewBridgeProvider;

  private WebViewBridgeFactory(Provider<WebViewBridge> webViewBridgeProvider)
  {
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
  }

  @Override public FacebookIdentityProvider get()
  {
    // Each call wraps the provider's current WebViewBridge in a new FacebookIdentityProvider.
    return Preconditions.checkNotNull(
        new FacebookIdentityProvider(webViewBridgeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookIdentityProvider> create(Provider<WebViewBridge> webViewBridgeProvider)
  {
    return new WebViewBridgeFactory(webViewBridgeProvider);
  }
}
