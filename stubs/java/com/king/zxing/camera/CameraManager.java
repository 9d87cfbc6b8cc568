// Stand-in for ZXingLite 1.x's CameraManager (not served by any registry). The camera is a
// device: this stand-in opens none, so the torch is only a remembered state.
package com.king.zxing.camera;

import android.content.Context;

public class CameraManager {
    private boolean torch;

    public CameraManager(Context context) {
    }

    public void setTorch(boolean newSetting) {
        torch = newSetting;
    }
}
