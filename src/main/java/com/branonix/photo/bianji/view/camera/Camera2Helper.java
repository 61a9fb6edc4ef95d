/*
 * Runs a Camera2 preview on a TextureView. The camera opens once the texture exists, its open
 * callback starts the preview, and the configured session starts the repeating request. All camera
 * callbacks and picture saving run on one private handler thread, and results go back to the main
 * thread through runOnUiThread. Subclasses can add preview settings through configurePreview and
 * read each preview frame through previewCallback. Both hooks run inside startPreview and
 * repeatPreview. A tap to focus sends one auto-focus trigger, then puts the repeating preview
 * back. takePic makes the ImageReader's listener decode the JPEG and save it.
 */
package com.branonix.photo.bianji.view.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;
import android.view.TextureView;

import com.branonix.photo.bianji.utils.ImageSaver;

import java.nio.ByteBuffer;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Camera2 preview in a TextureView: opens the back (or front) camera once the texture is ready,
 * focuses where the user taps, takes a picture and saves it through ImageSaver.
 */
public class Camera2Helper {
    public interface SavePictureListener {
        void onSavePictureSuccess(String path);

        void onSavePictureFail();
    }

    protected final Activity activity;
    protected final TextureView textureView;
    private final CameraManager cameraManager;
    /**
     * The thread starts in the constructor and stops only in releaseThread. Any helper method that
     * still needs camera callbacks must run before that.
     */
    private final HandlerThread thread = new HandlerThread("camera2");
    protected final Handler handler;
    private boolean front;
    protected CameraCharacteristics characteristics;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    protected CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private SavePictureListener savePictureListener;

    public Camera2Helper(Activity activity, TextureView textureView) {
        this(activity, textureView, false);
    }

    /**
     * The public constructor always passes false, which picks the back camera, so only subclasses
     * can start on the front one.
     */
    protected Camera2Helper(Activity activity, TextureView textureView, boolean front) {
        this.activity = activity;
        this.textureView = textureView;
        this.front = front;
        cameraManager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        thread.start();
        handler = new Handler(thread.getLooper());
        // The texture may already exist when the helper is created. In that case the camera opens
        // at once, because the available callback will not fire again.
        if (textureView.isAvailable()) {
            openCamera();
        } else {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                    openCamera();
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    // Returning true lets the system release the SurfaceTexture after this call.
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        }
    }

    public void setSavePictureListener(SavePictureListener listener) {
        savePictureListener = listener;
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        try {
            // After switchCamera flips front, the lens direction it asks for flips too.
            int facing = front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
            for (String id : cameraManager.getCameraIdList()) {
                CameraCharacteristics candidate = cameraManager.getCameraCharacteristics(id);
                Integer lens = candidate.get(CameraCharacteristics.LENS_FACING);
                // The first camera id facing the wanted way is used. If none matches, nothing
                // opens and cameraDevice stays null.
                if (lens != null && lens == facing) {
                    characteristics = candidate;
                    // Holds up to 2 JPEG images of 1920 by 1080. savePicture closes each one,
                    // which frees its slot for the next shot.
                    imageReader = ImageReader.newInstance(1920, 1080, ImageFormat.JPEG, 2);
                    // savePicture runs on the camera thread, not the main thread.
                    imageReader.setOnImageAvailableListener(this::savePicture, handler);
                    // The device is not usable yet. Only onOpened, called later on the handler,
                    // stores it and starts the preview.
                    cameraManager.openCamera(id, new CameraDevice.StateCallback() {
                        @Override
                        public void onOpened(CameraDevice camera) {
                            cameraDevice = camera;
                            startPreview();
                        }

                        @Override
                        public void onDisconnected(CameraDevice camera) {
                            // Closing the device and clearing the field makes takePic report a
                            // failure instead of using a dead device.
                            camera.close();
                            cameraDevice = null;
                        }

                        @Override
                        public void onError(CameraDevice camera, int error) {
                            // An error is handled the same way as a disconnect.
                            onDisconnected(camera);
                        }
                    }, handler);
                    // Stops after the first matching camera, so it opens only one device.
                    return;
                }
            }
        } catch (CameraAccessException | SecurityException e) {
            // Failures are only printed. The preview then stays blank, and takePic reports
            // failure.
            e.printStackTrace();
        }
    }

    /** Lets a subclass add its own settings to the preview request. */
    protected void configurePreview(CaptureRequest.Builder builder) {
    }

    /** Results of each preview frame, for a subclass that reads them. */
    protected CameraCaptureSession.CaptureCallback previewCallback() {
        return null;
    }

