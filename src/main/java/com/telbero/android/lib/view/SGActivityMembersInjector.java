/*
 * Dagger members injector for SGActivityAbstract. create builds it from seven providers, and
 * injectMembers takes one value from each provider and writes it into the matching @Inject field
 * of the activity. The activity's setupDependencies reaches it through the component's
 * injectMembers call, and afterwards the activity reads these fields. The fields are assigned
 * directly, so in the activity they must not be private.
 */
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
  /**
   * Held in the same order as the constructor and create parameters; each is final and set once.
   */
  private final Provider<MainController> appControllerProvider;
  private final Provider<BranchIoController> branchIoControllerProvider;
  private final Provider<IntroController> introSliderControllerProvider;
  private final Provider<TrackingHub> trackingHubProvider;
  private final Provider<FacebookIdentityProvider> facebookIdentityProviderProvider;
  private final Provider<ActivityHost> requestControllerProvider;
  private final Provider<ActivityResultRegistry> activityResultRegistryProvider;

  /**
   * Each call asks every provider again, so whether the activity gets a shared or a new object
   * depends on that provider's scoping.
   */
  @Override
  public void injectMembers(SGActivityAbstract instance) {
    // A null target fails at once with NullPointerException, before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // appControllerProvider fills controllerSet and requestControllerProvider fills
    // requestController; the field names differ from the provider names.
    instance.controllerSet = appControllerProvider.get();
    instance.branchIoController = branchIoControllerProvider.get();
    instance.introSliderController = introSliderControllerProvider.get();
    instance.trackingHub = trackingHubProvider.get();
    instance.facebookIdentityProvider = facebookIdentityProviderProvider.get();
    instance.requestController = requestControllerProvider.get();
    instance.activityResultRegistry = activityResultRegistryProvider.get();
  }

  /**
   * Private, so instances come only from create.
   */
  private SGActivityMembersInjector(Provider<MainController> appControllerProvider, Provider<BranchIoController> branchIoControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<TrackingHub> trackingHubProvider, Provider<FacebookIdentityProvider> facebookIdentityProviderProvider, Provider<ActivityHost> requestControllerProvider, Provider<ActivityResultRegistry> activityResultRegistryProvider) {
    // These asserts check only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and shows up only when injectMembers calls get on it.
    assert appControllerProvider != null;
    this.appControllerProvider = appControllerProvider;
    assert branchIoControllerProvider != null;
    this.branchIoControllerProvider = branchIoControllerProvider;
    assert introSliderControllerProvider != null;
    this.introSliderControllerProvider = introSliderControllerProvider;
    assert trackingHubProvider != null;
    this.trackingHubProvider = trackingHubProvider;
    assert facebookIdentityProviderProvider != null;
    this.facebookIdentityProviderProvider = facebookIdentityProviderProvider;
    assert requestControllerProvider != null;
    this.requestControllerProvider = requestControllerProvider;
    assert activityResultRegistryProvider != null;
    this.activityResultRegistryProvider = activityResultRegistryProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<SGActivityAbstract> create(Provider<MainController> appControllerProvider, Provider<BranchIoController> branchIoControllerProvider, Provider<IntroController> introSliderControllerProvider, Provider<TrackingHub> trackingHubProvider, Provider<FacebookIdentityProvider> facebookIdentityProviderProvider, Provider<ActivityHost> requestControllerProvider, Provider<ActivityResultRegistry> activityResultRegistryProvider) {
    return new SGActivityMembersInjector(appControllerProvider, branchIoControllerProvider, introSliderControllerProvider, trackingHubProvider, facebookIdentityProviderProvider, requestControllerProvider, activityResultRegistryProvider);
  }
}
