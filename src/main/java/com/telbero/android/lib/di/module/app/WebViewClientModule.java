package com.telbero.android.lib.di.module.app;

/**
 * Module passed to BridgeRegistryFactory and WebViewClientFactory (stateless: the Builder makes one when none is set).
 */
public final class WebViewClientModule {
}
