/*
 * Supplies a SessionManager; each get builds a new one with the no-argument constructor. Instances
 * of this factory come only from create, which takes a SessionModule and a ThemeController
 * provider and stores both.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the session manager.
 */
public final class SessionManagerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.session.SessionManager> {
  private final com.telbero.android.lib.di.module.app.SessionModule module;

  private final javax.inject.Provider<com.telbero.android.lib.controller.theme.ThemeController> themeControllerProvider;

  @Override
  public final com.telbero.android.lib.controller.session.SessionManager get() {
    // checkNotNull returns the new manager unchanged, so two get calls give two separate managers.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.session.SessionManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Private, so create is the only way in; each assert checks one argument, and only when
   * assertions are enabled.
   */
  private SessionManagerFactory(com.telbero.android.lib.di.module.app.SessionModule module, javax.inject.Provider<com.telbero.android.lib.controller.theme.ThemeController> themeControllerProvider) {
    assert module != null;
    this.module = module;
    assert themeControllerProvider != null;
    this.themeControllerProvider = themeControllerProvider;
  }

  public static dagger.internal.Factory<com.telbero.android.lib.controller.session.SessionManager> create(com.telbero.android.lib.di.module.app.SessionModule module, javax.inject.Provider<com.telbero.android.lib.controller.theme.ThemeController> themeControllerProvider) {
    return new SessionManagerFactory(module, themeControllerProvider);
  }
}
