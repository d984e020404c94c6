package com.telbero.android.lib.view;

import com.telbero.android.lib.controller.MainController;
import com.telbero.android.lib.controller.activity.ActivityResultRegistry;
import com.telbero.android.lib.controller.deeplink.branch.BranchIoController;
import com.telbero.android.lib.controller.intro.IntroController;
import com.telbero.android.lib.controller.login.amazon.ActivityHost;
import com.telbero.android.lib.controller.tracking.TrackingHub;
import com.telbero.android.lib.controller.identity.provider.FacebookIdentityProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SGActivityMembersInjector implements MembersInjector<SGActivityAbstract> {
  private final Provider<MainController> appControllerProvider;
  private final Provider<BranchIoController> pushControllerProvider;
  private final Provider<IntroController> introSliderControllerProvider;
  private final Provider<TrackingHub> webControllerProvider;
  private final Provider<FacebookIdentityProvider> historyControllerProvider;
  private final Provider<ActivityHost> requestControllerProvider;
  private final Provider<ActivityResultRegistry> consoleControllerProvider;

  @Override
  public void injectMembers(SGActivityAbstract instance) {
    if (instance == null) {
      // Fails fast with a clear message rather than a later, less obvious NullPointerException on
      // field assignment.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider's get() is called once per injection. Whether this returns a shared or a fresh
    // instance depends on the provider's scope.
    instance.controllerSet = appControllerProvider.get();
    instance.pushController = pushControllerProvider.get();
    instance.introSliderController = introSliderControllerProvider.get();
    instance.webController = webControllerProvider.get();
    instance.historyController = historyControllerProvider.get();
    instance.requestController = requestControllerProvider.get();
    instance.consoleController = consoleControllerProvider.get();
  }

  private SGActivityMembersInjector(Provider<MainController> appControllerProvider, Provider<BranchIoController> pushControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<TrackingHub> webControllerProvider, Provider<FacebookIdentityProvider> historyControllerProvider, Provider<ActivityHost> requestControllerProvider, Provider<ActivityResultRegistry> consoleControllerProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider surfaces only
    // on the first injectMembers() call.
    assert appControllerProvider != null;
    this.appControllerProvider = appControllerProvider;
    assert pushControllerProvider != null;
    this.pushControllerProvider = pushControllerProvider;
    assert introSliderControllerProvider != null;
    this.introSliderControllerProvider = introSliderControllerProvider;
    assert webControllerProvider != null;
    this.webControllerProvider = webControllerProvider;
    assert historyControllerProvider != null;
    this.historyControllerProvider = historyControllerProvider;
    assert requestControllerProvider != null;
    this.requestControllerProvider = requestControllerProvider;
    assert consoleControllerProvider != null;
    this.consoleControllerProvider = consoleControllerProvider;
  }

  /**
   * This factory is the only way to build an injector, since the constructor is private.
   */
  public static MembersInjector<SGActivityAbstract> create(Provider<MainController> appControllerProvider, Provider<BranchIoController> pushControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<TrackingHub> webControllerProvider, Provider<FacebookIdentityProvider> historyControllerProvider, Provider<ActivityHost> requestControllerProvider, Provider<ActivityResultRegistry> consoleControllerProvider) {
    return new SGActivityMembersInjector(appControllerProvider, pushControllerProvider, introSliderControllerProvider, webControllerProvider, historyControllerProvider, requestControllerProvider, consoleControllerProvider);
  }
}
