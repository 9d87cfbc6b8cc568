/*
 * Back and cancel close the screen. Confirm reads the stored token and posts it with is_app set to
 * "1" to the login address that onCreate took from the intent. The screen closes only when the
 * reply's status is "OK", so a failed confirm can be tried again from the same screen.
 */
package com.zaltatia.zhichacha.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the user to confirm a login by scanned QR code. The "urlxx" extra is the scanned login URL;
 * confirming posts the user's token to it.
 *
 * @Desc 扫码登录确认
 */
public class ConfirmLoginActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    /**
     * Set once in onCreate and used as the request address, so confirming depends on the caller
     * supplying that extra.
     */
    private String loginUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_login);
        ButterKnife.bind(this);
        loginUrl = getIntent().getStringExtra("urlxx");//扫描到的登录地址
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel://取消
                finish();
                break;
            case R.id.tvConfirm://确认登录
                confirmLogin();
                break;
        }
    }

    private void confirmLogin() {
        // The token is read when confirm is tapped, not in onCreate, so it reflects the store at
        // that moment.
        String token = (String) SPUtils.get(this, "access_token", "access_token");
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        // Only the key names are logged, keeping the token value out of the log.
        Log.e("扫码登录maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, loginUrl, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("扫码登录===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // The message is shown before the status check, so it appears on success
                        // and failure alike. If "msg" is missing, getString throws and the status
                        // is never checked.
                        Toast.makeText(ConfirmLoginActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (jsonObject.getString("status").equals("OK")) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
