package com.telbero.android.lib.di.factory;

/**
 * Provides Manager
 */
public final class ManagerModule {
}
