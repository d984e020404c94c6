/*
 * Dagger factory for MainController. Each get() constructs a fresh MainController with its
 * no-argument constructor and passes it through the members injector, so every field is filled by
 * MainControllerMembersInjector.
 */
package com.telbero.android.lib.controller;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a new, injected MainController on every get() (unscoped).
 */
public final class MainControllerFactory implements Factory<MainController> {
  private final MembersInjector<MainController> mainControllerMembersInjector;

  private MainControllerFactory(MembersInjector<MainController> mainControllerMembersInjector) {
    assert mainControllerMembersInjector != null;
    this.mainControllerMembersInjector = mainControllerMembersInjector;
  }

  @Override
  public MainController get() {
    // MembersInjectors.injectMembers returns the same instance it was given, now injected.
    return MembersInjectors.injectMembers(mainControllerMembersInjector, new MainController());
  }

  public static Factory<MainController> create(MembersInjector<MainController> mainControllerMembersInjector) {
    return new MainControllerFactory(mainControllerMembersInjector);
  }
}
