/*
 * Lets a user reset a password by phone. One button asks the server to text a code to the typed
 * number; the other checks the form and submits the new password together with that code. Both
 * requests go through HttpClient.post with a form map that carries the number and an MD5 token
 * built from it. Each request handles only onSuccess: the JSON body's "status" picks the outcome
 * and its "msg" is shown as a toast. ButterKnife.bind in onCreate fills the views, and it must run
 * before any click handler touches them.
 */
package com.zaltatia.zhichacha.activity;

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
import com.zaltatia.zhichacha.utils.CountDownTimerUtils;
import com.zaltatia.zhichacha.utils.MD5;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ForgetActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    /**
     * Phone number field; its text is sent unchanged as tel, but it is trimmed before being hashed
     * into token.
     */
    @BindView(R.id.etShoujihao)
    EditText etShoujihao;
    @BindView(R.id.etYanzhengma)
    EditText etYanzhengma;
    @BindView(R.id.tvGetSMS)
    TextView tvGetSMS;
    @BindView(R.id.etPswd)
    EditText etPswd;
    @BindView(R.id.etRePswd)
    EditText etRePswd;
    @BindView(R.id.tvMakeSure)
    TextView tvMakeSure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        // Binds the annotated fields and the onViewClicked listeners, and setContentView has to
        // come first so the ids can be found.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivBack, R.id.tvGetSMS, R.id.tvMakeSure})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; only the three ids listed in the annotation reach
        // this switch.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvGetSMS:
                //获取验证码
                if (etShoujihao.getText().toString().equals("")) {
                    Toast.makeText(ForgetActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    //获取短信验证码
                    //开始计时，30s
                    CountDownTimerUtils timerUtils=new CountDownTimerUtils(tvGetSMS,30000,1000);
                    // The countdown starts before getSMS sends the request and is not tied to its
                    // result, so it runs even when the request fails or the server rejects the
                    // number.
                    timerUtils.start();
                    getSMS();
                }

                break;
            // The checks run in order, and the first one that fails shows its toast and stops:
            // empty phone, empty code, empty password, empty repeat, then mismatch. Emptiness is
            // tested with equals("") on untrimmed text, so a field holding only spaces passes.
            case R.id.tvMakeSure:
                //保存新密码
                if (etShoujihao.getText().toString().equals("")) {
                    Toast.makeText(ForgetActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (etYanzhengma.getText().toString().equals("")) {
                    Toast.makeText(ForgetActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (etPswd.getText().toString().equals("")) {
                    Toast.makeText(ForgetActivity.this, "请输入新密码", Toast.LENGTH_SHORT).show();
                } else if (etRePswd.getText().toString().equals("")) {
                    Toast.makeText(ForgetActivity.this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
                }else if(!etPswd.getText().toString().equals(etRePswd.getText().toString())){
                    Toast.makeText(ForgetActivity.this, "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                } else {

                    // The stored access token, cast from the Object that SPUtils.get returns; it
                    // is sent alongside the token derived from the phone number.
                    String access_token = (String) SPUtils.get(ForgetActivity.this, "access_token", "access_token");
                    // The hash input is "job" + trimmed phone + "_admin". For a typed "
                    // 13800000000" the hashed text is "job13800000000_admin", while tel below
                    // keeps the leading space.
                    String token  = MD5.GetMD5Code("job"+etShoujihao.getText().toString().trim()+"_admin");

                    Map<String, Object> map = new HashMap<>();
                    map.put("tel", etShoujihao.getText().toString());
                    map.put("code", etYanzhengma.getText().toString());
                    // Sending the repeat field gives the same value as etPswd, because the
                    // mismatch check above has already made sure they are equal.
                    map.put("pwd", etRePswd.getText().toString());
                    map.put("token", token);
                    map.put("access_token",access_token);
                    map.put("is_app","1");
                    Log.e("忘记密码maps===", String.valueOf(map.keySet()));
                    HttpClient.post(this,"https://api.example/job/index.php?s=/Api/changePwd", map, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            // An empty body is ignored and no message is shown.
                            if (!TextUtils.isEmpty(response)) {
                                try {
                                    Log.e("忘记密码===", response);
                                    JSONObject jb = new JSONObject(response);
                                    String status = jb.getString("status");
                                    // On "OK" the server's msg is shown and the screen closes. Any
                                    // other status shows msg and leaves the form open for another
                                    // try.
                                    if (status.equals("OK")) {
                                        Toast.makeText(ForgetActivity.this, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(ForgetActivity.this, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON, or a missing status or msg key, ends up here
                                    // and is reported to the user as a network error toast.
                                    e.printStackTrace();
                                    Toast.makeText(ForgetActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }
                break;
        }
    }

    //获取短信验证码
    private void  getSMS(){

        // Same token rule as the submit request: the MD5 of "job", the trimmed phone and "_admin".
        String token  = MD5.GetMD5Code("job"+etShoujihao.getText().toString().trim()+"_admin");

        Map<String, Object> map = new HashMap<>();
        map.put("tel", etShoujihao.getText().toString());
        map.put("token", token);


        Log.e("获取验证码FOR" + "maps===", String.valueOf(map));
        // Only tel and token are sent; this request carries no access_token or is_app flag.
        HttpClient.post(ForgetActivity.this,"https://api.example/job/index.php?s=/Api/sendCode", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("获取验证码FOR===", response);
                        JSONObject jb = new JSONObject(response);
                        String status = jb.getString("status");
                        // Both branches show the server's msg; only success is also logged.
                        if (status.equals("OK")) {
                            Toast.makeText(ForgetActivity.this, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                            Log.e("获取验证码FORxxx" , "发送成功");
                        } else {
                            Toast.makeText(ForgetActivity.this, jb.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Unlike the submit handler, a parse failure here shows no toast, so the
                        // user sees only the running countdown.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
