/*
 * Runs the scanner commands from a page against Robolectric's camera. A shadow records the opened
 * camera and answers takePicture with a 400x300 JPEG. Setup registers one back-facing camera that
 * supports off and torch flash modes. The main test opens the scanner, grants the camera
 * permission and brings up the preview surface so the camera starts; it then feeds an NV21 frame
 * carrying a barcode, switches the torch, captures a PNG and closes the scanner, reading results
 * from the last script evaluated on the scanner page. The second test checks that
 * barcodeRecognition off shows nothing and that capture stays silent when imageCapturing is not
 * on.
 */
package com.telbero.android.lib.controller.scanner;

import static com.telbero.android.app.AppStart.run;
import static com.telbero.backend.BackendStandIn.command;
import static com.telbero.backend.BackendStandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.telbero.android.app.AppContainer;
import com.telbero.android.app.AppStart;
import com.telbero.android.lib.ResourceIds;
import com.telbero.android.lib.view.custom.SGWebView;
import com.telbero.android.lib.view.scanner.SGCameraPreview;
import com.telbero.android.lib.view.scanner.ScannerFragment;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

/**
 * openScanner shows the scanner over the page (camera permission asked), a barcode in
 * a camera frame reaches the scanner page as an event, scannerCaptureImage sends the picture scaled and
 * encoded, setFlashlightMode switches the torch, closeScanner and back hide it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScannerJobTest.BackCamera.class)
public class ScannerJobTest {

    /** The device's back camera (Robolectric's shadow camera) takes 400x300 JPEG pictures. */
    @Implements(Camera.class)
    public static class BackCamera extends ShadowCamera {
        /**
         * Set on every open() so the test can reach the camera the app opened; it is static
         * because the app calls the static Camera.open.
         */
        static Camera opened;

        @Implementation
        protected static Camera open(int cameraId) {
            // Delegates to Robolectric's own open for a normal shadow camera, and remembers the
            // result.
            return opened = ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Whatever size the app asks for is scaled from this 400x300 image, encoded as JPEG at
            // quality 90.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the jpeg callback is invoked, and shutter and raw are ignored, so the caller
            // must pass a non-null jpeg callback.
            jpeg.onPictureTaken(out.toByteArray(), opened);
        }
    }

    @Before
    public void backCameraWithTorch() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registers id 0 as back-facing, so a lookup for the back camera finds it.
        ShadowCamera.addCameraInfo(0, back);
        Camera camera = Camera.open(0);   // camera 0 keeps these parameters
        // Torch is listed as supported so that setFlashlightMode on can select it.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        // Released so that the app can open the camera itself later.
        camera.release();
    }

    private static String lastScript(SGWebView page) {
        // String.valueOf turns a null, meaning nothing evaluated yet, into "null", so contains()
        // checks never throw.
        return String.valueOf(shadowOf(page).getLastEvaluatedJavascript());
    }

    /** An NV21 camera frame (white) showing the barcode. */
    private static byte[] frameWith(String value, BarcodeFormat format, int width, int height) throws Exception {
        // Encodes the value as a 400x200 matrix in which true marks a dark module.
        BitMatrix code = new MultiFormatWriter().encode(value, format, 400, 200);
        // NV21 holds a full luminance plane followed by a half-size plane of interleaved chroma;
        // 640x480 gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[width * height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Darkens the pixel shifted 120 right and 140 down. In 640x480 the 400x200
                    // code covers x 120..519 and y 140..339, inside the luminance plane; the frame
                    // needs at least 520x340 for that to hold.
                    frame[(y + 140) * width + x + 120] = 0;
                }
            }
        }
        // Chroma value 128 means no colour, so the frame is pure grey-scale.
        Arrays.fill(frame, width * height, frame.length, (byte) 128);
        return frame;
    }

    @Test
    public void scannerScansCapturesLightsAndHides() throws Exception {
        try (AppStart app = AppStart.launch()) {
            AppContainer activity = app.activity;
            SGWebView page = activity.controllerSet.webViewHost.createWebView("content", "/shop");
            ViewGroup container = activity.getScannerContainer();

            run("1.1", page, command("openScanner", map("src", "/scanner", "eventParams", map("event", "scannerOpened"),
                    "modes", map("barcodeRecognition", "on", "imageCapturing", "on"))));
            app.idle();
            assertEquals(View.VISIBLE, container.getVisibility());
            ScannerFragment scanner = (ScannerFragment) activity.getSupportFragmentManager().findFragmentByTag("scanner_fragment");
            assertNotNull(scanner);
            SGWebView scannerPage = scanner.getWebView();
            // Flushing delivers queued event calls to the scanner page, so scannerDidShow becomes
            // visible in its last script.
            scannerPage.getEventCallHelper().flushEventCalls();            // the scanner page's lib is there
            assertTrue(lastScript(scannerPage).contains("scannerDidShow"));

            // the camera permission is asked and granted; the preview's surface comes up: the camera runs.
            // Captures asked before the camera runs send nothing, fail no command and block no later one.
            run("1.1", page, command("scannerCaptureImage", map("requestId", "r0", "width", 8.0, "height", 8.0)));
            // The first capture request is what triggers the camera permission request.
            assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            // Reuses the request code the app actually used, so that its listener receives the
            // grant.
            activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode,
                    new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
            run("1.1", page, command("scannerCaptureImage", map("requestId", "r0", "width", 8.0, "height", 8.0)));
            // No SGCommandHandler log entries means no command failed.
            assertTrue(ShadowLog.getLogsForTag("SGCommandHandler").isEmpty());
            assertTrue(!lastScript(scannerPage).contains("scannerImageCaptured"));
            SurfaceView surface = ((SGCameraPreview) container.findViewById(ResourceIds.ViewIds.camera_preview)).getSurfaceView();
            // Calling surfaceCreated on every registered callback is what starts the preview and
            // the camera.
            for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(surface.getHolder());
            }
            Camera camera = BackCamera.opened;
            assertTrue(shadowOf(camera).isPreviewing());

            // a UPC-A barcode in front of the camera reaches the scanner page (type and value)
            shadowOf(camera).invokePreviewCallback(frameWith("036000291452", BarcodeFormat.UPC_A, 640, 480));
            // The frame is decoded asynchronously; the looper is idled until the scanner page's
            // script carries the format and value, for at most 10000 ms.
            assertTrue(app.idleUntil(() -> lastScript(scannerPage).contains("\"UPC_A\",[\"036000291452\"]"), 10000));

            run("1.0", page, command("setFlashlightMode", map("mode", "on")));
            assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
            run("1.0", page, command("setFlashlightMode", map("mode", "off")));
            assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

            // the picture, scaled to 48x64 and PNG-encoded, reaches the scanner page
            run("1.1", page, command("scannerCaptureImage", map("requestId", "r1", "width", 48.0, "height", 64.0, "format", "PNG")));
            String script = lastScript(scannerPage);
            // The script is a call whose argument array starts at the first ",[" and ends before
            // ");}"; it holds the request id, the Base64 data and the format.
            JSONArray sent = new JSONArray(script.substring(script.indexOf(",[") + 1, script.lastIndexOf(");}")));
            assertEquals("r1", sent.getString(0));
            assertEquals("PNG", sent.getString(2));
            byte[] png = Base64.decode(sent.getString(1), Base64.DEFAULT);
            Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
            // The decoded PNG is 48 wide and 64 high, so the 400x300 picture was scaled to exactly
            // the size requested.
            assertEquals(48, picture.getWidth());
            assertEquals(64, picture.getHeight());

            // closeScanner hides it and lets the camera go
            run("1.0", page, command("closeScanner", map()));
            app.idle();
            assertEquals(View.GONE, container.getVisibility());
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("scanner_fragment"));
            // Closing the scanner also releases the camera.
            assertTrue(shadowOf(camera).isReleased());

            // 1.0 openScanner (no modes, no event params) shows it too; the back key hides it
            run("1.0", page, command("openScanner", map("src", "/scanner")));
            app.idle();
            assertEquals(View.VISIBLE, container.getVisibility());
            // The back key closes an open scanner instead of leaving the page.
            activity.onBackPressed();
            app.idle();
            assertEquals(View.GONE, container.getVisibility());
        }
    }

    @Test
    public void withoutBarcodeModeOrCapturingNothingIsShownOrSent() throws Exception {
        try (AppStart app = AppStart.launch()) {
            SGWebView page = app.activity.controllerSet.webViewHost.createWebView("content", "/shop");
            run("1.1", page, command("openScanner", map("src", "/scanner", "modes", map("barcodeRecognition", "off"))));
            app.idle();
            // With barcodeRecognition off the container never becomes visible.
            assertEquals(View.GONE, app.activity.getScannerContainer().getVisibility());

            run("1.1", page, command("openScanner", map("src", "/scanner", "modes", map("barcodeRecognition", "on"))));
            app.idle();
            ScannerFragment scanner = (ScannerFragment) app.activity.getSupportFragmentManager().findFragmentByTag("scanner_fragment");
            SGWebView scannerPage = scanner.getWebView();
            scannerPage.getEventCallHelper().flushEventCalls();
            // imageCapturing is not set in this opening, so this capture sends nothing to the
            // scanner page.
            run("1.1", page, command("scannerCaptureImage", map("requestId", "r2", "width", 10.0, "height", 10.0)));
            assertTrue("capturing is off: no picture", !lastScript(scannerPage).contains("scannerImageCaptured"));
        }
    }
}
