/*
 * Checks the CacheSettings instance that the application component builds. Saving under the "did"
 * key also sets the global AppConfig.deviceId, while other keys leave it alone. Saved values are
 * read back per namespace, here "null", from the component's cache.
 */
package com.telbero.android.lib.controller.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telbero.android.app.SGAbstractApplication;
import com.telbero.android.lib.common.AppConfig;
import com.telbero.android.lib.di.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** CacheSettings as the app graph builds it (over the app's cache and device id handler). */
@RunWith(RobolectricTestRunner.class)
public class CacheSettingsTest {

    @Test
    public void deviceIdIsStoredAndHandedOn() {
        AppComponent app = SGAbstractApplication.getInstance().appComponent;
        CacheSettings settings = app.getCacheSettings();
        // The static device id outlives the test, so it is cleared here and again at the end; the
        // first assertion relies on it starting as null.
        AppConfig.deviceId = null;

        settings.saveSetting("theme", "dark");
        assertNull(AppConfig.deviceId);
        settings.saveSetting("did", "device-42");

        assertEquals("device-42", settings.getEntry("did", "null").value);
        assertEquals("dark", app.getCache().getVariables("null").get("theme"));
        assertEquals("device-42", AppConfig.deviceId);
        // An entry asked for under a namespace other than "null" is expected to be absent.
        assertNull(settings.getEntry("did", "other"));
        AppConfig.deviceId = null;
    }
}
