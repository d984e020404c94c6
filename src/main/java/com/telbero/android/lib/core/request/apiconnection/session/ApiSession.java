/*
 * Keeps one API session for the whole process. It holds a name, counters, a history stack, a
 * pending list, the ready, busy and open flags, and an optional socket connection. getInstance
 * creates the instance lazily, and the constructor reads the action controller from the app
 * container. reset clears the state and closes the socket on a separate thread, first telling the
 * connection's callback that it is closed.
 */
package com.telbero.android.lib.core.request.apiconnection.session;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.action.ActionController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Represents a session for API usage
 */
public class ApiSession implements ConnectionCallback {

    /**
     * Singleton
     */
    private static volatile ApiSession instance;
    private String tag = getClass().getSimpleName();

    /**
     * Represents a Socket connection for Session
     */
    private SocketConnection connection = null;

    protected String name;
    protected boolean ready = true;
    protected boolean busy = false;
    protected boolean open = true;

    protected int index = 0;
    protected int count = 0;
    protected Stack<Object> history = new Stack<>();

    protected List<Object> pending = new ArrayList<Object>();

    private final ActionController actionController;

    private ApiSession() {
        actionController = AppContainer.getInstance().controllerSet.actionController;
    }

    /**
     * Get the existing ApiSession instance, or create it
     *
     * @return {@link ApiSession} The API session
     */
    public static ApiSession getInstance() {

        if (instance == null) {
            synchronized (ApiSession.class) {
                // The second check, inside the lock, keeps two threads that both saw null from
                // creating two sessions. Because the field is volatile, other threads see a fully
                // constructed object.
                if (instance == null) {
                    instance = new ApiSession();
                }
            }
        }
        return instance;
    }

    /**
     * Clear Api session values and reset the Connection
     */
    public final void reset() {
        name = "";
        index = count = 0;

        history.clear();
        pending.clear();

        ready = true;
        busy = false;

        if (connection != null) {
            // A final local copy lets the background thread use this connection, since the
            // anonymous class needs an effectively final variable.
            final SocketConnection connection = this.connection;
            // Close the socket off the calling thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connection.socket != null) {
                        try {
                            // The callback is told the connection is closed before the socket is
                            // closed, and any IOException from closing is dropped.
                            connection.callback.setOpen(false);
                            connection.socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    public final void setOpen(boolean isOpen) {
        open = isOpen;
    }
}
