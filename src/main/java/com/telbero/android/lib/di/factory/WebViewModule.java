/*
 * Member-less final class; WebViewControllerFactory asserts that it receives a non-null instance.
 */
package com.telbero.android.lib.di.factory;

public final class WebViewModule {
}
