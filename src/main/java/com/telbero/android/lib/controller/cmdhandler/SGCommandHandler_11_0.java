package com.telbero.android.lib.controller.cmdhandler;

/**
 * The 11.0 handler: the commands of 10.0; it declares no injected field of its own.
 */
public class SGCommandHandler_11_0 extends SGCommandHandler_10_0 {
}
