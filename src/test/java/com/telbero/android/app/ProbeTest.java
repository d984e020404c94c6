package com.telbero.android.app;

import static org.robolectric.Shadows.shadowOf;

import com.telbero.android.lib.controller.view.ViewControllerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() throws Exception {
        try (AppStart app = AppStart.launch()) {
            System.out.println("BOOT1 " + app.activity.cache.getBootApp());
            app.backend.stallNext(3000, 1);
            app.restart(false);
            for (int i = 0; i < 10; i++) {
                app.idleUntil(() -> false, 300);
                ViewControllerImpl vc = (ViewControllerImpl) app.activity.viewController;
                System.out.println("T" + i + " posts " + app.backend.posts() + " recv " + app.backend.received() + " tab " + vc.getCurrentTab() + " stack " + (vc.getCurrentStack() == null ? null : vc.getCurrentStack().size()) + " shown " + (vc.getCurrentStack() == null ? null : shadowOf(vc.getCurrentStack().getTopContainer().getMainWebView()).getLastLoadDataWithBaseURL()) + " src " + (vc.getCurrentStack() == null ? null : vc.getCurrentStack().getTopContainer().getMainWebView().getmSrc()));
            }
        }
    }
}
