// Stand-in for ZXingLite 1.x's CaptureHelper (not served by any registry): holds the camera
// manager and takes the app's scan settings. The camera is a device: this stand-in runs no
// preview and decodes no frames, so the settings change nothing.
package com.king.zxing;

import android.app.Activity;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.CameraManager;

import java.util.Collection;

public class CaptureHelper {
    private final CameraManager cameraManager;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView,
                         View ivTorch) {
        this.cameraManager = new CameraManager(activity);
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        return this;    // only QR codes are decoded (CodeUtils)
    }

    public CaptureHelper playBeep(boolean playBeep) {
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }
}
