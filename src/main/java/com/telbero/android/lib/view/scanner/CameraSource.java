/*
 * Drives a legacy Camera for a Mobile Vision detector. The builder's build is the only way to get
 * an instance, and it attaches the FrameProcessor that start and stop rely on. start, under
 * cameraLock, opens the camera with the requested facing. It sets the preview size nearest
 * 640×480, the NV21 format, the focus mode, orientation and flash, registers four callback buffers
 * and starts a worker thread. The preview callback hands each filled buffer to the FrameProcessor,
 * which keeps only the newest, passes it to the detector as a Frame and returns the buffer to the
 * camera. stop ends the worker and releases the camera; release also releases the detector.
 */
package com.telbero.android.lib.view.scanner;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.telbero.android.lib.controller.logger.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * The scanner's camera (after the Mobile Vision sample's CameraSource), over {@link android.hardware.Camera}:
 * it shows the preview on a surface, hands the preview frames to a {@link Detector} on a worker thread,
 * switches the torch and takes pictures.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    private static final String TAG = CameraSource.class.getSimpleName();

    /**
     * Size of the camera preview, known once the camera has started; null before.
     */
    public Size previewSize;

    private final Context context;
    private final Detector<?> detector;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    /**
     * Both stay null unless set; a null focus mode keeps the camera's default, and a stored flash
     * mode is reapplied on each start.
     */
    private String focusMode;
    private String flashMode;
    /**
     * The preview size asked of the camera (the nearest it supports is used).
     */
    private static final int REQUESTED_WIDTH = 640;
    private static final int REQUESTED_HEIGHT = 480;

    /**
     * Guards camera and processingThread; the picture callback and setFlashMode take it too.
     */
    private final Object cameraLock = new Object();
    private Camera camera;
    private Thread processingThread;
    private FrameProcessor frameProcessor;

    /**
     * Gets the picture a {@link #takePicture} took.
     */
    public interface CaptureCallback {
        /**
         * @param jpegBytes the JPEG data (empty if the camera gave none)
         */
        void onImageCaptured(byte[] jpegBytes);
    }

    /**
     * Builds a camera source feeding the given detector.
     */
    public static class CameraBuilder {
        private final CameraSource source;

        public CameraBuilder(Context context, Detector<?> detector) {
            if (context == null || detector == null) {
                throw new IllegalArgumentException("No context or detector supplied.");
            }
            source = new CameraSource(context, detector);
        }

        /**
         * @param facing {@link Camera.CameraInfo#CAMERA_FACING_BACK} or {@link Camera.CameraInfo#CAMERA_FACING_FRONT}
         */
        public CameraBuilder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        /**
         * @param focusMode a {@link Camera.Parameters} focus mode, used if the camera supports it
         */
        public CameraBuilder setFocusMode(String focusMode) {
            source.focusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            // The inner FrameProcessor reads this source's previewSize and detector.
            source.frameProcessor = source.new FrameProcessor();
            return source;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Open the camera, show its preview on the surface and start handing frames to the detector.
     *
     * @throws IOException if the preview cannot be shown on the surface
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        // A second start while running returns at once, ignoring the new surface holder.
        synchronized (cameraLock) {
            if (camera != null) {
                return this;
            }
            camera = createCamera();
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
            processingThread = new Thread(frameProcessor, "CameraSource frames");
            // Set back to active before the thread starts, since a previous stop left it inactive
            // and run would otherwise return at once.
            frameProcessor.setActive(true);
            processingThread.start();
        }
        return this;
    }

    /**
     * Stop the preview and the frame hand-over and close the camera; {@link #start} opens it again.
     */
    public void stop() {
        synchronized (cameraLock) {
            // Wakes the worker if it waits for a frame, so it returns and join can finish; if it
            // is inside the detector, join waits for that call to end.
            frameProcessor.setActive(false);
            if (processingThread != null) {
                try {
                    processingThread.join();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the thread reference is cleared either way.
                    Thread.currentThread().interrupt();
                }
                processingThread = null;
            }
            if (camera != null) {
                camera.stopPreview();
                // Clears the frame callback so no frames reach the processor after release.
                camera.setPreviewCallbackWithBuffer(null);
                camera.release();
                camera = null;
            }
        }
    }

    /**
     * Stop and let go of the detector's processor; the source is not used again.
     */
    public void release() {
        synchronized (cameraLock) {
            // stop takes cameraLock again, which works because Java monitors are reentrant.
            stop();
            detector.release();
        }
    }

    /**
     * @param mode {@link Camera.Parameters#FLASH_MODE_TORCH}, {@link Camera.Parameters#FLASH_MODE_OFF}, or null (left as is)
     */
    public void setFlashMode(String mode) {
        synchronized (cameraLock) {
            if (mode == null) {
                return;
            }
            // Remembered so createCamera applies it on the next start even if no camera is open
            // now.
            flashMode = mode;
            if (camera != null) {
                applyFlashMode(camera);
            }
        }
    }

    /**
     * Take a picture; the callback gets the JPEG data and the preview goes on.
     *
     * @param shutter told at the moment of the picture, may be null
     */
    public void takePicture(final Camera.ShutterCallback shutter, final CaptureCallback callback) {
        synchronized (cameraLock) {
            // Not started: the callback gets an empty array at once, on the calling thread.
            if (camera == null) {
                Logger.error(TAG, "takePicture: the camera has not started");
                if (callback != null) {
                    callback.onImageCaptured(new byte[0]);
                }
                return;
            }
            camera.takePicture(shutter, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    if (callback != null) {
                        callback.onImageCaptured(data == null ? new byte[0] : data);
                    }
                    // The camera stops its preview after taking a picture; it is restarted only if
                    // stop has not released the camera meanwhile.
                    synchronized (cameraLock) {
                        if (camera != null) {
                            camera.startPreview();
                        }
                    }
                }
            });
        }
    }

    private Camera createCamera() {
        // -1 means no camera has the requested facing.
        int id = cameraIdFor(facing);
        if (id == -1) {
            throw new RuntimeException("Could not find requested camera.");
        }
        Camera cam = Camera.open(id);
        Camera.Parameters params = cam.getParameters();
        Camera.Size size = bestPreviewSize(params);
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
            previewSize = new Size(size.width, size.height);
        } else {
            // With no usable size, previewSize still reports the requested 640×480 for the frame
            // buffers.
            previewSize = new Size(REQUESTED_WIDTH, REQUESTED_HEIGHT);
        }
        params.setPreviewFormat(ImageFormat.NV21);
        List<String> focusModes = params.getSupportedFocusModes();
        if (focusMode != null && focusModes != null && focusModes.contains(focusMode)) {
            params.setFocusMode(focusMode);
        }
        cam.setParameters(params);
        setDisplayOrientation(cam, id);
        if (flashMode != null) {
            applyFlashMode(cam);
        }
        cam.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera c) {
                frameProcessor.setNextFrame(data, c);
            }
        });
        // NV21 uses 12 bits per pixel, so 640×480 gives 640*480*12/8 + 1 = 460801 bytes.
        int bufferSize = previewSize.getWidth() * previewSize.getHeight() * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        // Four buffers circulate between the camera filling one, the processor's pending frame and
        // the frame in the detector.
        for (int i = 0; i < 4; i++) {
            cam.addCallbackBuffer(new byte[bufferSize]);
        }
        return cam;
    }

    private void applyFlashMode(Camera cam) {
        try {
            Camera.Parameters params = cam.getParameters();
            List<String> supported = params.getSupportedFlashModes();
            // When the camera lists no flash modes the mode is set anyway; a refusal is caught and
            // logged below.
            if (supported == null || supported.contains(flashMode)) {
                params.setFlashMode(flashMode);
                cam.setParameters(params);
            } else {
                Logger.info(TAG, "flash mode " + flashMode + " not supported by the camera");
            }
        } catch (RuntimeException e) {
            Logger.error(TAG, "could not set flash mode " + flashMode, e);
        }
    }

    private static int cameraIdFor(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private Camera.Size bestPreviewSize(Camera.Parameters params) {
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();
        // With no listed sizes the current preview size is kept; otherwise the smallest sum of
        // width and height differences wins. For example, 640×360 scores 120 against 280 for
        // 800×600. A tie keeps the size listed first.
        Camera.Size best = (sizes == null || sizes.isEmpty()) ? params.getPreviewSize() : null;
        int bestDiff = Integer.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size s : sizes) {
                int diff = Math.abs(s.width - REQUESTED_WIDTH) + Math.abs(s.height - REQUESTED_HEIGHT);
                if (diff < bestDiff) {
                    best = s;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    private void setDisplayOrientation(Camera cam, int cameraId) {
        int degrees = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
                default: degrees = 0;
            }
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int displayAngle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras mirror the image: orientation 270 at rotation 90 gives (360 − 0) % 360
            // = 0; a back camera with orientation 90 at rotation 0 gives 90.
            displayAngle = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            displayAngle = (info.orientation - degrees + 360) % 360;
        }
        cam.setDisplayOrientation(displayAngle);
    }

    /**
     * Hands the newest preview frame to the detector on the worker thread; frames that arrive while the
     * detector is busy replace each other.
     */
    private final class FrameProcessor implements Runnable {
        /**
         * Guards active, pending and pendingCamera between the preview callback and the worker.
         */
        private final Object lock = new Object();
        private boolean active = true;
        private byte[] pending;
        private Camera pendingCamera;

        void setActive(boolean active) {
            synchronized (lock) {
                this.active = active;
                lock.notifyAll();
            }
        }

        void setNextFrame(byte[] data, Camera cam) {
            synchronized (lock) {
                // A frame not yet taken by the worker is replaced, and its buffer goes back to the
                // camera so the four buffers do not drain.
                if (pending != null && pendingCamera != null) {
                    pendingCamera.addCallbackBuffer(pending);
                }
                pending = data;
                pendingCamera = cam;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera cam;
                Frame frame;
                synchronized (lock) {
                    while (active && pending == null) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    // Stopping wins over a pending frame.
                    if (!active) {
                        return;
                    }
                    data = pending;
                    cam = pendingCamera;
                    pending = null;
                    pendingCamera = null;
                    // ByteBuffer.wrap shares the callback buffer, so the buffer is not handed back
                    // until the detector is done.
                    frame = new Frame.Builder()
                            .setImageData(ByteBuffer.wrap(data), previewSize.getWidth(), previewSize.getHeight(), ImageFormat.NV21)
                            .build();
                }
                try {
                    // Called outside the lock so newer frames can replace the pending one while
                    // the detector works.
                    detector.receiveFrame(frame);
                } catch (RuntimeException e) {
                    Logger.error(TAG, "Exception thrown from receiver.", e);
                } finally {
                    // Returns the buffer to the camera even when the detector throws.
                    if (cam != null) {
                        cam.addCallbackBuffer(data);
                    }
                }
            }
        }
    }
}
