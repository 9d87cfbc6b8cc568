// Stand-in for ZXingLite 1.x's CaptureActivity (not served by any registry). The camera is a
// device: the SurfaceView shows nothing and no frames are decoded; the screen holds the layout,
// the viewfinder and a CaptureHelper with the app's settings. The layout from getLayoutId() must
// have the ids surfaceView (SurfaceView), viewfinderView (ViewfinderView) and ivTorch (any View,
// hidden here), found by name since this stand-in has no R.
package com.king.zxing;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.camera.CameraManager;

public class CaptureActivity extends AppCompatActivity {
    private CaptureHelper captureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        SurfaceView surfaceView = findViewById(id("surfaceView"));
        ViewfinderView viewfinderView = findViewById(id("viewfinderView"));
        View ivTorch = findViewById(id("ivTorch"));
        if (ivTorch != null) {
            ivTorch.setVisibility(View.INVISIBLE);
        }
        captureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /** The scan screen's layout, given by the subclass. */
    public int getLayoutId() {
        return 0;
    }

    public CaptureHelper getCaptureHelper() {
        return captureHelper;
    }

    @Deprecated
    public CameraManager getCameraManager() {
        return captureHelper.getCameraManager();
    }
}
