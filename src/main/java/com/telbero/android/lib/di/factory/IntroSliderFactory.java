/*
 * Hands out the intro slider stored on an IntroSliderHolder, reading the holder's field on each
 * get.
 */
package com.telbero.android.lib.di.factory;

/**
 * The activity's intro slider, from its holder.
 */
public final class IntroSliderFactory implements dagger.internal.Factory<com.telbero.android.shopgateintroslider.IntroSlider> {
  private final com.telbero.android.lib.di.factory.IntroSliderHolder module;

  @Override
  public final com.telbero.android.shopgateintroslider.IntroSlider get() {
    // If the holder's slider is still null when get runs, this throws a NullPointerException, so
    // the holder must be filled first.
    return dagger.internal.Preconditions.checkNotNull(module.introSlider, "Cannot return null from a non-@Nullable @Provides method");
  }

  private IntroSliderFactory(com.telbero.android.lib.di.factory.IntroSliderHolder module) {
    assert module != null;
    this.module = module;
  }

  public static dagger.internal.Factory<com.telbero.android.shopgateintroslider.IntroSlider> create(com.telbero.android.lib.di.factory.IntroSliderHolder module) {
    return new IntroSliderFactory(module);
  }
}
