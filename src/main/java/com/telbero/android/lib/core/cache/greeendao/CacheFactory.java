/*
 * Builds GreenDaoCache instances for dagger. create() only stores the three providers. Each get()
 * then pulls a Context, SessionManager and PageCommands from them and constructs a new cache,
 * which opens the database.
 */
package com.telbero.android.lib.core.cache.greeendao;

import dagger.internal.Factory;

import android.content.Context;

import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.session.SessionManager;

import javax.inject.Provider;

public final class CacheFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<PageCommands> pageCommandsProvider;

    @Override
    public final Object get() {
        // The providers are asked at call time, so every get() yields a fresh GreenDaoCache that
        // replaces the static session held by earlier ones.
        return new GreenDaoCache(contextProvider.get(), sessionManagerProvider.get(), pageCommandsProvider.get());
    }

    /**
     * Private so that instances come only through create(). The asserts run only when assertions
     * are enabled, so otherwise a null provider shows up first at get().
     */
    private CacheFactory(
            Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider, Provider<PageCommands> pageCommandsProvider
    ) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert pageCommandsProvider != null;
        this.pageCommandsProvider = pageCommandsProvider;
    }

    public static Factory<GreenDaoCache> create(
            Provider<Context> contextProvider, Provider<SessionManager> sessionManagerProvider,
            Provider<PageCommands> pageCommandsProvider
    ) {
        return new CacheFactory(contextProvider, sessionManagerProvider, pageCommandsProvider);
    }
}
