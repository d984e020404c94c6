package com.telbero.android.lib.controller.cmdhandler;

import com.telbero.android.lib.controller.webview.pipeline.PipelineController;

/**
 * Adds the injected pipeline controller to the 8.0 handler. The commands this version added are not
 * in the tree; it runs those of the versions before.
 */
public class SGCommandHandler_9_0 extends SGCommandHandler_8_0 {
    PipelineController pipelineController;
}
