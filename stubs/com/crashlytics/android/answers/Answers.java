package com.crashlytics.android.answers;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Fabric Answers' {@code com.crashlytics.android.answers.Answers} (analytics service,
 * not served as a jar): the kit keeps the events it is given ({@link #logged}), so a run can read
 * them back.
 */
public class Answers extends Kit {

    public final List<CustomEvent> logged = Collections.synchronizedList(new ArrayList<CustomEvent>());

    /** The Answers kit Fabric was set up with, or null. */
    public static Answers getInstance() {
        return Fabric.getKit(Answers.class);
    }

    public void logCustom(CustomEvent event) {
        logged.add(event);
    }
}
