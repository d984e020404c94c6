package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.logger.Logger;

/**
 * Adds the injected logger (debug-log access) to the 7.0 handler; it runs the commands of the
 * versions before.
 */
public class SGCommandHandler_8_0 extends SGCommandHandler_7_0 {
    /**
     * Null until the members injector runs, which sets it after the inherited fields.
     */
    Logger logger;
}
