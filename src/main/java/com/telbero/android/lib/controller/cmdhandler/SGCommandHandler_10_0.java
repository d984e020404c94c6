package com.telbero.android.lib.controller.cmdhandler;

/**
 * The 10.0 handler: the commands of 9.0; it declares no injected field of its own.
 */
public class SGCommandHandler_10_0 extends SGCommandHandler_9_0 {
}
