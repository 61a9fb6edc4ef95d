/*
 * Adds face detection to Camera2Helper through its two hooks. configurePreview turns on simple
 * face detection when the camera offers any mode besides off. previewCallback then reads the faces
 * in each preview frame's result and sends them to the listener on the main thread. The base class
 * calls both hooks, so this class never starts or stops anything itself.
 */
package com.branonix.photo.bianji.view.camera2;

import android.app.Activity;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.Face;

import com.branonix.photo.bianji.view.camera.Camera2Helper;

/**
 * The camera of the card and licence screen: the Camera2Helper preview in an AutoFitTextureView,
 * with face detection reported to a listener.
 */
public class Camera2HelperFace extends Camera2Helper {
    public interface FaceDetectListener {
        void onFaceDetect(boolean hasFace, int faceCount);
    }

    private FaceDetectListener faceDetectListener;

    /** Opens the back camera. */
    public Camera2HelperFace(Activity activity, AutoFitTextureView textureView) {
        // false selects the back camera in the base constructor. switchCamera can still flip it
        // later.
        super(activity, textureView, false);
    }

    public void setFaceDetectListener(FaceDetectListener listener) {
        faceDetectListener = listener;
    }

    @Override
    protected void configurePreview(CaptureRequest.Builder builder) {
        // characteristics is set in the base openCamera before the preview starts, so it is ready
        // here.
        int[] modes = characteristics.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES);
        // The available modes always include off, so more than one entry means the camera offers
        // some detection mode.
        if (modes != null && modes.length > 1) {
            builder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE);
        }
    }

    @Override
    protected CameraCaptureSession.CaptureCallback previewCallback() {
        // A new callback is made each time the base class calls repeatPreview, and each one reads
        // the current listener.
        return new CameraCaptureSession.CaptureCallback() {
            @Override
            public void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
                // faces is null or empty when detection is off, so a null result sends no report
                // at all.
                Face[] faces = result.get(CaptureResult.STATISTICS_FACES);
                if (faceDetectListener != null && faces != null) {
                    // The listener hears every frame, for example true and 2 for two faces, or
                    // false and 0 when none are in view.
                    activity.runOnUiThread(() -> faceDetectListener.onFaceDetect(faces.length > 0, faces.length));
                }
            }
        };
    }
}
