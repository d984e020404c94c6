package com.telbero.android.lib.controller.session;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The user's session with the app server as far as the cache sees it: while a session is
 * established pages are not cached, and in shadow mode the cache collects the keys of the pages
 * it lacks (or has only expired) in {@link #shadowPages}.
 */
public class SessionManager {

    /** Keys of pages missing or expired in the cache, collected in shadow mode. */
    public final Set<String> shadowPages = Collections.synchronizedSet(new LinkedHashSet<String>());

    /**
     * volatile, so a read on any thread sees the latest write; here only cleanAppStates writes it,
     * and only false.
     */
    private volatile boolean sessionEstablished;

    public boolean isSessionEstablished() {
        return sessionEstablished;
    }

    /** Forgets the session state of an earlier boot: no session, no collected shadow pages. */
    public void cleanAppStates() {
        sessionEstablished = false;
        // Single calls like clear are synchronized by the wrapper; iterating shadowPages still
        // needs a block synchronized on the set.
        shadowPages.clear();
    }
}
