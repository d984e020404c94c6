/*
 * Builds a RequestClient by assembling a RequestExecutor from five injected parts: a TaskRunner,
 * the persistent cookie jar, a WebViewHost, the CookieSyncer and a RequestQueue. All five
 * providers are stored at construction and queried only inside get(). Each call therefore returns
 * a new executor made from whatever the providers supply then. Callers see only the RequestClient
 * type, which keeps RequestExecutor replaceable at this one point.
 */
package com.telbero.android.lib.di.factory;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import task.TaskRunner;

import com.telbero.android.lib.controller.cookie.CookieSyncer;
import com.telbero.android.lib.controller.webview.WebViewHost;
import com.telbero.android.lib.core.request.client.RequestClient;
import com.telbero.android.lib.core.request.client.RequestExecutor;
import com.telbero.android.lib.core.request.client.RequestQueue;

import javax.inject.Provider;

public final class RequestClientFactory implements Factory<RequestClient>
{
  private final RequestModule module;
  private final Provider<TaskRunner> taskRunnerProvider;
  private final Provider<PersistentCookieJar> cookieJarProvider;
  private final Provider<WebViewHost> webViewHostProvider;
  private final Provider<CookieSyncer> cookieSyncerProvider;
  private final Provider<RequestQueue> requestQueueProvider;

  private RequestClientFactory(
      RequestModule module, Provider<TaskRunner> taskRunnerProvider,
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<WebViewHost> webViewHostProvider, Provider<CookieSyncer> cookieSyncerProvider,
      Provider<RequestQueue> requestQueueProvider)
  {
    // Each assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first get().
    assert module != null;
    this.module = module;
    assert taskRunnerProvider != null;
    this.taskRunnerProvider = taskRunnerProvider;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
    assert webViewHostProvider != null;
    this.webViewHostProvider = webViewHostProvider;
    assert cookieSyncerProvider != null;
    this.cookieSyncerProvider = cookieSyncerProvider;
    assert requestQueueProvider != null;
    this.requestQueueProvider = requestQueueProvider;
  }

  @Override public RequestClient get()
  {
    // Arguments are positional, so the order here (runner, jar, host, syncer, queue) must match
    // RequestExecutor's parameter list. All five types differ, so a swap fails to compile rather
    // than misbehaving at runtime.
    return Preconditions.checkNotNull(
        new RequestExecutor(
            taskRunnerProvider.get(), cookieJarProvider.get(), webViewHostProvider.get(),
            cookieSyncerProvider.get(), requestQueueProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestClient> create(
      RequestModule module, Provider<TaskRunner> taskRunnerProvider,
      Provider<PersistentCookieJar> cookieJarProvider,
      Provider<WebViewHost> webViewHostProvider, Provider<CookieSyncer> cookieSyncerProvider,
      Provider<RequestQueue> requestQueueProvider)
  {
    return new RequestClientFactory(
        module, taskRunnerProvider, cookieJarProvider, webViewHostProvider,
        cookieSyncerProvider, requestQueueProvider);
  }
}
