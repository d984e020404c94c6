package com.telbero.android.lib.core.cache.greeendao;

import dagger.internal.Factory;

import android.content.Context;

import com.telbero.android.lib.controller.sdk.pagecommand.PageCommands;
import com.telbero.android.lib.controller.session.SessionManager;

import javax.inject.Provider;

public final class CacheFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<SessionManager> settingsProvider;
    private final Provider<PageCommands> trackerProvider;

    @Override
    public final Object get() {
        return new GreenDaoCache(contextProvider.get(), settingsProvider.get(), trackerProvider.get());
    }

    private CacheFactory(
            Provider<Context> contextProvider, Provider<SessionManager> settingsProvider, Provider<PageCommands> trackerProvider
    ) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
    }

    public static Factory<GreenDaoCache> create(
            Provider<Context> contextProvider, Provider<SessionManager> settingsProvider,
            Provider<PageCommands> trackerProvider
    ) {
        return new CacheFactory(contextProvider, settingsProvider, trackerProvider);
    }
}
