/*
 * Runs a QR scanning screen on top of the zxing CaptureActivity, set to QR formats with a beep and
 * vibration on each decode. onCreate binds the views, wires a verification-code input that is only
 * logged, wires a back button, and adds a gallery picker whose result comes back through
 * onActivityResult. parsePhoto decodes the picked image on a new thread and posts the result to
 * the UI thread, where only text with a fixed login prefix opens ConfirmLoginActivity. openD and
 * closeD switch the torch, and they share the isOpen, manager and m_Camera state.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.utils.UriUtils;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.camera.CameraManager;
import com.king.zxing.util.CodeUtils;

import java.util.HashMap;
import java.util.Map;

public class ScanActivity extends CaptureActivity {

    ImageView ivDeng;
    ImageView ivXC;

    /**
     * True after openD and false after closeD, whether or not the torch really changed.
     */
    private boolean isOpen = false;
    private CameraManager manager;

    /**
     * Used only on the pre-API 23 torch path: openD opens it lazily, and closeD stops and releases
     * it.
     */
    private Camera m_Camera = null;

    EditText etYzm;
    private String id = "";
    RelativeLayout rlBack;


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restricts decoding to QR code formats only; other barcode types are not reported.
        getCaptureHelper().decodeFormats(DecodeFormatManager.QR_CODE_FORMATS)
                .playBeep(true)//播放音效
                .vibrate(true);//震动

        // permitAll lifts every StrictMode thread-policy check on the calling thread, so disk or
        // network work there is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        etYzm = findViewById(R.id.etYzm);
        ivDeng = findViewById(R.id.ivDeng);
        ivXC = findViewById(R.id.ivXC);
        rlBack = findViewById(R.id.rlBack);

        // Falls back to the literal string "uid" when no value is stored; the cast assumes any
        // stored value is a String.
        id = (String) SPUtils.get(this, "uid", "uid");
        // Handles only the IME search action and returns true for it even when the input is empty,
        // so the editor does no default handling; other actions return false.
        etYzm.setOnEditorActionListener((v, actionId, event) -> {

            boolean flag = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                if (etYzm.getText().toString().equals("")) {
                    Toast.makeText(this, "验证码不得为空", Toast.LENGTH_SHORT).show();
                } else {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(
                            INPUT_METHOD_SERVICE)).toggleSoftInput(
                            0, InputMethodManager.HIDE_NOT_ALWAYS);

                    // 组装参数，仅打印日志
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("code", etYzm.getText().toString());
                    maps.put("uid", "uid");
                    Log.e("验证码获取订单id" + "maps===", String.valueOf(maps));

                }
                flag = true;

            }
            return flag;
        });

        rlBack.setOnClickListener(v -> {
            finish();
        });

        // openD and closeD dereference manager on API 23+, so they must not run before this
        // assignment.
        manager = getCameraManager();

        ivDeng.setOnClickListener(v -> {
        });

        ivXC.setOnClickListener(v -> {
            // Request code 2 is the one onActivityResult checks before calling parsePhoto.
            Intent intentFromGallery = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intentFromGallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*");
            startActivityForResult(intentFromGallery, 2);
        });

    }

    private void openD() {
        // On API 23+ the torch goes through the capture CameraManager; a failure is printed and
        // swallowed, and isOpen is still set true below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorch(true);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            PackageManager pm = getPackageManager();
            FeatureInfo[] features = pm.getSystemAvailableFeatures();
            // Pre-M path: for each system feature equal to the camera-flash feature, the camera is
            // opened once, switched to torch mode and previewed so the flash stays lit.
            for (FeatureInfo f : features) {
                if (PackageManager.FEATURE_CAMERA_FLASH
                        .equals(f.name)) {
                    // 判断设备是否支持闪光灯
                    if (null == m_Camera) {
                        m_Camera = Camera.open();
                    }
                    Camera.Parameters parameters = m_Camera.getParameters();
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                    m_Camera.setParameters(parameters);
                    m_Camera.startPreview();
                }
            }
        }
        isOpen = true;
    }

    private void closeD() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                manager.setTorch(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Nulling after release lets the next openD open a new Camera instead of using a
            // released one.
            if (m_Camera != null) {
                m_Camera.stopPreview();
                m_Camera.release();
                m_Camera = null;
            }
        }
        isOpen = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void asyncThread(Runnable runnable) {
        new Thread(runnable).start();
    }

    private void parsePhoto(Intent data) {
        // A null or empty path ends the method without any message to the user.
        final String path = UriUtils.INSTANCE.getImagePath(this, data);

        Log.d("Jenly", "path:" + path);

        if (TextUtils.isEmpty(path)) {
            return;
        }

        asyncThread(() -> {
            // Decoding runs off the UI thread; the Toasts and startActivity below need
            // runOnUiThread.
            final String result = CodeUtils.parseCode(path);
            runOnUiThread(() -> {
                // Treats both a null result and the literal text "null" as a decode failure.
                if (result != null && !result.equals("null")) {
                    Log.e("scanresult", result);
                    // The whole decoded string is passed on as the "urlxx" extra, and finish()
                    // removes the scanner from the back stack.
                    if (result.startsWith("http://app.example/job/index.php?s=/Mobile/qrcodeLogin/code")) { //扫码登录
                        Intent intent = new Intent(this, ConfirmLoginActivity.class);
                        intent.putExtra("urlxx", result);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(this, "请扫描正确的二维码", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_SHORT).show();
                }
            });
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful pick with returned data reaches parsePhoto; cancelling the picker does
        // nothing.
        if (resultCode == RESULT_OK && data != null && requestCode == 2) {
            parsePhoto(data);
        }
    }


}
