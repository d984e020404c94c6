/*
 * Exposes the Application stored on an AppModule to the injection graph, with one factory per
 * module.
 */
package com.telbero.android.lib.di.core;

/**
 * Provides the {@link android.app.Application} held by the {@link AppModule}.
 */
public final class ApplicationProvider implements dagger.internal.Factory<android.app.Application> {
  private final AppModule appModule;

  @Override
  public final android.app.Application get() {
    // The module's field is read on each call, so a later change to it is seen; a null field makes
    // this throw NullPointerException with the message.
    return dagger.internal.Preconditions.checkNotNull(appModule.application, "Cannot return null from a non-@Nullable @Provides method");
  }

  private ApplicationProvider(AppModule appModule) {
    assert appModule != null;
    this.appModule = appModule;
  }

  public static dagger.internal.Factory<android.app.Application> create(AppModule appModule) {
    return new ApplicationProvider(appModule);
  }
}
