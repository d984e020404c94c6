/*
 * Runnable that RequestDispatcher posts to the UI thread after a successful response; when run, it
 * passes the parsed server command map to the SGCommandHandler singleton.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch;

import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;

import java.util.Map;

/**
 * Runnable to perform commands on the ui thread
 */
final class CommandPerformer implements Runnable {

	final RequestHelper requestHelper;
	/**
	 * Comes from RequestHelper.parseCommandMap, which returns an empty map when parsing throws.
	 */
	final Map commands;

	CommandPerformer(RequestHelper requestHelper, Map commands) {
		this.requestHelper = requestHelper;
		this.commands = commands;
	}

	@Override
	public final void run() {
		SGCommandHandler.getInstance().performCommandsFromCommandCollection(commands, null);
	}
}
