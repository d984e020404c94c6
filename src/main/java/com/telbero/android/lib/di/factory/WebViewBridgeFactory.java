package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.javascript.bridge.JsBridge;
import com.telbero.android.lib.controller.webview.bridge.impl.WebViewBridge;

import javax.inject.Provider;

/**
 * No module is held. The JsBridge is built straight from the provided WebViewBridge.
 */
public final class WebViewBridgeFactory implements Factory<JsBridge>
{
  private final Provider<WebViewBridge> webViewBridgeProvider;

  private WebViewBridgeFactory(Provider<WebViewBridge> webViewBridgeProvider)
  {
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
  }

  @Override public JsBridge get()
  {
    // Each call wraps the provider's current WebViewBridge in a new JsBridge.
    return Preconditions.checkNotNull(
        new JsBridge(webViewBridgeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JsBridge> create(Provider<WebViewBridge> webViewBridgeProvider)
  {
    return new WebViewBridgeFactory(webViewBridgeProvider);
  }
}
