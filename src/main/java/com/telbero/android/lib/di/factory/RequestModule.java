package com.telbero.android.lib.di.factory;

/**
 * Provides Request client instance:
 */
public final class RequestModule {
}
