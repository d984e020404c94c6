/*
 * Builds an AppManager from three injected providers: the Application, a WebViewBridge and a
 * DataManager. The providers are stored at construction and queried only inside get(). Each call
 * therefore builds a new AppManager from whatever the providers return at that moment. Instances
 * come only through create(), because the constructor is private.
 */
package com.telbero.android.lib.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.intercom.AppManager;
import com.telbero.android.lib.controller.intercom.DataManager;
import com.telbero.android.lib.controller.webview.bridge.events.WebViewBridge;

import javax.inject.Provider;

public final class AppManagerFactory implements Factory<AppManager>
{
  private final ManagerModule module;
  private final Provider<Application> applicationProvider;
  private final Provider<WebViewBridge> webViewBridgeProvider;
  private final Provider<DataManager> dataManagerProvider;

  private AppManagerFactory(
      ManagerModule module, Provider<Application> applicationProvider,
      Provider<WebViewBridge> webViewBridgeProvider, Provider<DataManager> dataManagerProvider)
  {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails with NullPointerException at the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert webViewBridgeProvider != null;
    this.webViewBridgeProvider = webViewBridgeProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override public AppManager get()
  {
    return Preconditions.checkNotNull(
        new AppManager(
            applicationProvider.get(), webViewBridgeProvider.get(), dataManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppManager> create(
      ManagerModule module, Provider<Application> applicationProvider,
      Provider<WebViewBridge> webViewBridgeProvider, Provider<DataManager> dataManagerProvider)
  {
    return new AppManagerFactory(
        module, applicationProvider, webViewBridgeProvider, dataManagerProvider);
  }
}
