package com.telbero.android.lib.core.request.apiconnection.new_engine.commands;

/**
 * Handles the commands the server sends back; the server's command collections run on the
 * command handlers ({@code SGCommandHandler}), so this carries no members of its own.
 */
public interface CommandHandler {
}
