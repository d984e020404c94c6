/*
 * Supplies a Cart built from an ActionController and a Cache. The factory stores providers for
 * both rather than the objects themselves. On every call, get asks the action controller provider
 * first and the cache provider second, then passes the two to a new Cart.
 */
package com.telbero.android.lib.di.module.app;

/**
 * Builds the Cart.
 */
public final class CartFactory implements dagger.internal.Factory<com.telbero.android.lib.core.cart.Cart> {
  private final com.telbero.android.lib.di.module.app.CartModule module;

  private final javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider;

  private final javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider;

  @Override
  public final com.telbero.android.lib.core.cart.Cart get() {
    // Resolving here, not in the constructor, means the factory can be built before either
    // dependency exists. Whether carts share one controller or one cache depends on the providers
    // given to create.
    com.telbero.android.lib.controller.action.ActionController actionController = actionControllerProvider.get();
    com.telbero.android.lib.core.cache.Cache cache = cacheProvider.get();
    return dagger.internal.Preconditions.checkNotNull(new com.telbero.android.lib.core.cart.Cart(actionController, cache), "Cannot return null from a non-@Nullable @Provides method");
  }

  private CartFactory(com.telbero.android.lib.di.module.app.CartModule module, javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider) {
    assert module != null;
    this.module = module;
    assert actionControllerProvider != null;
    this.actionControllerProvider = actionControllerProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Static entry point; the providers passed here are reused for every later get call.
   */
  public static dagger.internal.Factory<com.telbero.android.lib.core.cart.Cart> create(com.telbero.android.lib.di.module.app.CartModule module, javax.inject.Provider<com.telbero.android.lib.controller.action.ActionController> actionControllerProvider, javax.inject.Provider<com.telbero.android.lib.core.cache.Cache> cacheProvider) {
    return new CartFactory(module, actionControllerProvider, cacheProvider);
  }
}
