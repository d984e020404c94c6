package com.telbero.android.app;

import static org.robolectric.Shadows.shadowOf;

import com.telbero.android.lib.controller.view.ViewControllerImpl;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start (README's start command): the backend stand-in, the API setting pointed at it, the
 * launcher activity launched with Robolectric and run until the boot is done (AppStart); then
 * what the app shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        try (AppStart app = AppStart.launch()) {
            System.out.println("backend stand-in: " + app.backend.apiUrl());
            for (BackendStandIn.Received sent : app.backend.received()) {
                System.out.println("app sent: " + sent);
            }
            // The boot's command collection as the app cached it.
            System.out.println("boot commands run: " + app.activity.cache.getBootApp().commandCollectionString);
            ViewControllerImpl pages = (ViewControllerImpl) app.activity.viewController;
            SGWebView main = pages.getCurrentStack().getTopContainer().getMainWebView();
            // The web view does not render; its shadow records the last loadDataWithBaseURL call,
            // which holds the page's base URL and HTML.
            ShadowWebView.LoadDataWithBaseURL shown = shadowOf(main).getLastLoadDataWithBaseURL();
            System.out.println("main web view (tab " + pages.getCurrentTab() + ") shows " + shown.baseUrl + ": " + shown.data);
        }
    }
}
