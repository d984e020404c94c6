/*
 * Supplies a new TaskRunner on every get() call; nothing is cached, so no two calls share a
 * runner.
 */
package com.telbero.android.lib.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import task.TaskRunner;

public final class NewInstanceFactory implements Factory<TaskRunner>
{
  private final RequestModule module;

  private NewInstanceFactory(RequestModule module)
  {
    assert module != null;
    this.module = module;
  }

  @Override public TaskRunner get()
  {
    return Preconditions.checkNotNull(
        new TaskRunner(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point wrapping the private constructor.
   */
  public static Factory<TaskRunner> create(RequestModule module)
  {
    return new NewInstanceFactory(module);
  }
}
