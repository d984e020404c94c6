/*
 * Pairs a socket with the callback that ApiSession.reset notifies before closing it.
 */
package com.telbero.android.lib.core.request.apiconnection.session;

import java.net.Socket;

/**
 * Wrapper for Socket connection
 */
public final class SocketConnection {

    protected static int openCount = 0;

    private static int pendingCount = 0;

    ConnectionCallback callback;
    Socket socket;
}
