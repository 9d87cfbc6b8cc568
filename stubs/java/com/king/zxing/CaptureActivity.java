// Stand-in for ZXingLite 1.x's CaptureActivity (not served by any registry). The camera is a
// device: the SurfaceView shows nothing and no frames are decoded; the screen holds the layout,
// the viewfinder and a CaptureHelper with the app's settings. The layout from getLayoutId() must
// have the ids surfaceView (SurfaceView), viewfinderView (ViewfinderView) and ivTorch (any View,
// hidden here), found by name since this stand-in has no R.
package com.king.zxing;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.king.zxing.camera.CameraManager;

public class CaptureActivity extends AppCompatActivity {
    private CaptureHelper captureHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView;
        ViewfinderView viewfinderView;
        View ivTorch;
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            surfaceView = findViewById(id("surfaceView"));
            viewfinderView = findViewById(id("viewfinderView"));
            ivTorch = findViewById(id("ivTorch"));
        } else {
            FrameLayout root = new FrameLayout(this);
            surfaceView = new SurfaceView(this);
            viewfinderView = new ViewfinderView(this);
            root.addView(surfaceView);
            root.addView(viewfinderView);
            ivTorch = null;
            setContentView(root);
        }
        if (ivTorch != null) {
            ivTorch.setVisibility(View.INVISIBLE);
        }
        captureHelper = new CaptureHelper(this, surfaceView, viewfinderView, ivTorch);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    /** The scan screen's layout; 0 builds a bare preview and viewfinder in code. */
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
