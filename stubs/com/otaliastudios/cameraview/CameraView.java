package com.otaliastudios.cameraview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Small replacement for the camera library's CameraView: a SurfaceView that shows the platform
 * camera's preview between start() and stop().
 */
public class CameraView extends SurfaceView {
    private Camera camera;

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera and starts its preview, or asks for the camera permission first. */
    public void start() {
        Context context = getContext();
        if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (context instanceof Activity) {
                ((Activity) context).requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
            }
            return;
        }
        // Opens synchronously here; the library opens the camera on a background thread.
        camera = Camera.open();
        try {
            // Previews into this view's own surface; the library's CameraView is a FrameLayout
            // that adds its own preview child instead.
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        camera.startPreview();
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void destroy() {
        stop();
    }
}