    private void startPreview() {
        try {
            // The preview targets the texture's own surface, at whatever size that texture has.
            Surface surface = new Surface(textureView.getSurfaceTexture());
            previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            // The preview keeps auto-focus running all the time. clickFocus switches it to AUTO
            // for a one-off focus.
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The hook runs before the session exists, so subclass settings are already part of
            // the first repeating request.
            configurePreview(previewBuilder);
            // The session gets both the preview surface and the reader's surface. A still capture
            // can then target the reader without setting up a new session.
            cameraDevice.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession captureSession) {
                    // session stays null until this point, and clickFocus uses that to tell
                    // whether the camera is ready.
                    session = captureSession;
                    repeatPreview();
                }

                // A failed setup leaves session null, so focus calls return at once and takePic
                // reports failure.
                @Override
                public void onConfigureFailed(CameraCaptureSession captureSession) {
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void repeatPreview() {
        try {
            // previewCallback is asked again on each call, so a subclass's frame callback comes
            // back after each focus.
            session.setRepeatingRequest(previewBuilder.build(), previewCallback(), handler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Takes a picture; without an open camera the listener hears that it failed. */
    public void takePic() {
        try {
            // Before the device has opened, cameraDevice is null. The NullPointerException is
            // caught below as a RuntimeException and reported as a failure.
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            builder.addTarget(imageReader.getSurface());
            // Uses the sensor's mounting angle only, whatever way the device is held.
            builder.set(CaptureRequest.JPEG_ORIENTATION, characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION));
            // No capture callback is needed, because the JPEG arrives through the reader's
            // listener, which calls savePicture.
            session.capture(builder.build(), null, handler);
        } catch (CameraAccessException | RuntimeException e) {
            if (savePictureListener != null) {
                savePictureListener.onSavePictureFail();
            }
        }
    }

    private void savePicture(ImageReader reader) {
        // path stays null if any step throws, and that becomes the fail callback.
        String path = null;
        // try-with-resources closes the image even when decoding or saving fails, so the reader
        // never runs out of its 2 slots.
        try (Image image = reader.acquireLatestImage()) {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            path = ImageSaver.saveBitmapToDefaultDir(activity, BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Copied into an effectively final local so the lambda can use it.
        String saved = path;
        // The listener always hears the outcome on the main thread. Both the check for a missing
        // listener and the call happen there.
        activity.runOnUiThread(() -> {
            if (savePictureListener == null) {
                return;
            }
            if (saved == null) {
                savePictureListener.onSavePictureFail();
            } else {
                savePictureListener.onSavePictureSuccess(saved);
            }
        });
    }

    /** Switches between the back and the front camera. */
    public void switchCamera() {
        // The flag flips before the camera reopens, so openCamera looks for the other lens
        // direction.
        front = !front;
        // Closing the session, device and reader first stops two cameras from being open at once.
        // openCamera makes a new reader afterwards.
        releaseCamera();
        openCamera();
    }

    /**
     * Focuses on the tapped point of a view of the given size; onFocused runs on the main thread
     * once focusing is done, or at once without an open camera.
     */
    public void clickFocus(int width, int height, float x, float y, Function0<Unit> onFocused) {
        // Before the session is configured there is nothing to focus, so the caller is released at
        // once, for example to clear its focus square.
        if (session == null) {
            onFocused.invoke();
            return;
        }
        Rect sensor = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // The metering square's side is a tenth of the sensor width. For a sensor 4000 wide, half
        // is 200 and the square is 400 by 400.
        int half = sensor.width() / 20;
        // The tap is mapped to the sensor in proportion to the view. A tap at x=540 in a view 1080
        // wide gives 0.5 of 4000, which is 2000, so the square's left edge sits at 1800.
        int centerX = (int) (x / width * sensor.width());
        int centerY = (int) (y / height * sensor.height());
        // Only the left and top edges are kept at 0 or more. The size stays at 2 times half.
        MeteringRectangle area = new MeteringRectangle(Math.max(centerX - half, 0), Math.max(centerY - half, 0),
                2 * half, 2 * half, MeteringRectangle.METERING_WEIGHT_MAX);
        previewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, new MeteringRectangle[]{area});
        // AUTO mode with a START trigger in a single capture asks for one focus pass on the
        // region.
        previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
        previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
        try {
            session.capture(previewBuilder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureCompleted(CameraCaptureSession captureSession, CaptureRequest request, TotalCaptureResult result) {
                    // The trigger goes back to IDLE before the repeating request is set again, so
                    // every following frame does not restart focusing. AF mode and region stay as
                    // set here.
                    previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
                    repeatPreview();
                    // onFocused runs on the main thread, while this callback runs on the camera
                    // thread.
                    activity.runOnUiThread(onFocused::invoke);
                }
            }, handler);
        } catch (CameraAccessException e) {
            // On failure the callback runs on the caller's thread, right away.
            onFocused.invoke();
        }
    }

    /**
     * Each field is closed only when it is set and is nulled afterwards, so a second call does
     * nothing. The thread keeps running, so the camera can open again.
     */
    public void releaseCamera() {
        if (session != null) {
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void releaseThread() {
        // Once the looper quits, camera callbacks posted to handler no longer run. Call this after
        // releaseCamera, since the helper cannot restart the thread.
        thread.quitSafely();
    }
}
