/*
 * Tests the server command channel end to end: setUp starts a local backend, points
 * AppConfig.apiUrl at it and builds the dispatcher and the ActionController sender through the
 * same factories and providers the app's component uses. SGActivityAbstract.appComponent is
 * replaced so that every command list the server answers with goes to a recorder into delivered,
 * and data-request outcomes arrive in dataAnswers as "serial code". Tests send through sender or
 * dispatcher, then poll with await until the backend's received commands or the recorded answers
 * show the result. Retries, timeouts, device id and cookie handling and the error dialog queue are
 * checked the same way. tearDown closes the backend and resets the static state setUp changed.
 */
package com.telbero.android.lib.core.request.apiconnection.new_engine;

import static com.telbero.android.app.AppStart.await;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.webkit.CookieManager;

import com.telbero.android.app.AppStart;
import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.controller.action.ActionController;
import com.telbero.android.lib.controller.activity.ActivityLauncher;
import com.telbero.android.lib.controller.activity.DefaultActivityResultRegistry;
import com.telbero.android.lib.controller.ads.AdController;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandlerFactory;
import com.telbero.android.lib.controller.cmdhandler.SGCommandHandler_2_0;
import com.telbero.android.lib.controller.deeplink.PageProbe;
import com.telbero.android.lib.controller.resourcemonitor.ResourceMonitor;
import com.telbero.android.lib.core.request.apiconnection.new_engine.ApiConstants.EngineEvent;
import com.telbero.android.lib.core.request.apiconnection.new_engine.commands.CommandRequest;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestDispatcher;
import com.telbero.android.lib.core.request.apiconnection.new_engine.dispatch.RequestHelper;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.EngineCallback;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley.ApiRequest;
import com.telbero.android.lib.core.request.apiconnection.new_engine.engine.volley.VolleyNetwork;
import com.telbero.android.lib.core.request.apiconnection.new_engine.httpstack.HttpStack;
import com.telbero.android.lib.core.request.apiconnection.new_engine.startup.ReadyListener;
import com.telbero.android.lib.di.AppComponent;
import com.telbero.android.lib.di.TelberoComponent;
import com.telbero.android.lib.di.module.app.ActionControllerFactory;
import com.telbero.android.lib.di.module.app.EngineCallbackFactory;
import com.telbero.android.lib.di.module.app.ReadyListenerFactory;
import com.telbero.android.lib.di.module.app.RequestDispatcherFactory;
import com.telbero.android.lib.di.module.app.RequestEngineFactory;
import com.telbero.android.lib.model.commands.server.SGappStart;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.backend.BackendStandIn;
import com.telbero.backend.BackendStandIn.Received;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The server command channel as the DI joins it (ServerCommandSender, RequestDispatcher, the Volley
 * engine, HttpStack over the app's OkHttp client and cookie jar) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerChannelTest {

    /**
     * Records each successfully answered command by name; failNext and stallNext shape its next
     * answers, and posts() counts every post, failed ones included.
     */
    private BackendStandIn server;
    private AppComponent app;
    private Activity activity;
    private RequestDispatcher dispatcher;
    private ActionController sender;
    /** What reached the data-request sink: serial and code. */
    private final List<String> dataAnswers = Collections.synchronizedList(new ArrayList<String>());
    /** The command lists the server's collections delivered. */
    private final List<List<Map<String, Object>>> delivered = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendStandIn.start();
        // Static config: every engine built afterwards posts to this backend.
        AppConfig.apiUrl = server.apiUrl();
        // Cleared so the first request carries no sg-device-id header; the device-id test depends
        // on it.
        AppConfig.deviceId = null;
        app = SGAbstractApplication.getInstance().appComponent;
        join();
        // the server's collections are delivered to the command handlers: recorded here (their run
        // is the command handlers' part)
        final SGCommandHandler recorder = new SGCommandHandler_2_0() {
            @Override
            public void performCommands(List<Map<String, Object>> commands, SGWebView fromWebView) {
                delivered.add(commands);
            }
        };
        final Map<String, Provider<SGCommandHandler>> handlers = new HashMap<>();
        // Both versions resolve to the same recorder, so the version a collection names does not
        // change where it lands.
        handlers.put("1.0", () -> recorder);
        handlers.put("2.0", () -> recorder);
        // Static: the activities' command handler lookup now goes to the recorder map; tearDown
        // sets it back to null.
        SGActivityAbstract.appComponent = new TelberoComponent() {
            @Override
            public void injectMembers(SGActivityAbstract activity) {
            }

            @Override
            public SGCommandHandlerFactory getCommandHandlerFactory() {
                return new SGCommandHandlerFactory(handlers);
            }
        };
    }

    /** Joins the channel the way DaggerTelberoComponent does. */
    private void join() {
        // A fresh activity for the launcher and the ready listener; join() runs again in the
        // timeout test so a new engine is built after the HTTP client changes.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ActivityLauncher launcher = new ActivityLauncher(activity, new DefaultActivityResultRegistry());
        // Success and error both go into dataAnswers as "serial status", so a test can await one
        // string either way.
        final AdController ads = new AdController() {
            @Override
            public void handleResponse(String serial, int status, String body, String bodyContentType) {
                dataAnswers.add(serial + " " + status);
            }

            @Override
            public void onDataRequestError(String serial, int code, String body, String bodyContentType) {
                dataAnswers.add(serial + " " + code);
            }
        };
        // The engine takes its HTTP client through the app's client factory provider, so changes
        // to that factory's client show in engines built later.
        final EngineCallback engine = EngineCallbackFactory.create(() -> "key", app::getContext, app::getHttpClientFactory).get();
        final RequestHelper helper = RequestEngineFactory.create(() -> null, () -> ads, app::getAppEventRecorder, app::getEventLogger).get();
        final ReadyListener ready = ReadyListenerFactory.create(() -> launcher, () -> activity, app::getNetworkHelper).get();
        // Assembled in dependency order: engine, helper and ready listener first, then the
        // dispatcher, then the sender on top of it.
        dispatcher = RequestDispatcherFactory.create(() -> engine, () -> launcher, app::getCacheSettings, () -> helper,
                () -> ready, app::getEventLogger).get();
        sender = ActionControllerFactory.create(() -> dispatcher, app::getCacheSettings, app::getCache, app::getContext,
                ResourceMonitor::new).get();
    }

    @After
    public void tearDown() {
        server.close();
        SGActivityAbstract.appComponent = null;
        AppConfig.deviceId = null;
    }

    /**
     * Waits until at least count commands of that name have arrived and returns the count-th one,
     * 1-based: count 2 gives index 1.
     */
    private Received awaitCommand(String name, int count) throws InterruptedException {
        await(() -> server.received(name).size() >= count);
        return server.received(name).get(count - 1);
    }

    @Test
    public void appStartIsAnsweredWithTheBootAppCollection() throws Exception {
        // Built with client version "3.1", which the boot app identifier checked below includes.
        SGappStart appStart = new SGappStart(AppConfig.shopNumber, AppConfig.appId, "3.1", AppConfig.codebase, "session-1", null);
        // Goes to the dispatcher directly with the APP_START event: one command JSON, no
        // variables, API version "2.0".
        dispatcher.sendRequest(EngineEvent.APP_START, new CommandRequest(Collections.singletonList(appStart.toJsonObject()),
                new HashMap<String, String>(), "2.0"));
        // The answer's command list reaches the recorder asynchronously, so wait for it before
        // reading delivered.
        await(() -> !delivered.isEmpty());

        Received request = server.received("appStart").get(0);
        assertEquals(AppConfig.appId, request.p.get("appId"));
        assertEquals("session-1", request.p.get("sessionId"));
        assertEquals("2.0", request.version);
        assertEquals(AppConfig.codebase, request.httpHeaders.get("sg-api-codebase"));
        // The channel sends the codebase and an accept-version header with each request.
        assertEquals("~1", request.httpHeaders.get("accept-version"));
        Map<String, Object> bootApp = delivered.get(0).get(0);
        assertEquals("bootApp", bootApp.get("c"));
        // The identifier joins appId, client version and codebase, e.g. "boot-" + appId + "-3.1-"
        // + codebase.
        assertEquals("boot-" + AppConfig.appId + "-3.1-" + AppConfig.codebase, ((Map<?, ?>) bootApp.get("p")).get("identifier"));
    }

    @Test
    public void everyCommandReachesTheServerWithItsParameters() throws Exception {
        sender.sendGetPage("/home", true);
        sender.sendDataRequest("4:9", "/api/cart", "POST", "token");
        sender.sendSetPushToken("push-token");
        sender.sendSetLocation(false, 52.5, 13.4, 5f);
        sender.sendOpenDeepLink("https://shop/x", 3, "intent", true);
        sender.sendOpenPushNotification("push-1", "{\"a\":1}");
        Map<String, Object> rpc = new HashMap<>();
        rpc.put("functionName", "f");
        rpc.put("target", Collections.singletonMap("plugin", "p"));
        sender.sendRemotePluginProcedureCall(rpc);
        sender.sendRemoteWidgetProcedureCallResponse(Collections.<String, Object>singletonMap("result", "ok"));
        sender.sendPipelineRequest(Collections.<String, Object>singletonMap("serial", "s-5"));
        sender.sendAppPermissionsResponse(Collections.singletonMap("location", "granted"));
        // Ten sends above, so waiting for exactly ten received commands means all were answered.
        await(() -> server.received().size() == 10);

        assertEquals("/home", awaitCommand("getPage", 1).p.get("path"));
        assertEquals(true, awaitCommand("getPage", 1).p.get("force"));
        Received data = awaitCommand("dataRequest", 1);
        assertEquals("4:9 /api/cart POST token", data.p.get("serial") + " " + data.p.get("path") + " " + data.p.get("method") + " " + data.p.get("accessToken"));
        assertEquals("push-token", awaitCommand("setPushToken", 1).p.get("pushToken"));
        Received location = awaitCommand("setLocation", 1);
        assertEquals("false 52.5 13.4 5.0", location.p.get("restricted") + " " + location.p.get("latitude") + " " + location.p.get("longitude") + " " + location.p.get("horizontalAccuracy"));
        Received link = awaitCommand("openDeepLink", 1);
        // Mode 3 prints as "3.0" on the server side, so it holds the number as a double.
        assertEquals("https://shop/x 3.0 intent true", link.p.get("url") + " " + link.p.get("mode") + " " + link.p.get("type") + " " + link.p.get("popToFirstPage"));
        assertEquals("push-1", awaitCommand("openPushNotification", 1).p.get("pushId"));
        assertEquals("{\"a\":1}", awaitCommand("openPushNotification", 1).p.get("payload"));
        assertEquals("f", awaitCommand("remotePluginProcedureCall", 1).p.get("functionName"));
        assertEquals("ok", awaitCommand("remoteWidgetProcedureCallResponse", 1).p.get("result"));
        assertEquals("s-5", awaitCommand("pipelineRequest", 1).p.get("serial"));
        // sendAppPermissionsResponse arrives under the command name getAppPermissionsResponse.
        assertEquals("granted", awaitCommand("getAppPermissionsResponse", 1).p.get("location"));
        // the data request's answer comes back for its serial
        await(() -> delivered.stream().flatMap(List::stream).anyMatch(c -> "dataResponse".equals(c.get("c"))
                && "4:9".equals(((Map<?, ?>) c.get("p")).get("serial"))));
    }

    @Test
    public void aPagesPipelineRequestIsAnsweredOrFailsBackToThePage() throws Exception {
        // Starts the app ready for a page; try-with-resources closes it at the end.
        try (AppStart started = PageProbe.launchReady()) {
            PageProbe page = PageProbe.listening(started.activity, "pipelineResponse");
            page.run("sendPipelineRequest", map("serial", "p1", "pipeline", "cart.total", "input", map("items", 2.0)));
            assertTrue(started.idleUntil(() -> !page.events("pipelineResponse").isEmpty(), 15000));
            assertEquals("cart.total", started.backend.received("pipelineRequest").get(0).p.get("pipeline"));
            JSONObject answer = page.last("pipelineResponse");
            assertEquals("p1", answer.getString("serial"));
            // The output echoes the input: items 2.0 reads back as int 2.
            assertEquals(2, answer.getJSONObject("output").getJSONObject("input").getInt("items"));

            // Only the next answer fails with 500; the page gets it back as an error on serial p2.
            started.backend.failNext(500, 1);
            page.run("sendPipelineRequest", map("serial", "p2"));
            assertTrue(started.idleUntil(() -> page.events("pipelineResponse").size() == 2, 15000));
            JSONObject failed = page.last("pipelineResponse");
            assertEquals("p2", failed.getString("serial"));
            assertEquals(500, failed.getJSONObject("error").getInt("code"));
            // Lets pending work finish; one received pipelineRequest means the failed one was not
            // sent again.
            started.idle();
            assertEquals("not resent", 1, started.backend.received("pipelineRequest").size());
        }
    }

    @Test
    public void deviceIdAndCookiesFromTheServerAreKeptAndSentBack() throws Exception {
        sender.sendSetPushToken("t1");
        Received first = awaitCommand("setPushToken", 1);
        assertNull(first.httpHeaders.get("sg-device-id"));
        // The server's answer sets the device id; the sender waits for it before the second
        // request.
        await(() -> "device-1".equals(AppConfig.deviceId));

        sender.sendSetPushToken("t2");
        Received second = awaitCommand("setPushToken", 2);
        assertEquals("device-1", second.httpHeaders.get("sg-device-id"));
        assertEquals("device-1", second.variables.get("did"));
        // The device id is also kept as cache variable "did" in context "null" and sent as the
        // sg_session cookie.
        assertEquals("device-1", app.getCacheSettings().getEntry("did", "null").value);
        assertTrue(second.httpHeaders.get("cookie").startsWith("sg_session=device-1"));

        // Copies the client's cookies into the WebView CookieManager for the backend's host.
        app.getCookieSyncer().syncCookies(new SGWebView(activity));
        assertTrue(CookieManager.getInstance().getCookie("http://127.0.0.1/").contains("sg_session=device-1"));
    }

    @Test
    public void serverErrorsAreRetriedForNormalRequestsOnly() throws Exception {
        // Two 503s then success: three posts, one recorded getPage, so normal requests are
        // retried.
        server.failNext(503, 2);
        sender.sendGetPage("/retry", false);
        awaitCommand("getPage", 1);
        assertEquals(3, server.posts());

        // A data request failing with 500 is not retried: posts goes from 3 to 4, nothing is
        // recorded and the sink gets "1:2 500".
        server.failNext(500, 1);
        sender.sendDataRequest("1:2", "/d", "GET", null);
        await(() -> dataAnswers.contains("1:2 500"));
        assertEquals(4, server.posts());
        assertEquals(0, server.received("dataRequest").size());
    }

    @Test
    public void everyAnswerOfARetriedRequestIsClosed() throws Exception {
        final List<String> closed = new ArrayList<>();
        // Answers the first two attempts with 503 and bodies "busy 1", "busy 2", the third with
        // 200 and "{}"; closing a body records its text.
        final HttpStack stack = new HttpStack(null) {
            int attempts;

            @Override
            public Response performRequest(byte[] body, Map<String, String> headers) {
                final String answer = ++attempts < 3 ? "busy " + attempts : "{}";
                final ResponseBody content = ResponseBody.create(null, -1, Okio.buffer(new ForwardingSource(new Buffer().writeUtf8(answer)) {
                    @Override
                    public void close() {
                        closed.add(answer);
                    }
                }));
                return new Response.Builder().request(new Request.Builder().url(AppConfig.apiUrl).build()).protocol(Protocol.HTTP_1_1)
                        .code(attempts < 3 ? 503 : 200).message("").body(content).build();
            }
        };
        // The retried request must close each of the three answers, including the two discarded
        // ones.
        new VolleyNetwork(stack).performRequest(new ApiRequest(null, "getPage", "{}", null, null, true));
        assertTrue(closed.toString(), closed.containsAll(Arrays.asList("busy 1", "busy 2", "{}")));
    }

    @Test
    public void timeoutsAreReportedAsMinus999AndOtherFailuresAsMinus1000() throws Exception {
        // A 300 ms read timeout, shorter than the 1500 ms stall below, so the stalled data request
        // times out and is reported as -999.
        app.getHttpClientFactory().httpClient = app.getHttpClientFactory().httpClient.newBuilder()
                .readTimeout(300, TimeUnit.MILLISECONDS).build();
        join();
        server.stallNext(1500, 1);
        sender.sendDataRequest("1:1", "/slow", "GET", null);
        await(() -> dataAnswers.contains("1:1 -999"));

        // With the backend closed the connection fails, which is reported as -1000.
        server.close();
        sender.sendDataRequest("1:2", "/gone", "GET", null);
        await(() -> dataAnswers.contains("1:2 -1000"));
    }

    @Test
    public void aFailedRequestShowsTheDialogQueuesAndIsResentAfterOk() throws Exception {
        // A 404 on getPage shows the error dialog; the next request waits in a queue, so only one
        // post was made.
        server.failNext(404, 1);
        sender.sendGetPage("/a", false);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        sender.sendGetPage("/b", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("queued while the error view is shown", 1, server.posts());

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The positive button resends the failed and the queued request together.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> server.received("getPage").size() == 2);
        // both are resent at once, on the engine's several network threads: they arrive in any order
        Set<Object> resent = new HashSet<>();
        for (Received r : server.received("getPage")) {
            resent.add(r.p.get("path"));
        }
        assertEquals(new HashSet<>(Arrays.asList("/a", "/b")), resent);

        // the next failure shows the dialog again
        ShadowAlertDialog.reset();
        server.failNext(404, 1);
        sender.sendGetPage("/c", false);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
