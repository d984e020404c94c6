package com.telbero.android.lib.controller.cmdhandler;

/**
 * The 13.0 handler: the commands of 12.0; it declares no injected field of its own.
 */
public class SGCommandHandler_13_0 extends SGCommandHandler_12_0 {
}
