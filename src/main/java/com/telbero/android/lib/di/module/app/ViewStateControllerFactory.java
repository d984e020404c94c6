/*
 * Dagger factory that assembles a ViewStateController from an Application, an ActionController and
 * a JsonSerializer. create() stores the ViewModule and the three providers. Each get() pulls one
 * value per provider, in constructor order, and passes them to a newly constructed controller.
 * Nothing is cached here, so repeated get() calls yield distinct controllers.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the ViewStateController.
 */
public final class ViewStateControllerFactory implements dagger.internal.Factory<com.telbero.android.lib.controller.view.ViewStateController> {
  private final com.telbero.android.lib.di.module.app.ViewModule module;

  private final javax.inject.Provider<android.app.Application> applicationProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.controller.json.JsonSerializer> jsonSerializerProvider;

  @Override
  public final com.telbero.android.lib.controller.view.ViewStateController get() {
    // The three lookups run in the order the controller's constructor lists its parameters. If any
    // provider throws, the exception leaves get() before the controller is built.
    android.app.Application application = applicationProvider.get();
    com.telbero.android.lib.controller.action.ActionController actionController = actionControllerProvider.get();
    com.telbero.android.lib.controller.json.JsonSerializer jsonSerializer = jsonSerializerProvider.get();
    // checkNotNull returns the new controller unchanged and would throw a NullPointerException
    // with this message only for a null argument.
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.controller.view.ViewStateController(application, actionController, jsonSerializer), "Cannot return null from a non-@Nullable @Provides method");
  }

  private ViewStateControllerFactory(com.telbero.android.lib.di.module.app.ViewModule module, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.json.JsonSerializer> jsonSerializerProvider) {
    // These asserts only run with Java assertions enabled. Without them a null provider is stored
    // and fails at the first get().
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert jsonSerializerProvider != null;
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  /**
   * Static entry point in place of the private constructor. It adds no validation beyond the
   * constructor's asserts.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.controller.view.ViewStateController> create(com.telbero.android.lib.di.module.app.ViewModule module, javax.inject.Provider<android.app.Application> applicationProvider, javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.controller.json.JsonSerializer> jsonSerializerProvider) {
    return new ViewStateControllerFactory(module, applicationProvider, actionControllerProvider, jsonSerializerProvider);
  }
}
