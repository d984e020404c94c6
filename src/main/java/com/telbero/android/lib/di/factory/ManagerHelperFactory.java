/*
 * Supplies DataManager objects, building a new one with the no-argument constructor on each get()
 * call, so callers never share one through this factory.
 */
package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.telbero.android.lib.controller.intercom.DataManager;

public final class ManagerHelperFactory implements Factory<DataManager>
{
  private final ManagerModule module;

  private ManagerHelperFactory(ManagerModule module)
  {
    assert module != null;
    this.module = module;
  }

  @Override public DataManager get()
  {
    return Preconditions.checkNotNull(
        new DataManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Only way to create the factory, since the constructor is private.
   */
  public static Factory<DataManager> create(ManagerModule module)
  {
    return new ManagerHelperFactory(module);
  }
}
