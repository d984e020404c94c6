package com.telbero.android.lib.core.request.apiconnection.new_engine.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telbero.android.app.AppStart;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.backend.BackendStandIn.Received;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ServerCommandSender.bootApp in the running app (the start's launcher). */
@RunWith(RobolectricTestRunner.class)
public class BootAppTest {

    @Test
    public void appStartCarriesTheLastBootAndTheStoredDeviceId() throws Exception {
        AppConfig.deviceId = null;
        try (AppStart app = AppStart.launch()) {
            Received first = app.backend.received("appStart").get(0);
            assertEquals(AppConfig.appId, first.p.get("appId"));
            assertNull(first.p.get("lastIdentifier"));
            assertNull(first.httpHeaders.get("sg-device-id"));

            // the device id comes back from the stored setting, not from memory
            AppConfig.deviceId = null;
            app.restart(false);
            assertTrue(app.idleUntil(() -> app.backend.received("appStart").size() == 2, 10000));
            Received second = app.backend.received("appStart").get(1);
            assertEquals(app.activity.cache.getBootApp().identifier, second.p.get("lastIdentifier"));
            assertEquals("device-1", second.httpHeaders.get("sg-device-id"));
            assertEquals("device-1", second.variables.get("did"));
        } finally {
            AppConfig.deviceId = null;
        }
    }
}
