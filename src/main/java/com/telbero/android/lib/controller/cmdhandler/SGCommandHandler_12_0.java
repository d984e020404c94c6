package com.telbero.android.lib.controller.cmdhandler;

/**
 * The 12.0 handler: the commands of 11.0; it declares no injected field of its own.
 */
public class SGCommandHandler_12_0 extends SGCommandHandler_11_0 {
}
