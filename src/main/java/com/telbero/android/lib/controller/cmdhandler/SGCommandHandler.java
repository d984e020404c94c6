package com.telbero.android.lib.controller.cmdhandler;

import android.os.Handler;
import android.os.Looper;

import com.telbero.android.app.AppContainer;
import com.telbero.android.lib.controller.logger.Logger;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base of the versioned command handlers (SGCommandHandler_1_0 ... _15_0). A command collection
 * {"ver": version, "cmds": [{"c": name, "p": parameters}, ...]} runs on the handler of its version,
 * which the component's handler map builds. Each command name c is looked up on the handler's class
 * as c_spec(String) (the parameter description) and c(String, Map, SGWebView); a command the version
 * does not know, or a parameter whose type differs from its spec, is reported and that command
 * skipped, while the others run. A handler keeps no state between calls: each lookup builds a new one.
 */
public abstract class SGCommandHandler implements SGCommandHandlerInterface {

    private static final String TAG = SGCommandHandler.class.getSimpleName();

    /** The version a collection without "ver" runs on (the base protocol). */
    public static final String BASE_VERSION = "1.0";

    /** The newest version; its command set holds every earlier version's. */
    public static final String LATEST_VERSION = "15.0";

    /**
     * Digits are taken as written: "SGCommandHandler_15_0" yields "15.0" and "_1_10" would yield
     * "1.10".
     */
    private static final Pattern CLASS_VERSION = Pattern.compile("SGCommandHandler_(\\d+)_(\\d+)");

    /** This handler's protocol version, e.g. "2.0", taken from its class name. */
    public final String commandHandlerVersion;

    protected SGCommandHandler() {
        String version = BASE_VERSION;
        // Walks from the concrete class up, stopping before the base, and the first versioned name
        // wins. An unversioned subclass of SGCommandHandler_2_0 reports "2.0"; a class with no
        // versioned ancestor reports "1.0".
        for (Class<?> c = getClass(); c != SGCommandHandler.class; c = c.getSuperclass()) {
            Matcher m = CLASS_VERSION.matcher(c.getSimpleName());
            if (m.matches()) {
                version = m.group(1) + "." + m.group(2);
                break;
            }
        }
        commandHandlerVersion = version;
    }

    /** A handler of the base version; its performCommandsFromCommandCollection picks the collection's own. */
    public static SGCommandHandler getInstance() {
        return getInstanceForVersion(BASE_VERSION);
    }

    /**
     * A new handler of the given version ("2.0"; "2" and 2.0 as a number are read alike). An unknown
     * version is reported and runs on the nearest lower known one.
     */
    public static SGCommandHandler getInstanceForVersion(String version) {
        if (SGActivityAbstract.appComponent == null) {
            throw new IllegalStateException("no command handlers before the activity has built its component");
        }
        SGCommandHandlerFactory factory = SGActivityAbstract.appComponent.getCommandHandlerFactory();
        String key = normalizeVersion(version);
        SGCommandHandler handler = factory.get(key);
        // An unknown version is reported, but its commands still run on the fallback handler.
        if (handler == null) {
            String nearest = factory.nearestVersion(key);
            report("unknown command handler version '" + version + "', running it on " + nearest);
            handler = factory.get(nearest);
        }
        return handler;
    }

    /** "15" -> "15.0"; numbers (Gson's Double) -> their version string. */
    static String normalizeVersion(Object version) {
        // Examples: 2.0 gives "2.0", 15 gives "15.0", 2.5 gives "2.5"; the string "15" gives
        // "15.0", " 2.0 " gives "2.0", and null gives "1.0". A normalized value stays the same
        // when normalized again.
        if (version instanceof Number) {
            double v = ((Number) version).doubleValue();
            return v == Math.floor(v) ? (long) v + ".0" : String.valueOf(v);
        }
        String s = version == null ? BASE_VERSION : version.toString().trim();
        return s.matches("\\d+") ? s + ".0" : s;
    }

    /** Runs the collection's "cmds" on the handler of its "ver" (this handler when "ver" is absent). */
    public void performCommandsFromCommandCollection(Map commandCollection, SGWebView fromWebView) {
        Object commands = commandCollection == null ? null : commandCollection.get("cmds");
        if (!(commands instanceof List)) {
            report("a command collection without a list of 'cmds' was ignored: " + commandCollection);
            return;
        }
        Object version = commandCollection.get("ver");
        // Without "ver" the collection runs on this handler's own version, not on the base one.
        SGCommandHandler handler = version == null ? this : getInstanceForVersion(normalizeVersion(version));
        handler.performCommands((List<Map<String, Object>>) commands, fromWebView);
    }

    @Override
    public void performCommands(List<Map<String, Object>> commands, SGWebView fromWebView) {
        if (commands == null) {
            return;
        }
        // Elements are taken as Object because the list reached here through an unchecked cast, so
        // performCommand checks each one. Every failure is reported inside performCommand, so one
        // bad command never stops the rest.
        for (Object command : commands) {
            performCommand(command, fromWebView);
        }
    }

