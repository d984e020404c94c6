/*
 * Gson type token that captures Map<String, Object>, the shape a command collection is parsed
 * into; it also holds the monitor passed in.
 */
package com.telbero.android.lib.controller.resourcemonitor;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Type token for a command collection
 */
public final class BootTypeToken extends TypeToken<Map<String, Object>> {
   final ResourceMonitor monitor;

   public BootTypeToken(ResourceMonitor monitor) {
      this.monitor = monitor;
   }
}
