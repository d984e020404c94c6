/*
 * Runs a command collection through the SGCommandHandler singleton, then marks the monitor's
 * commands as executed, tells the callback, and starts the monitor's failover timer, in that
 * order.
 */
package com.telbero.android.lib.controller.resourcemonitor;

import com.telbero.android.lib.controller.callback.CommandCallback;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;

import java.util.Map;

/**
 * Execution of commands, followed by the start of the failover timer.
 */
public final class BootRunnable implements Runnable {

   final ResourceMonitor monitor;
   final Map commands;
   final CommandCallback callback;

   public BootRunnable(ResourceMonitor monitor, Map commands, CommandCallback callback) {
      this.monitor = monitor;
      this.commands = commands;
      this.callback = callback;
   }

   @Override
   public final void run() {

      SGCommandHandler.getInstance().performCommandsFromCommandCollection(this.commands, null);
      // This is set before the callback runs, so code the callback triggers already sees the
      // commands as executed.
      monitor.commandsExecuted = true;
      callback.onCommandsExecuted();
      /**
       * Start failover timer.
       */
      monitor.startFailoverTimer();
   }
}
