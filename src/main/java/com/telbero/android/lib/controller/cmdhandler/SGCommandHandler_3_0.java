package com.telbero.android.lib.controller.cmdhandler;

/**
 * The 3.0 handler: the commands of 2.0; 4.0 builds on it.
 */
public class SGCommandHandler_3_0 extends SGCommandHandler_2_0 {
}