    private void performCommand(Object command, SGWebView fromWebView) {
        if (!(command instanceof Map) || !(((Map) command).get("c") instanceof String)) {
            report("not a command: " + command);
            return;
        }
        String name = (String) ((Map) command).get("c");
        Object rawParameters = ((Map) command).get("p");
        if (rawParameters != null && !(rawParameters instanceof Map)) {
            report("the parameters of command '" + name + "' are not an object: " + rawParameters);
            return;
        }
        // A copy: a command may change its parameters without touching the caller's collection.
        Map<String, Object> parameters = rawParameters == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>((Map<String, Object>) rawParameters);
        Method run;
        try {
            // getMethod sees only public methods, inherited ones included, so a later version's
            // class runs every command of the versions it extends. The run method is looked up
            // before the spec, so a spec without a run method is never read.
            run = getClass().getMethod(name, String.class, Map.class, SGWebView.class);
        } catch (NoSuchMethodException e) {
            report("unknown command '" + name + "' for command handler version " + commandHandlerVersion);
            return;
        }
        try {
            // The spec method receives the command name. A command without a _spec method runs
            // unchecked.
            Object spec = getClass().getMethod(name + "_spec", String.class).invoke(this, name);
            // checkParameters may write coerced Doubles back into the map, which is why it gets
            // the copy.
            String wrong = checkParameters(spec, parameters, "");
            if (wrong != null) {
                report("the command '" + name + "' was skipped: " + wrong);
                return;
            }
        } catch (NoSuchMethodException e) {
            // No description: the command checks its own parameters.
        } catch (IllegalAccessException | InvocationTargetException e) {
            report("the parameter description of command '" + name + "' failed: " + e);
            return;
        }
        try {
            // The command's own exception arrives wrapped in InvocationTargetException, hence
            // getCause below.
            run.invoke(this, name, parameters, fromWebView);
        } catch (InvocationTargetException e) {
            Logger.error(TAG, "command '" + name + "' failed", e.getCause());
            report("the command '" + name + "' failed: " + e.getCause());
        } catch (IllegalAccessException e) {
            report("the command '" + name + "' cannot be called: " + e);
        }
    }

    /**
     * Checks present values against a spec: a Class (JSON numbers given as another Number become
     * Double), a nested map spec for an object, a one-element list spec for every element of a list.
     * Keys may carry "+" (optional) or "!"; absent keys and keys the spec does not list pass, the
     * commands check those themselves. Returns what is wrong, or null.
     */
    private static String checkParameters(Object spec, Map<String, Object> values, String path) {
        if (!(spec instanceof Map)) {
            return null;
        }
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) spec).entrySet()) {
            // Only one leading "+" or "!" is stripped, so "+title" and "!title" both check
            // "title".
            String key = String.valueOf(entry.getKey()).replaceFirst("^[+!]", "");
            Object value = values.get(key);
            // A key that is absent and a key holding null both pass.
            if (value == null) {
                continue;
            }
            // Example: an Integer 3 under Double.class becomes 3.0 and is stored back. This
            // applies to map entries only; list elements are checked as they are.
            if (entry.getValue() == Double.class && value instanceof Number && !(value instanceof Double)) {
                value = ((Number) value).doubleValue();
                values.put(key, value);
            }
            // Checking stops at the first wrong value; which one is reported follows the spec
            // map's iteration order.
            String wrong = checkValue(entry.getValue(), value, path + key);
            if (wrong != null) {
                return wrong;
            }
        }
        return null;
    }

    private static String checkValue(Object spec, Object value, String path) {
        if (spec instanceof Class) {
            return ((Class<?>) spec).isInstance(value) ? null
                    : "parameter '" + path + "' should be a " + ((Class<?>) spec).getSimpleName() + " but is " + value;
        }
        if (spec instanceof Map) {
            return value instanceof Map ? checkParameters(spec, (Map<String, Object>) value, path + ".")
                    : "parameter '" + path + "' should be an object but is " + value;
        }
        if (spec instanceof List) {
            if (!(value instanceof List)) {
                return "parameter '" + path + "' should be a list but is " + value;
            }
            // An empty list spec accepts any list. Otherwise every element is checked against the
            // first spec element, with paths like "items[].name".
            if (((List<?>) spec).isEmpty()) {
                return null;
            }
            for (Object element : (List<?>) value) {
                String wrong = checkValue(((List<?>) spec).get(0), element, path + "[]");
                if (wrong != null) {
                    return wrong;
                }
            }
        }
        // A spec that is no Class, map or list accepts any value.
        return null;
    }

    /** Runs the commands on the main thread after the given number of seconds. */
    protected void performCommandsAfterDelay(final SGWebView fromWebView, final List commands, Double delaySeconds) {
        // Example: 1.5 s gives 1500 ms; a negative delay becomes 0 ms. The commands run on the
        // main looper whatever thread posts them.
        long delayMillis = Math.max(0L, Math.round(delaySeconds * 1000));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                performCommands(commands, fromWebView);
            }
        }, delayMillis);
    }

    /** Reports a command error to the app's error reporter (or the log before there is an app). */
    protected static void report(String message) {
        // Falls back to the log while there is no app container or no reporter yet.
        if (AppContainer.instance != null && AppContainer.instance.errorReporter != null) {
            AppContainer.instance.errorReporter.report(TAG + ": " + message);
        } else {
            Logger.error(TAG, message);
        }
    }
}
