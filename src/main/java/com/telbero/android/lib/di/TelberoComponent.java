package com.telbero.android.lib.di;

import com.telbero.android.lib.controller.cmdhandler.SGCommandHandlerFactory;
import com.telbero.android.lib.view.SGActivityAbstract;

/**
 * One activity's object graph (built by DaggerTelberoComponent's Builder).
 */
public interface TelberoComponent {

    /**
     * Sets the activity's injected fields.
     */
    void injectMembers(SGActivityAbstract activity);

    /**
     * The command handlers by protocol version ("1.0" .. "15.0").
     */
    SGCommandHandlerFactory getCommandHandlerFactory();
}
