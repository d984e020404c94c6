/*
 * Wraps the WebViewBridge from an injected provider in a new IdentityServiceController on each
 * get() call. The same provider type also feeds AppManagerFactory and WebViewBridgeFactory, so
 * whether these share one bridge depends on what that provider returns.
 */
package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.identity.IdentityServiceController;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

import javax.inject.Provider;

public final class WebViewControllerFactory implements Factory<IdentityServiceController>
{
  private final WebViewModule module;
  private final Provider<WebViewBridge> webViewBridgeProvider;

  private WebViewControllerFactory(
      WebViewModule module, Provider<WebViewBridge> webViewBridgeProvider)
  {
    assert module != null;
    this.module = module;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
  }

  @Override public IdentityServiceController get()
  {
    return Preconditions.checkNotNull(
        new IdentityServiceController(webViewBridgeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point; the private constructor is reachable only through here.
   */
  public static Factory<IdentityServiceController> create(
      WebViewModule module, Provider<WebViewBridge> webViewBridgeProvider)
  {
    return new WebViewControllerFactory(module, webViewBridgeProvider);
  }
}
