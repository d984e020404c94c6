package com.telbero.android.lib.di.factory;

/**
 * Module passed to ContextControllerFactory.
 */
public final class DeepLinkModule {
}
