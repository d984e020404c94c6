package com.telbero.android.lib.di.factory;

/**
 * Module passed to GoogleApiClientFactory and GoogleApiControllerFactory.
 */
public final class GoogleApiModule {
}
