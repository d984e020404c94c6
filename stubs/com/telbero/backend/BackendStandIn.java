/*
 * Stand-in for the app's backend (the telbero app server, which can't be had): a small server on
 * the JDK's com.sun.net.httpserver, on a loopback port. Its command endpoint (the API address,
 * AppConfig.apiUrl = apiUrl()) takes the app's request body {"ver", "headers", "cmds": [{"c", "p"}]}
 * and answers each command with the command collection the app's handlers expect back, computed
 * from the request (nothing canned). Other areas add their own endpoints with addContext(..).
 */
package com.telbero.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendStandIn implements Closeable {

    /** Computes the answer to one command: the commands to send back (each {"c", "p"}). */
    public interface CommandAnswer {
        List<Map<String, Object>> answer(Map<String, Object> p, Received request);
    }

    /** One command the app posted. */
    public static final class Received {
        public final String command;
        public final Map<String, Object> p;
        /** The request's HTTP headers, names in lower case. */
        public final Map<String, String> httpHeaders;
        /** The body's "headers" (the app's stored variables). */
        public final Map<String, Object> variables;
        public final String version;

        Received(String command, Map<String, Object> p, Map<String, String> httpHeaders,
                 Map<String, Object> variables, String version) {
            this.command = command;
            this.p = p;
            this.httpHeaders = httpHeaders;
            this.variables = variables;
            this.version = version;
        }

        @Override
        public String toString() {
            return command + " " + p;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    private final Map<String, CommandAnswer> answers = new ConcurrentHashMap<>();
    private final Map<String, String> versions = new ConcurrentHashMap<>();
    private final AtomicInteger deviceCounter = new AtomicInteger();
    private final AtomicInteger posts = new AtomicInteger();
    private volatile int failStatus;
    private volatile int failCount;
    private volatile long stallMillis;
    private volatile int stallCount;
    private volatile boolean renewSession;

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                handleCommands(exchange);
            }
        });
        installDefaultAnswers();
    }

    /** Starts a stand-in on a free loopback port. */
    public static BackendStandIn start() throws IOException {
        BackendStandIn standIn = new BackendStandIn();
        standIn.server.start();
        return standIn;
    }

    /** The API address to set as AppConfig.apiUrl: {@code http://127.0.0.1:<port>/}. */
    public String apiUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    /**
     * Adds an endpoint of another area (e.g. "/report/log"); the longest matching path wins, "/" is
     * the command endpoint.
     */
    public void addContext(String path, HttpHandler handler) {
        server.createContext(path, handler);
    }

    /** Sets (or replaces) the answer to a command, run on the given handler version. */
    public void answer(String command, String handlerVersion, CommandAnswer answer) {
        answers.put(command, answer);
        versions.put(command, handlerVersion);
    }

    /** The next {@code times} command requests fail with this HTTP status and an empty body. */
    public void failNext(int status, int times) {
        failStatus = status;
        failCount = times;
    }

    /** The next {@code times} command requests are answered only after {@code millis}. */
    public void stallNext(long millis, int times) {
        stallMillis = millis;
        stallCount = times;
    }

    /** The next answer starts a new session: it sets a new session cookie, whatever cookie the app sends. */
    public void renewSession() {
        renewSession = true;
    }

    /** How many requests reached the command endpoint (failed ones included). */
    public int posts() {
        return posts.get();
    }

    /** All commands received so far, in order. */
    public List<Received> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The commands of that name received so far. */
    public List<Received> received(String command) {
        List<Received> result = new ArrayList<>();
        for (Received r : received()) {
            if (r.command.equals(command)) {
                result.add(r);
            }
        }
        return result;
    }

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------

    private void handleCommands(HttpExchange exchange) throws IOException {
        try {
            byte[] requestBody = exchange.getRequestBody().readAllBytes();
            if (!"/".equals(exchange.getRequestURI().getPath())) {
                // a path no endpoint was added for (e.g. the report endpoints, see addContext)
                send(exchange, 404, new byte[0]);
                return;
            }
            posts.incrementAndGet();
            synchronized (this) {
                if (stallCount > 0) {
                    stallCount--;
                    sleep(stallMillis);
                }
                if (failCount > 0) {
                    failCount--;
                    send(exchange, failStatus, new byte[0]);
                    return;
                }
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, new byte[0]);
                return;
            }
            Map<String, Object> request = GSON.fromJson(new String(requestBody, StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
            Map<String, String> httpHeaders = new HashMap<>();
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                httpHeaders.put(header.getKey().toLowerCase(), header.getValue().get(0));
            }
            // the device id: the one the app sends, or a new one the server hands out
            String deviceId = httpHeaders.get("sg-device-id");
            if (deviceId == null) {
                deviceId = "device-" + deviceCounter.incrementAndGet();
            }
            exchange.getResponseHeaders().add("sg-device-id", deviceId);
            String cookie = httpHeaders.get("cookie");
            if (renewSession || cookie == null || !cookie.contains("sg_session=")) {
                // a new session: its cookie is sent back by the app's cookie jar on later requests
                renewSession = false;
                exchange.getResponseHeaders().add("Set-Cookie", "sg_session=" + deviceId + "-" + posts.get() + "; Path=/");
            }

            List<Map<String, Object>> answerCommands = new ArrayList<>();
            String answerVersion = "1.0";
            for (Object c : (List<?>) request.get("cmds")) {
                @SuppressWarnings("unchecked")
                Map<String, Object> command = (Map<String, Object>) c;
                String name = (String) command.get("c");
                @SuppressWarnings("unchecked")
                Map<String, Object> p = command.get("p") != null ? (Map<String, Object>) command.get("p") : new HashMap<String, Object>();
                @SuppressWarnings("unchecked")
                Map<String, Object> variables = (Map<String, Object>) request.get("headers");
                Received r = new Received(name, p, httpHeaders, variables, (String) request.get("ver"));
                received.add(r);
                CommandAnswer answer = answers.get(name);
                if (answer == null) {
                    send(exchange, 400, ("unknown command " + name).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                answerCommands.addAll(answer.answer(p, r));
                answerVersion = max(answerVersion, versions.get(name));
            }
            Map<String, Object> collection = new LinkedHashMap<>();
            collection.put("ver", answerVersion);
            collection.put("cmds", answerCommands);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, GSON.toJson(collection).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void installDefaultAnswers() {
        // appStart -> bootApp: identifier from what the app sent; the boot commands store it in a
        // variable, open the shop's start page ("/shop/<appId>", fetched with getPage) and end the
        // splash screen. An app whose last boot (lastIdentifier) is this one has run it from its
        // cache already and gets no new boot.
        answer("appStart", "2.0", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                String identifier = "boot-" + p.get("appId") + "-" + p.get("version") + "-" + p.get("codebase");
                if (identifier.equals(p.get("lastIdentifier"))) {
                    return new ArrayList<>();
                }
                List<Map<String, Object>> bootCommands = new ArrayList<>();
                bootCommands.add(command("setVariable", map("name", "lastBoot", "value", identifier)));
                bootCommands.add(command("openPage", map("src", "/shop/" + p.get("appId"))));
                bootCommands.add(command("hideSplashScreen", map()));
                return list(command("bootApp", map("identifier", identifier, "cmds", bootCommands)));
            }
        });
        // getPage -> setPage with content made from the requested path (2.0's setPage also hands
        // the page to the web views waiting for it)
        answer("getPage", "2.0", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                String path = String.valueOf(p.get("path"));
                String content = "<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>";
                return list(command("setPage", map("pageId", path, "content", content,
                        "baseUrl", apiUrl() + path.replaceFirst("^/", ""), "maxAge", 3600)));
            }
        });
        // dataRequest -> dataResponse for the serial, the body describing the request
        answer("dataRequest", "1.0", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                String body = GSON.toJson(map("path", p.get("path"), "method", p.get("method")));
                return list(command("dataResponse", map("serial", p.get("serial"), "status", 200,
                        "body", body, "bodyContentType", "application/json")));
            }
        });
        // openDeepLink -> deepLinkResponse + deepLinkResponseFinished for the link serial (mode)
        answer("openDeepLink", "1.2", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                Object linkSerial = p.get("mode");
                List<Map<String, Object>> cmds = list(command("setVariable", map("name", "lastDeepLink", "value", p.get("url"))));
                return list(command("deepLinkResponse", map("linkSerial", linkSerial, "cmds", cmds)),
                        command("deepLinkResponseFinished", map("linkSerial", linkSerial)));
            }
        });
        // openPushNotification -> pushNotificationResponse + ...Finished for the push id
        answer("openPushNotification", "1.0", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                Object id = p.get("pushId");
                List<Map<String, Object>> cmds = list(command("setVariable", map("name", "lastPush", "value", id)));
                return list(command("pushNotificationResponse", map("notificationId", id, "cmds", cmds)),
                        command("pushNotificationResponseFinished", map("notificationId", id)));
            }
        });
        // remotePluginProcedureCall -> its response back to the caller (source and target swapped),
        // the result naming the function and its params
        answer("remotePluginProcedureCall", "4.0", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                List<Object> result = new ArrayList<>();
                result.add(p.get("functionName"));
                result.add(p.get("params"));
                return list(command("remotePluginProcedureCallResponse", map("source", p.get("target"),
                        "target", p.get("source"), "result", result)));
            }
        });
        // pipelineRequest -> pipelineResponse for the serial, echoing the request's parameters
        answer("pipelineRequest", "15.0", new CommandAnswer() {
            @Override
            public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                Map<String, Object> output = new LinkedHashMap<>(p);
                output.remove("serial");
                return list(command("pipelineResponse", map("serial", p.get("serial"), "output", output)));
            }
        });
        // commands the server only takes note of
        for (String name : new String[]{"setPushToken", "setLocation", "remoteWidgetProcedureCallResponse",
                "getAppPermissionsResponse"}) {
            answer(name, "1.0", new CommandAnswer() {
                @Override
                public List<Map<String, Object>> answer(Map<String, Object> p, Received request) {
                    return new ArrayList<>();
                }
            });
        }
    }

    public static Map<String, Object> command(String name, Map<String, Object> p) {
        Map<String, Object> command = new LinkedHashMap<>();
        command.put("c", name);
        command.put("p", p);
        return command;
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SafeVarargs
    private static List<Map<String, Object>> list(Map<String, Object>... commands) {
        List<Map<String, Object>> list = new ArrayList<>();
        Collections.addAll(list, commands);
        return list;
    }

    private static String max(String a, String b) {
        return Double.parseDouble(a) >= Double.parseDouble(b) ? a : b;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }


    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = exchange.getResponseBody();
            out.write(body);
        }
        exchange.close();
    }
}
