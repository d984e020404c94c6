package com.telbero.android.lib.di.factory;

/**
 * Module passed to ViewControllerFactory.
 */
public final class ScreenModule {
}
