package com.telbero.android.lib.controller.deeplink;

import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;

import android.webkit.ValueCallback;

import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.view.custom.SGWebView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A page for the tests: a web view set up the way the app sets up its pages, its lib loaded, that
 * sends commands like a page does and keeps the events the app sends it.
 */
public class PageProbe extends SGWebView {

    /**
     * Every script the app evaluated in this view, in order. None of them is run.
     */
    private final List<String> scripts = new ArrayList<>();

    private PageProbe(AppContainer activity) {
        super(activity);
    }

    /**
     * Starts the app on a backend whose boot ends with the given commands and hideSplashScreen
     * (the app is ready then).
     */
    @SafeVarargs
    public static AppStart launchReady(Map<String, Object>... bootCommands) throws IOException {
        // Copied into a modifiable list before appending, since Arrays.asList has a fixed size.
        // hideSplashScreen always comes last.
        List<Map<String, Object>> cmds = new ArrayList<>(Arrays.asList(bootCommands));
        cmds.add(command("hideSplashScreen", map()));
        // The boot is the answer to appStart on the newest handler version.
        return AppStart.launch(backend -> backend.answer("appStart", SGCommandHandler.LATEST_VERSION,
                (p, request) -> Collections.singletonList(command("bootApp", map("identifier", "boot-ready", "cmds", cmds)))));
    }

    /** A page that registered (registerEvents) for the events. */
    public static PageProbe listening(AppContainer activity, String... events) {
        PageProbe page = new PageProbe(activity);
        activity.controllerSet.webViewHost.initWebView(page, "test", "test/page");
        page.getEventCallHelper().flushEventCalls();
        page.run("registerEvents", map("events", Arrays.asList(events)));
        return page;
    }

    /** Runs one command from this page, on the newest handler. */
    public void run(String name, Map<String, Object> params) {
        AppStart.run(SGCommandHandler.LATEST_VERSION, this, command(name, params));
    }

    /** Runs one command as the server's (from no page), on the newest handler. */
    public static void runServerCommand(String name, Map<String, Object> params) {
        AppStart.run(SGCommandHandler.LATEST_VERSION, null, command(name, params));
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        // Scripts are recorded instead of run, so events are read back from this list.
        scripts.add(script);
    }

    /** The arguments of each event of that name the page got, in order. */
    public List<JSONArray> events(String name) {
        List<JSONArray> events = new ArrayList<>();
        // Iterates over a copy, so scripts added while reading cannot disturb the loop.
        for (String script : new ArrayList<>(scripts)) {
            // Only the first "__call(" in each script is read, and scripts without one are
            // skipped.
            int at = script.indexOf("__call(");
            if (at < 0) {
                continue;
            }
            try {
                // Reads the event name, skips the comma with nextClean, then reads the argument
                // array. For example, __call("locationUpdate",[{...}]) gives "locationUpdate" and
                // [{...}].
                JSONTokener tokener = new JSONTokener(script.substring(at + "__call(".length()));
                if (name.equals(tokener.nextValue())) {
                    tokener.nextClean();
                    events.add((JSONArray) tokener.nextValue());
                }
            } catch (JSONException e) {
                // A malformed call fails the test instead of being skipped.
                throw new AssertionError("not an event call: " + script, e);
            }
        }
        return events;
    }

    /** The first argument of the last event of that name (fails if none came). */
    public JSONObject last(String name) throws JSONException {
        List<JSONArray> events = events(name);
        if (events.isEmpty()) {
            throw new AssertionError("the page got no '" + name + "' event");
        }
        return events.get(events.size() - 1).getJSONObject(0);
    }
}
