package com.telbero.android.lib.core.request.client;

/**
 * The queue of the {@link RequestClient}'s requests (not Volley's queue).
 */
public class RequestQueue {
}
