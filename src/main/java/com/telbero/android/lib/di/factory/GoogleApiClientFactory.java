/*
 * Creates a GoogleApiClient set up for the Location Services API, starting a new Builder from the
 * provided Context on every get() call. Nothing is cached, so each call yields a separate client
 * object. build() does not connect it, so connecting is left to whoever receives the client.
 */
package com.telbero.android.lib.di.factory;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GoogleApiClientFactory implements Factory<GoogleApiClient>
{
  private final GoogleApiModule module;
  private final Provider<Context> contextProvider;

  private GoogleApiClientFactory(GoogleApiModule module, Provider<Context> contextProvider)
  {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override public GoogleApiClient get()
  {
    // The Context is fetched here, so the client is built from whatever Context the provider
    // yields at call time.
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(contextProvider.get());
    // register the location services API together with its implied scopes
    builder.addApi(LocationServices.API);
    // build() produces the finished client from the APIs added above.
    return Preconditions.checkNotNull(
        builder.build(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApiClient> create(GoogleApiModule module, Provider<Context> contextProvider)
  {
    return new GoogleApiClientFactory(module, contextProvider);
  }
}
