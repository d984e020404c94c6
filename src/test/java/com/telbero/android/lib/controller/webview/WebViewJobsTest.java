/*
 * Exercises the launched app's web views: commands sent through the JavaScript interface or sgcmd:
 * links, origin checks on which pages may send them, other links turned into intents, loads held
 * while a page loads, cookies, the navigation stack and back handling, the navigation bar,
 * pull-to-refresh, scrolling, and page events. A Robolectric shadow installed for every WebView
 * records each evaluated script and each touch action, so a test can tell which events and touches
 * reached a page. An error reporter set before each test collects reported errors. Helpers open
 * pages, run command strings and simulate a finished load with its callback.
 */
package com.telbero.android.lib.controller.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.controller.logger.remote.ErrorSink;
import com.telbero.android.lib.controller.logger.remote.event.EventLogger;
import com.telbero.android.lib.controller.navigation.NavigationStack;
import com.telbero.android.lib.controller.view.ViewControllerImpl;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.custom.container.SGSwipeToRefreshContainer;
import com.telbero.android.lib.view.custom.navigationstack.SGMainViewContainer;
import com.telbero.backend.BackendStandIn;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/**
 * The page -> app channel (JS bridge, sgcmd: and other links), deferred content, the
 * navigation stack, the navigation bar and pull-to-refresh, and page events; run on the started app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebViewJobsTest.PageShadow.class)
public class WebViewJobsTest {

    /** The page side of a web view: keeps every script the app runs in it. */
    @Implements(WebView.class)
    public static class PageShadow extends ShadowWebView {
        /**
         * Every script passed to evaluateJavascript, in call order; got() scans it for event
         * calls.
         */
        final List<String> scripts = new ArrayList<>();
        /**
         * Action codes of the touches that reached the web view's own onTouchEvent.
         */
        final List<Integer> touches = new ArrayList<>();
        /**
         * Callback of the latest evaluateJavascript call, answered by pageLoaded to simulate the
         * page's reply.
         */
        ValueCallback<String> lastCallback;

        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
            lastCallback = callback;
            // Still delegates, so the base shadow keeps recording its own state.
            super.evaluateJavascript(script, callback);
        }

        @Implementation(methodName = "onTouchEvent")
        protected boolean touch(MotionEvent event) {
            touches.add(event.getAction());
            // Returning false reports the touch as not consumed; the shadow only records its
            // action.
            return false;
        }
    }

    private AppStart app;
    private final List<String> errors = new ArrayList<>();

    @Before
    public void start() throws Exception {
        app = AppStart.launch();
        // Swaps the container's error reporter for one that stores each error message so tests can
        // count them; log messages are dropped.
        AppContainer.instance.errorReporter = new EventLogger(new ErrorSink() {
            @Override public void reportError(String message) { errors.add(message); }
            @Override public void reportLog(String message) { }
        });
    }

    @After
    public void stop() {
        app.close();
    }

    private NavigationStack stack() {
        // The cast assumes the activity's view controller is a ViewControllerImpl.
        return ((ViewControllerImpl) app.activity.viewController).getCurrentStack();
    }

    private SGWebView openPage(String src) {
        // Idling after openPage lets the push finish before the top container's main web view is
        // read.
        app.activity.viewController.openPage(null, src, null, src, null, null, null, false, false);
        app.idle();
        return stack().getTopContainer().getMainWebView();
    }

    private void js(SGWebView page, String commands, String version) {
        // Runs a JSON command array as if the page's script had sent it for the given version,
        // then idles so the work it queues runs.
        page.javascriptInterface.dispatchCommandsStringForVersion(commands, version);
        app.idle();
    }

    private static PageShadow page(SGWebView webView) {
        return Shadow.extract(webView);
    }

    /** the engine finished the page and its lib answers that it is there */
    private void pageLoaded(SGWebView webView, boolean libDefined) {
        // The callback answered here is the one from the latest evaluated script; it receives
        // "true" or "false" as the page's reply about its lib.
        webView.loadTracker.onPageFinished(webView, "http://app.test/page");
        page(webView).lastCallback.onReceiveValue(String.valueOf(libDefined));
        app.idle();
    }

    private static boolean got(SGWebView webView, String event) {
        for (String script : page(webView).scripts) {
            // The match includes the closing quote after the event name, so an event whose name
            // merely begins with it does not count.
            if (script.contains("__call(\"" + event + "\"")) return true;
        }
        return false;
    }

    @Test
    public void pageCommandsRunOnTheirVersionWithTheCallingWebView() {
        SGWebView webView = openPage("/home");
        // registerEvents at version 1.0 must record this very web view as a listener of
        // cartChanged.
        js(webView, "[{\"c\":\"registerEvents\",\"p\":{\"events\":[\"cartChanged\"]}}]", "1.0");
        assertTrue(app.activity.controllerSet.eventBridge.registeredWebViews.get("cartChanged").contains(webView));

        // an sgcmd: link runs its collection (version 4.0 here) with the web view
        String link = "sgcmd:" + android.net.Uri.encode("{\"ver\":\"4.0\",\"cmds\":[{\"c\":\"remotePluginProcedureCall\",\"p\":"
                + "{\"source\":{\"widget\":\"w\"},\"target\":{\"plugin\":\"pay\"},\"functionName\":\"sum\",\"params\":[1,2]}}]}");
        // true means the app took the link over instead of the web view loading it.
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView, link));
        // The plugin call reaches the backend asynchronously, so the test idles until it arrives,
        // for at most 5000 ms.
        app.idleUntil(() -> !app.backend.received("remotePluginProcedureCall").isEmpty(), 5000);
        BackendStandIn.Received call = app.backend.received("remotePluginProcedureCall").get(0);
        // The source map gains a webview entry holding the calling view's unique id as a string,
        // beside the widget the page gave.
        assertEquals(String.valueOf(webView.getUniqueId()), ((java.util.Map<?, ?>) call.p.get("source")).get("webview"));

        // bad JSON is reported, not thrown
        js(webView, "[{\"c\":", "1.0");
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView, "sgcmd:{broken"));
        // Two errors: one from the truncated bridge array and one from the broken sgcmd: JSON, and
        // neither call threw.
        assertEquals(2, errors.size());
    }

    @Test
    public void onlyTheAppsOwnPagesReachTheApp() {
        SGWebView webView = openPage("/home");
        WebSettings settings = webView.getSettings();
        // File URLs may not reach other files or other origins, and mixed content runs in
        // compatibility mode.
        assertFalse(settings.getAllowFileAccessFromFileURLs() || settings.getAllowUniversalAccessFromFileURLs());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());

        // a site the page went to gets no commands run, by the bridge or by sgcmd: links
        String own = webView.loadTracker.lastBaseUrl;
        String register = "[{\"c\":\"registerEvents\",\"p\":{\"events\":[\"away\"]}}]";
        // After moving to another origin, the same registration through the bridge and through a
        // link must both be ignored, though the link is still taken over.
        webView.loadUrl("https://other.test/page");
        js(webView, register, "1.0");
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView,
                "sgcmd:" + android.net.Uri.encode("{\"ver\":\"1.0\",\"cmds\":" + register + "}")));
        assertFalse(app.activity.controllerSet.eventBridge.hasEventListener("away"));
        // a page of the content's own origin does
        webView.loadUrl(own + "more");
        // The same command from a URL built on the content's base registers the listener.
        js(webView, register, "1.0");
        assertTrue(app.activity.controllerSet.eventBridge.hasEventListener("away"));
    }

    @Test
    public void otherSchemesLeaveTheWebViewAsIntents() {
        SGWebView webView = openPage("/home");
        // Each taken-over link is expected to start an activity, read in turn with
        // getNextStartedActivity, which removes it from the shadow's queue.
        org.robolectric.shadows.ShadowActivity activity = shadowOf(app.activity);
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView, "mailto:shop@example.com"));
        assertEquals(Intent.ACTION_SENDTO, activity.getNextStartedActivity().getAction());

        // tel: without the call permission waits for it, then calls (the international "+" kept)
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView, "tel:+4930123"));
        // Without CALL_PHONE no call intent is started; the next intent may be null or some other
        // intent.
        Intent asked = activity.getNextStartedActivity();
        assertTrue(asked == null || !Intent.ACTION_CALL.equals(asked.getAction()));
        shadowOf(app.activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant arrives through onRequestPermissionsResult with request code 3, and the
        // waiting tel: link is then called with its number unchanged.
        app.activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = activity.getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+4930123", call.getDataString());
        // with the permission it calls at once
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView, "tel:030"));
        assertEquals(Intent.ACTION_CALL, activity.getNextStartedActivity().getAction());

        // An intent: link becomes an intent with the browsable category and no explicit component.
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView,
                "intent://scan/#Intent;scheme=zxing;package=com.example.scanner;end"));
        Intent intent = activity.getNextStartedActivity();
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertNull(intent.getComponent());
        // market: links open with ACTION_VIEW.
        assertTrue(webView.loadTracker.shouldOverrideUrlLoading(webView, "market://details?id=x"));
        assertEquals(Intent.ACTION_VIEW, activity.getNextStartedActivity().getAction());

        // Ordinary https links are not taken over and start no activity.
        assertFalse(webView.loadTracker.shouldOverrideUrlLoading(webView, "https://example.com/a"));
        assertNull(activity.getNextStartedActivity());
    }

    @Test
    public void contentWaitsWhileAPageLoads() {
        // A content web view made directly by the host, not pushed onto a stack.
        SGWebView webView = app.activity.controllerSet.webViewHost.createWebView("content", "/x");
        webView.loadDataWithBaseURL("http://a.test/", "<p>one</p>", "text/html", "utf-8", null);
        // The second load arrives while the first is still loading, so it is held; onPageFinished
        // then releases it, and lastBaseUrl follows it.
        webView.loadDataWithBaseURL("http://b.test/", "<p>two</p>", "text/html", "utf-8", null);
        assertEquals("<p>one</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        webView.onPageFinished();
        assertEquals("<p>two</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        assertEquals("http://b.test/", webView.loadTracker.lastBaseUrl);
        // With nothing loading, the third load goes through at once.
        webView.loadDataWithBaseURL("http://c.test/", "<p>three</p>", "text/html", "utf-8", null);
        assertEquals("<p>three</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
        // a destroyed web view loads nothing more
        webView.destroyWebView();
        // Destruction completes asynchronously, so deallocated is polled for up to 10 s;
        // afterwards the fourth load is dropped.
        assertTrue(app.idleUntil(() -> webView.deallocated, 10000));
        webView.loadDataWithBaseURL("http://d.test/", "<p>four</p>", "text/html", "utf-8", null);
        assertEquals("<p>three</p>", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void cookiesOfTheApiClientReachThePages() {
        // The base URL of the account page is where the API client's session cookie must be
        // readable.
        String pageUrl = shadowOf(openPage("/account")).getLastLoadDataWithBaseURL().baseUrl;
        String first = CookieManager.getInstance().getCookie(pageUrl);
        assertTrue(pageUrl + ": " + first, first != null && first.contains("sg_session=device-"));
        // an answer that opens no page changes the session cookie
        app.backend.renewSession();
        app.activity.controllerSet.actionController.sendSetPushToken("token");
        assertTrue(app.idleUntil(() -> !first.equals(CookieManager.getInstance().getCookie(pageUrl)), 5000));
        assertTrue(CookieManager.getInstance().getCookie(pageUrl).contains("sg_session=device-"));
    }

    @Test
    public void openPageCloseViewAndBack() {
        SGWebView root = openPage("/home");
        // Sizes below are compared with this base, not absolute counts, since the stack may hold
        // other containers after launch.
        int base = stack().size();
        pageLoaded(root, true);
        // openPage at 1.1 pushes a content web view for /product, and its loaded data is expected
        // to include the src.
        js(root, "[{\"c\":\"openPage\",\"p\":{\"src\":\"/product\",\"title\":\"Product\"}}]", "1.1");

        assertEquals(base + 1, stack().size());
        SGMainViewContainer top = stack().getTopContainer();
        SGWebView product = top.getMainWebView();
        assertEquals("content", product.getWebViewType());
        assertEquals("/product", product.getmSrc());
        // The content arrives asynchronously, so the test waits until some data has been loaded.
        assertTrue(app.idleUntil(() -> shadowOf(product).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(shadowOf(product).getLastLoadDataWithBaseURL().data.contains("/product"));
        assertTrue(got(root, "viewWillDisappear") && got(root, "viewDidDisappear"));
        // The appear events for the new page are checked only after pageLoaded reports it finished
        // with its lib defined.
        assertFalse(got(product, "viewDidAppear"));
        pageLoaded(product, true);
        assertTrue(got(product, "viewWillAppear") && got(product, "viewDidAppear"));

        // closeView pops the product container and detaches its web view, and the root gets
        // viewDidAppear again.
        js(product, "[{\"c\":\"closeView\",\"p\":{}}]", "1.0");
        assertEquals(base, stack().size());
        assertNull(product.getParent());
        assertTrue(got(root, "viewDidAppear"));

        // back: the page's web history first, then the stack
        js(root, "[{\"c\":\"openPage\",\"p\":{\"src\":\"/list\"}}]", "1.1");
        SGWebView list = stack().getTopContainer().getMainWebView();
        // Loading a second URL gives the list page web history, so the first back press goes back
        // in it and leaves the stack size unchanged.
        list.loadUrl("https://app.test/list?page=2");
        assertTrue(list.canGoBack());
        app.activity.onBackPressed();
        assertEquals(base + 1, stack().size());
        app.activity.onBackPressed();
        assertEquals(base, stack().size());
        assertSame(root, stack().getTopContainer().getMainWebView());
        // a tab's first page cannot be closed
        app.activity.viewController.openPage(null, "/solo", "other", null, null, null, null, false, false);
        NavigationStack other = ((ViewControllerImpl) app.activity.viewController).getStack("other");
        js(other.getTopContainer().getMainWebView(), "[{\"c\":\"closeView\",\"p\":{}}]", "1.0");
        assertEquals(1, other.size());
    }

    @Test
    public void navigationBarAndPullToRefresh() {
        SGWebView webView = openPage("/home");
        js(webView, "[{\"c\":\"showNavigationBar\",\"p\":{\"animation\":\"none\"}},{\"c\":\"setNavigationBarParams\",\"p\":"
                + "{\"title\":\"Cart\",\"navigationBarParams\":{\"backgroundColor\":\"#ff0000\"}}}]", "1.0");
        assertEquals("Cart", stack().getStackView().getNavigationBarContainer().getTitle());
        // After showNavigationBar with no animation, the stack reports a bar height of 48.
        assertEquals(48, stack().getNavigationBarHeight());

        // The web view's parent is its pull-to-refresh container.
        SGSwipeToRefreshContainer refresh = (SGSwipeToRefreshContainer) webView.getParent();
        js(webView, "[{\"c\":\"enablePullToRefresh\",\"p\":{\"enabled\":false}}]", "2.0");
        assertFalse(refresh.isEnabled());
        // A pull on a disabled container starts no refresh.
        pull(refresh);
        assertFalse(refresh.isRefreshing());
        js(webView, "[{\"c\":\"enablePullToRefresh\",\"p\":{\"enabled\":true}}]", "2.0");
        assertTrue(refresh.isEnabled());
        // the server can't set a page's bar
        AppStart.run("1.0", null, com.telbero.backend.BackendStandIn.command("setNavigationBarParams",
                com.telbero.backend.BackendStandIn.map("title", "x")));
        assertTrue(errors.get(errors.size() - 1).contains("can only be called from a WebView"));

        // with scrolling off the page gets taps but no drags
        js(webView, "[{\"c\":\"setScrollingEnabled\",\"p\":{\"enabled\":false}}]", "1.0");
        page(webView).touches.clear();
        pull(webView);
        assertEquals(java.util.Arrays.asList(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP), page(webView).touches);
        js(webView, "[{\"c\":\"setScrollingEnabled\",\"p\":{\"enabled\":true}}]", "1.0");
        pull(webView);
        // The list was not cleared after the first pull, so five is its two touches plus all three
        // of this pull.
        assertEquals(5, page(webView).touches.size());

        // a pull reloads the current content (asked for again, the answer replaces it)
        int asked = app.backend.received("getPage").size();
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        assertTrue(app.idleUntil(() -> app.backend.received("getPage").size() > asked, 5000));
        // A finished load, even with the lib answering false, ends the refresh.
        pageLoaded(webView, false);
        assertFalse(refresh.isRefreshing());
    }

    private static void pull(View view) {
        // One gesture from a single start time: down at y 10, a move to 300 after 50 ms and up at
        // 400 after 100 ms, a downward drag the tests use as a pull.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    @Test
    public void eventsReachTheRegisteredPages() {
        SGWebView first = openPage("/home");
        // The second page is pushed from the first at version 1.1; both are then loaded and
        // registered for cartChanged.
        js(first, "[{\"c\":\"openPage\",\"p\":{\"src\":\"/cart\"}}]", "1.1");
        SGWebView second = stack().getTopContainer().getMainWebView();
        for (SGWebView page : new SGWebView[]{first, second}) {
            pageLoaded(page, true);
            js(page, "[{\"c\":\"registerEvents\",\"p\":{\"events\":[\"cartChanged\"]}}]", "1.0");
        }
        // A broadcast from one page reaches every registered page, the sender included.
        js(second, "[{\"c\":\"broadcastEvent\",\"p\":{\"event\":\"cartChanged\",\"parameters\":[3]}}]", "1.0");
        assertTrue(got(first, "cartChanged") && got(second, "cartChanged"));

        // the app's events: to the registered pages only; an event scheduled before a page listens waits for it
        assertEquals(2, app.activity.controllerSet.eventBridge.dispatchEvent("cartChanged", new org.json.JSONArray()));
        assertFalse(app.activity.controllerSet.eventBridge.hasEventListener("openBranchIoLink"));
        // Scheduled with no listener, the event is held and not sent; registering for it delivers
        // it to the first page at once.
        app.activity.controllerSet.webViewHandler.scheduleEvent("openBranchIoLink", new org.json.JSONArray().put("x"));
        assertFalse(got(first, "openBranchIoLink"));
        js(first, "[{\"c\":\"registerEvents\",\"p\":{\"events\":[\"openBranchIoLink\"]}}]", "1.0");
        assertTrue(got(first, "openBranchIoLink"));
    }
}
