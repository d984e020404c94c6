/*
 * Dagger factory that wraps a map of version string to SGCommandHandler provider in a new
 * SGCommandHandlerFactory each time get() is called. newInstance does the construction, so it can
 * also be called directly with a map.
 */
package com.telbero.android.lib.di.module.command;

import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandlerFactory;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Dagger factory for the SGCommandHandlerFactory: wraps the component's version -> handler map.
 */
public final class CommandHandlerFactoryFactory implements Factory<SGCommandHandlerFactory> {

    /**
     * The map values are providers, so no handler is built when the map is read. Each handler is
     * built only when its provider's get() is called.
     */
    private final Provider<Map<String, Provider<SGCommandHandler>>> handlerMapProvider;

    public CommandHandlerFactoryFactory(Provider<Map<String, Provider<SGCommandHandler>>> handlerMapProvider) {
        assert handlerMapProvider != null;
        this.handlerMapProvider = handlerMapProvider;
    }

    @Override
    public SGCommandHandlerFactory get() {
        // The map is fetched from the provider again on every call, and a new
        // SGCommandHandlerFactory is wrapped around it.
        return newInstance(handlerMapProvider.get());
    }

    public static Factory<SGCommandHandlerFactory> create(Provider<Map<String, Provider<SGCommandHandler>>> handlerMapProvider) {
        return new CommandHandlerFactoryFactory(handlerMapProvider);
    }

    /**
     * Takes the map as given. A null map is passed straight to the SGCommandHandlerFactory
     * constructor.
     */
    public static SGCommandHandlerFactory newInstance(Map<String, Provider<SGCommandHandler>> handlers) {
        return new SGCommandHandlerFactory(handlers);
    }
}
