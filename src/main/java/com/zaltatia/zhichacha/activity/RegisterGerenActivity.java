/*
 * Runs a phone-number sign-up screen where one button requests an SMS code and another submits
 * phone and code to create and log in a personal account. onViewClicked checks that the needed
 * inputs are non-empty before either request. getSMS and register each build a form map with an
 * MD5 token from the trimmed phone, post it through HttpClient and read the JSON reply in
 * onSuccess. A register reply with status OK and is_login "1" stores access_token through SPUtils,
 * closes the activity kept under "login", opens MainActivity and finishes this screen.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.CountDownTimerUtils;
import com.zaltatia.zhichacha.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Personal sign-up with phone number and SMS code. A new personal account is logged in at once
 * and goes to the home screen.
 *
 * @Desc 个人注册
 */
public class RegisterGerenActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSMS)
    EditText etSMS;
    @BindView(R.id.tvGetSMS)
    TextView tvGetSMS;
    @BindView(R.id.tvRegister)
    TextView tvRegister;

    /**
     * ButterKnife.bind must follow setContentView, since binding looks up the views in the layout
     * just set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_geren);
        ButterKnife.bind(this);
    }

    /**
     * Each branch toasts and returns early on empty input, so a request goes out only when the
     * fields it needs hold text.
     */
    @OnClick({R.id.ivBack, R.id.tvGetSMS, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetSMS://获取验证码
                if (etPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getSMS();
                break;
            case R.id.tvRegister://注册
                if (etPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etSMS.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
        }
    }

    //-------------------------------------------获取验证码------------------------------------------

    private void getSMS() {
        // The token is the MD5 of the trimmed phone between two fixed strings, the same formula
        // register uses; the tel field itself sends the untrimmed text.
        String token = MD5.GetMD5Code("job" + etPhone.getText().toString().trim() + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("tel", etPhone.getText().toString());
        maps.put("token", token);
        Log.e("获取验证码maps===", String.valueOf(maps));
        // The reply's msg is toasted whether or not the request succeeded; only status "OK" starts
        // a CountDownTimerUtils on tvGetSMS with 60000 and 1000.
        HttpClient.post(RegisterGerenActivity.this, "https://app.example/job/index.php?s=/Api/sendCode", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body is ignored without a message; a body that is not JSON or lacks msg
                // or status is caught here and only printed.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("获取验证码===", response);
                        JSONObject jsonObject1 = new JSONObject(response);
                        Toast.makeText(RegisterGerenActivity.this, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                        if (jsonObject1.getString("status").equals("OK")) {
                            new CountDownTimerUtils(tvGetSMS, 60000, 1000).start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //-------------------------------------------个人注册并登录------------------------------------------

    private void register() {
        String token = MD5.GetMD5Code("job" + etPhone.getText().toString().trim() + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("tel", etPhone.getText().toString());
        maps.put("code", etSMS.getText().toString());
        maps.put("token", token);
        // Per the inline comment, "2" marks a personal account; employer_id is sent empty and
        // is_app as "1".
        maps.put("user_type", "2");//个人
        maps.put("employer_id", "");
        maps.put("is_app", "1");
        Log.e("个人注册maps===", String.valueOf(maps));
        HttpClient.post(RegisterGerenActivity.this, "https://app.example/job/index.php?s=/Api/login_tel_all", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("个人注册===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // On status OK the data field holds JSON text, which is parsed a second
                        // time into its own object.
                        if (jsonObject.getString("status").equals("OK")) {
                            JSONObject o = new JSONObject(jsonObject.getString("data"));
                            String is_login = o.getString("is_login");//1直接进入
                            // Only is_login "1" leaves this screen; any other value, or any status
                            // other than OK, falls through to toasting msg.
                            if (is_login.equals("1")) {
                                JSONObject accountDate = new JSONObject(o.getString("accountDate"));
                                // The token is stored before navigation, so it is in place by the
                                // time MainActivity starts.
                                SPUtils.put(RegisterGerenActivity.this, "access_token", accountDate.getString("access_token"));
                                ActivityManagerApplication.destoryActivity("login");
                                startActivity(new Intent(RegisterGerenActivity.this, MainActivity.class));
                                finish();
                                // Returning skips the msg toast below, so a successful login shows
                                // no message.
                                return;
                            }
                        }
                        Toast.makeText(RegisterGerenActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
