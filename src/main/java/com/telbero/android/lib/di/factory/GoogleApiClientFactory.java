package com.telbero.android.lib.di.factory;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zzbp;
import com.google.android.gms.location.LocationServices;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

/**
 * Builds a client that has the location API registered.
 */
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
    GoogleApiClient.Builder builder = new GoogleApiClient.Builder(contextProvider.get());
    // register the location services API together with its implied scopes
    Api<Api.ApiOptions.NoOptions> locationApi = LocationServices.a;
    // Fails at once if the API reference is null, before anything is put into the builder.
    zzbp.a(locationApi, "Api must not be null");
    // A null value is stored because this API takes no options.
    builder.c.put(locationApi, null);
    List<Scope> scopes = Api.zzd.a();
    // The same scope list goes into both builder collections. Leaving either one out would
    // register the API with fewer scopes.
    builder.b.addAll(scopes);
    builder.a.addAll(scopes);
    // builder.b() produces the finished client from the collections filled above.
    return Preconditions.checkNotNull(
        builder.b(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleApiClient> create(GoogleApiModule module, Provider<Context> contextProvider)
  {
    return new GoogleApiClientFactory(module, contextProvider);
  }
}
