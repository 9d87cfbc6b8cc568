// Stand-in for ZXingLite 1.x's CaptureHelper (not served by any registry): keeps the scan
// settings. The camera is a device: this stand-in runs no preview and decodes no frames, so a
// result only arrives through onResult, which (like the library's default) beeps/vibrates as
// set, returns RESULT_OK with the text under "SCAN_RESULT" and finishes the activity.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.king.zxing.camera.CameraManager;

import java.util.Collection;

public class CaptureHelper {
    private static final String SCAN_RESULT = "SCAN_RESULT";

    private final Activity activity;
    private final CameraManager cameraManager;
    private boolean playBeep;
    private boolean vibrate;

    public CaptureHelper(Activity activity, SurfaceView surfaceView, ViewfinderView viewfinderView,
                         View ivTorch) {
        this.activity = activity;
        this.cameraManager = new CameraManager(activity);
    }

    public CaptureHelper decodeFormats(Collection<BarcodeFormat> decodeFormats) {
        return this;    // only QR codes are decoded (CodeUtils)
    }

    public CaptureHelper playBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CaptureHelper vibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /** Where a decoded text is handed in: ends the scan screen with it. */
    public void onResult(String result) {
        if (playBeep) {
            try {
                ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
                new Handler(Looper.getMainLooper()).postDelayed(tone::release, 300);
            } catch (RuntimeException e) {
                // No audio output: skip the beep.
            }
        }
        if (vibrate) {
            try {
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                if (vibrator != null) {
                    vibrator.vibrate(200);
                }
            } catch (SecurityException e) {
                // No VIBRATE permission: skip.
            }
        }
        Intent intent = new Intent();
        intent.putExtra(SCAN_RESULT, result);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
