/*
 * Supplies a new RequestQueue from its no-argument constructor on every get(). If
 * RequestClientFactory's queue provider is this factory, each executor gets its own separate
 * queue.
 */
package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.core.request.client.RequestQueue;

public final class RequestHelperFactory implements Factory<RequestQueue>
{
  private final RequestModule module;

  private RequestHelperFactory(RequestModule module)
  {
    assert module != null;
    this.module = module;
  }

  @Override public RequestQueue get()
  {
    return Preconditions.checkNotNull(
        new RequestQueue(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RequestQueue> create(RequestModule module)
  {
    return new RequestHelperFactory(module);
  }
}
