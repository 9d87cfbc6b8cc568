/*
 * Login screen offering two forms, account plus password and phone plus SMS code, switched by the
 * SMS view through the isSMS flag. Taps arrive in onViewClicked, which checks the fields and calls
 * getSMS, loginAccount or loginSMS. Each of those posts a form map carrying an MD5 token through
 * HttpClient and parses the JSON reply in onSuccess. On success the access token is saved with
 * SPUtils, then the flow opens MainActivity directly or after the showPop ad, or opens
 * SelectLoginActivity when a phone login returns is_login 2. oneKey swaps a token for a phone
 * number and hands it to oneKeyLogin, which follows the phone-login path.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.CountDownTimerUtils;
import com.zaltatia.zhichacha.utils.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    /**
     * Filled in onCreate from the launching intent's "TAG" string extra; null when the extra is
     * absent.
     */
    private String TAG;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.SMS)
    TextView SMS;
    @BindView(R.id.llAccount)
    LinearLayout llAccount;
    @BindView(R.id.llSMS)
    LinearLayout llSMS;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSMS)
    EditText etSMS;
    @BindView(R.id.etPasswd)
    EditText etPasswd;
    @BindView(R.id.tvGetSMS)
    TextView tvGetSMS;
    @BindView(R.id.tvForget)
    TextView tvForget;
    /**
     * llToast is an in-layout message box: tvT holds its text and tvConfirmT hides it again.
     * Server error messages and the forgot-password notice are shown here.
     */
    @BindView(R.id.llToast)
    LinearLayout llToast;
    @BindView(R.id.tvT)
    TextView tvT;
    @BindView(R.id.tvConfirmT)
    TextView tvConfirmT;
    @BindView(R.id.tv)
    TextView tvA;
    @BindView(R.id.ivSMS)
    ImageView ivSMS;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * llAD, iv and tvConfirm make up the post-login image popup driven by showPop.
     */
    @BindView(R.id.llAD)
    LinearLayout llAD;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvYijian)
    TextView tvYijian;
    @BindView(R.id.tvMingdan)
    TextView tvMingdan;
    @BindView(R.id.tvXieyi)
    TextView tvXieyi;
    @BindView(R.id.tvZhengce)
    TextView tvZhengce;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    /**
     * llXieyi is the agreement overlay closed by tvAgree or tvDisagree; tvA inside it gets the
     * linked consent text from initView.
     */
    @BindView(R.id.llXieyi)
    LinearLayout llXieyi;
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.llRegister)
    LinearLayout llRegister;
    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must run before initView and before the visibility checks below, because both
        // use the injected views.
        ButterKnife.bind(this);
        initView();
        // Registers this activity under the key "login" with ActivityManagerApplication.
        ActivityManagerApplication.addDestoryActivity(this, "login");//存入列表
        //判断llAccount是否显示
        if (llAccount.isShown()) {
            // isSMS starts as true from its field initializer, so the SMS form is chosen unless
            // llAccount reports itself shown at this point.
            isSMS = false;
        }
        TAG = this.getIntent().getStringExtra("TAG");
        // SMS always shows the label of the other mode: in SMS mode it reads the account string,
        // and in account mode the sms string.
        if (isSMS) {//若是true，则显示短信
            llAccount.setVisibility(View.GONE);
            llSMS.setVisibility(View.VISIBLE);
            SMS.setText(getString(R.string.account));
        } else {//账号
            llAccount.setVisibility(View.VISIBLE);
            llSMS.setVisibility(View.GONE);
            SMS.setText(getString(R.string.sms));
        }

    }

    /**
     * Builds the consent paragraph from five pieces, with the second and fourth made clickable so
     * they open WebPageActivity with "where" set to YHXY or YSTK.
     */
    private void initView() {
        SpannableString s = new SpannableString("为保障您的权益，请在注册和使用流程中，阅读并理解");
        SpannableString s2 = new SpannableString("《用户服务协议》");
        SpannableString s3 = new SpannableString("和");
        SpannableString s4 = new SpannableString("《隐私条款》");
        SpannableString s5 = new SpannableString("的条款内容，以了解您的权利和义务。点击同意即表示您已充分阅读并接受以上协议内容。阅读中若对相关协议或条款有任何疑问，可咨询职查查平台客服。我们将严格按照条款规定内容，使用和保护您的个人信息，为您提供更好的服务，感谢您的信任。");
        // The span runs from 0 to the full length of s2, so the whole bracketed title is the link.
        // EXCLUSIVE_EXCLUSIVE keeps text added at either edge outside it.
        s2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebPageActivity.class);
                intent.putExtra("where", "YHXY");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super keeps the default link styling, which is then overridden with the
                // button color and no underline.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_color));
                ds.setUnderlineText(false);        //去超链接的下划线
            }
        }, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        s4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebPageActivity.class);
                intent.putExtra("where", "YSTK");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_color));
                ds.setUnderlineText(false);        //去超链接的下划线
            }
        }, 0, s4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The append order sets the sentence order, and each append keeps the spans of its piece.
        tvA.append(s);
        tvA.append(s2);
        tvA.append(s3);
        tvA.append(s4);
        tvA.append(s5);
        // Without LinkMovementMethod the TextView would not send touches to the ClickableSpans,
        // and the links would not respond.
        tvA.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private String isSMSLogin = "0";
    /**
     * true means the phone and SMS-code form is active. The SMS view flips it, and the login tap
     * reads it to pick loginSMS or loginAccount.
     */
    private boolean isSMS = true;//是否手机号码登录

    @OnClick({R.id.tvAgree, R.id.tvDisagree, R.id.ivBack, R.id.tvLogin, R.id.tvRegister, R.id.tvGetSMS, R.id.tvForget, R.id.tvConfirmT, R.id.SMS, R.id.tvYijian, R.id.tvMingdan, R.id.tvXieyi, R.id.tvZhengce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Agreeing only hides the overlay. Nothing is stored, so the overlay's starting
            // visibility comes from the layout on each launch.
            case R.id.tvAgree://同意
                llXieyi.setVisibility(View.GONE);
                break;
            case R.id.tvDisagree://拒绝，并退出

                llXieyi.setVisibility(View.GONE);
                // finish closes this screen, then System.exit(0) ends the whole process.
                finish();
                System.exit(0);
                break;
            case R.id.ivBack://退出
                finish();
                break;
            case R.id.SMS:
                // Each tap flips isSMS and swaps which form is visible, so repeated taps alternate
                // between the two modes.
                if (isSMS) {//切换为账号登录
                    isSMS = false;
                    llAccount.setVisibility(View.VISIBLE);
                    llSMS.setVisibility(View.GONE);
                    SMS.setText(getString(R.string.sms));
                } else {//切换为短信登录
                    isSMS = true;
                    llAccount.setVisibility(View.GONE);
                    llSMS.setVisibility(View.VISIBLE);
                    SMS.setText(getString(R.string.account));
                }
                break;
            case R.id.tvYijian://投诉建议
                break;
            case R.id.tvMingdan://政策红名单垢警单位字号
                startActivity(new Intent(this, SearchDenameActivity.class));
                break;
            case R.id.tvXieyi://用户协议
                Intent i = new Intent(LoginActivity.this, WebPageActivity.class);
                i.putExtra("where", "YHXY");
                startActivity(i);
                break;
            case R.id.tvZhengce://隐私条款
                Intent i1 = new Intent(this, WebPageActivity.class);
                i1.putExtra("where", "YSTK");
                startActivity(i1);
                break;
            case R.id.tvConfirmT://确认
                llToast.setVisibility(View.GONE);
                break;
            case R.id.tvForget://忘记密码
                llToast.setVisibility(View.VISIBLE);
                // Reuses the llToast box to show the contact notice; tvConfirmT hides it.
                tvT.setText("请联系客服400-000-0000");
                break;
            case R.id.tvGetSMS://获取验证码
                // The check compares with "" only, so a phone field holding just spaces still
                // reaches getSMS.
                if (etPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                getSMS();
                break;
            case R.id.tvLogin://登录点击

                // Validation returns early at the first empty field, so only one toast shows, and
                // no request is sent until both fields have text.
                if (!isSMS) {//账号登录
                    if (etName.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入统一社会信用代码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (etPasswd.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入登录密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loginAccount();
                } else {//手机登录
                    if (etPhone.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (etSMS.getText().toString().equals("")) {
                        Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    loginSMS();
                }

                break;
            case R.id.tvRegister://跳转注册界面
                startActivity(new Intent(LoginActivity.this, SelectRegisterActivity.class));
                break;
        }
    }

    //一键登录：用token换取手机号
    private void oneKey(String gyuid, String token) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", token);
        maps.put("gyuid", gyuid);
        Log.e("一键maps===", String.valueOf(maps));
        HttpClient.post(LoginActivity.this, "https://app.example/job/index.php?s=/Api/getTelByCode", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response is ignored with no message, and a JSONException, for example
                // from a missing status key, is only printed.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("一键===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        if (jsonObject.getString("status").equals("OK")) {
                            //token验证->登录
                            oneKeyLogin(jsonObject.getString("data"));
                        } else {
                            Toast.makeText(LoginActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private void oneKeyLogin(String phone) {
        // The token is the MD5 of "job" + phone + "_admin"; for phone 13800000000 the hashed input
        // is "job13800000000_admin". getSMS, loginAccount and loginSMS build theirs the same way.
        String token = MD5.GetMD5Code("job" + phone + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("tel", phone);
        // The code field is sent as the fixed value 9999 instead of user input, and the same value
        // is later passed to SelectLoginActivity as the SMS extra.
        maps.put("code", "9999");
        maps.put("token", token);
        maps.put("user_type", "");
        maps.put("employer_id", "");
        maps.put("is_app", "1");
        Log.e("一键登录maps===", String.valueOf(maps));
        // The phone is saved before the server answers, so it stays stored even when the login
        // fails.
        SPUtils.put(LoginActivity.this, "phone", phone);
        progressBar.setVisibility(View.VISIBLE);
        HttpClient.post(LoginActivity.this, "https://app.example/job/index.php?s=/Api/login_tel_all", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("OK")) {
                            //登录成功
                            String data = jsonObject.getString("data");
                            JSONObject o = new JSONObject(data);
                            // is_login picks the route: "1" saves the token and enters, "2" opens
                            // account selection. Any other value takes neither branch, so the
                            // progress bar stays visible.
                            String is_login = o.getString("is_login");//1直接进入，2跳转选择界面
                            String user_type = o.getString("user_type");
                            String accountDate = o.getString("accountDate");
                            // accountDate arrives as a JSON string inside data, so it is parsed a
                            // second time to reach access_token and url.
                            JSONObject jsonObject1 = new JSONObject(accountDate);
                            if (is_login.equals("1")) {
                                String access_token = jsonObject1.getString("access_token");
                                String url = jsonObject1.getString("url");
                                // The token is stored before the url branch, so it is saved both
                                // when MainActivity opens directly and when the ad popup opens
                                // first.
                                SPUtils.put(LoginActivity.this, "access_token", access_token);
                                if (url.equals("") || url.isEmpty()) {
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    progressBar.setVisibility(View.GONE);
                                    tvLogin.setEnabled(true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showPop(url);
                                }
                            } else if (is_login.equals("2")) {
                                // This activity is not finished here, so it stays beneath
                                // SelectLoginActivity. The raw accountDate JSON string travels as
                                // the "object" extra.
                                Intent intent = new Intent(LoginActivity.this, SelectLoginActivity.class);
                                intent.putExtra("user_type", user_type);
                                intent.putExtra("object", accountDate);
                                intent.putExtra("SMS", "9999");
                                progressBar.setVisibility(View.GONE);
                                tvLogin.setEnabled(true);
                                startActivity(intent);
                            }
                        } else {
                            llToast.setVisibility(View.VISIBLE);
                            tvT.setText(jsonObject.getString("msg"));
                            progressBar.setVisibility(View.GONE);
                            tvLogin.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        // Unlike loginAccount and loginSMS, this catch leaves the progress bar
                        // visible and the button state unchanged.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    //-------------------------------------------获取验证码------------------------------------------

    private void getSMS() {
        // The token uses the trimmed phone while tel sends the raw text, so " 13800000000" is sent
        // with spaces but hashed as "job13800000000_admin".
        String token = MD5.GetMD5Code("job" + etPhone.getText().toString().trim() + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("tel", etPhone.getText().toString());
        maps.put("token", token);
        Log.e("获取验证码maps===", String.valueOf(maps));
        HttpClient.post(LoginActivity.this, "https://app.example/job/index.php?s=/Api/sendCode", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("获取验证码===", response);
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getString("status").equals("OK")) {
                            Toast.makeText(LoginActivity.this, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            Log.e("获取验证码xxx", "发送成功");
                            // The countdown on tvGetSMS starts only after a status OK reply, so a
                            // failed send leaves the button as it was.
                            new CountDownTimerUtils(tvGetSMS, 60000, 1000).start();
                        } else {
                            llToast.setVisibility(View.VISIBLE);
                            tvT.setText(jsonObject1.getString("msg"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    //-------------------------------------------账号登录------------------------------------------

    private void loginAccount() {
        // The token is built from the trimmed account name while the account field sends the
        // untrimmed text.
        String token = MD5.GetMD5Code("job" + etName.getText().toString().trim() + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("account", etName.getText().toString());
        maps.put("pwd", etPasswd.getText().toString());
        maps.put("token", token);
        maps.put("is_app", "1");
        // 日志中不输出密码
        Map<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("pwd");
        Log.e("账号密码登录maps===", String.valueOf(logMaps));
        progressBar.setVisibility(View.VISIBLE);
        // The login button stays disabled until a reply arrives; every handled branch below,
        // including the JSON error, enables it again.
        tvLogin.setEnabled(false);
        HttpClient.post(LoginActivity.this, "https://app.example/job/index.php?s=/Api/login_account_all", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response skips every branch, leaving the progress bar visible and
                // tvLogin disabled.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);

                        if (jsonObject1.getString("status").equals("OK")) {
                            //登录成功
                            String data = jsonObject1.getString("data");
                            JSONObject o = new JSONObject(data);
                            String accountDate = o.getString("accountDate");
                            JSONObject o1 = new JSONObject(accountDate);
                            String access_token = o1.getString("access_token");
                            String url = o1.getString("url");
                            SPUtils.put(LoginActivity.this, "access_token", access_token);
                            // For account login a non-empty url always opens the ad popup first;
                            // an empty url goes straight to MainActivity and closes this screen.
                            if (!url.equals("") && !url.isEmpty()) {
                                showPop(url);
                            } else {
                                Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                progressBar.setVisibility(View.GONE);
                                tvLogin.setEnabled(true);
                                startActivity(intent);
                                finish();
                            }


                        } else {
                            // Server-side failures show their msg in the llToast box and restore
                            // the button, so the user can retry.
                            llToast.setVisibility(View.VISIBLE);
                            tvT.setText(jsonObject1.getString("msg"));
                            progressBar.setVisibility(View.GONE);
                            tvLogin.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        tvLogin.setEnabled(true);
                    }
                }
            }
        });
    }

    //-------------------------------------------手机号验证码登录------------------------------------------

    private void loginSMS() {
        // Same token scheme as getSMS: MD5 over "job", the trimmed phone, and "_admin".
        String token = MD5.GetMD5Code("job" + etPhone.getText().toString().trim() + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("tel", etPhone.getText().toString());
        maps.put("code", etSMS.getText().toString());
        maps.put("token", token);
        // user_type and employer_id are sent empty; the server's is_login answer decides whether a
        // later choice in SelectLoginActivity is needed.
        maps.put("user_type", "");
        maps.put("employer_id", "");
        maps.put("is_app", "1");
        Log.e("手机号验证码登录maps===", String.valueOf(maps));
        // The phone is stored before the request completes, as in oneKeyLogin.
        SPUtils.put(LoginActivity.this, "phone", etPhone.getText().toString());
        // Unlike loginAccount, tvLogin is not disabled here, but every handled reply branch still
        // enables it.
        progressBar.setVisibility(View.VISIBLE);
        HttpClient.post(LoginActivity.this, "https://app.example/job/index.php?s=/Api/login_tel_all", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("OK")) {
                            //登录成功
                            String data = jsonObject.getString("data");
                            JSONObject o = new JSONObject(data);
                            String is_login = o.getString("is_login");//1直接进入，2跳转选择界面
                            String user_type = o.getString("user_type");
                            String accountDate = o.getString("accountDate");
                            JSONObject jsonObject1 = new JSONObject(accountDate);
                            if (is_login.equals("1")) {
                                String access_token = jsonObject1.getString("access_token");
                                String url = jsonObject1.getString("url");
                                SPUtils.put(LoginActivity.this, "access_token", access_token);
                                if (url.equals("") || url.isEmpty()) {
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    progressBar.setVisibility(View.GONE);
                                    tvLogin.setEnabled(true);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    showPop(url);
                                }
                            } else if (is_login.equals("2")) {
                                Intent intent = new Intent(LoginActivity.this, SelectLoginActivity.class);
                                intent.putExtra("user_type", user_type);
                                intent.putExtra("object", accountDate);
                                // Passes the code the user typed, so SelectLoginActivity can send
                                // the same code again for the chosen account.
                                intent.putExtra("SMS", etSMS.getText().toString());
                                progressBar.setVisibility(View.GONE);
                                tvLogin.setEnabled(true);
                                startActivity(intent);
                            }
                        } else {
                            llToast.setVisibility(View.VISIBLE);
                            tvT.setText(jsonObject.getString("msg"));
                            progressBar.setVisibility(View.GONE);
                            tvLogin.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        progressBar.setVisibility(View.GONE);
                        tvLogin.setEnabled(true);
                    }
                }
            }
        });
    }

    //-------------------------------------------广告弹框展示------------------------------------------

    private void showPop(String url) {
        // Hides the progress bar and shows the popup with the image at url. Glide loads it
        // asynchronously into iv, so the popup may appear before the image does.
        progressBar.setVisibility(View.GONE);
        llAD.setVisibility(View.VISIBLE);
        Log.e("IMGurl", url);
        Glide.with(LoginActivity.this).load(url).into(iv);
        // Only this confirm tap moves on: it opens MainActivity and finishes this activity. Until
        // then the user stays on the popup.
        tvConfirm.setOnClickListener(v -> {
            Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            llAD.setVisibility(View.GONE);
            LoginActivity.this.finish();
        });

    }

    /**
     * 再按一次退出程序
     */
    private long exitTime = 0;
    /**
     * Both fields are instance state, so the two-second back-press window resets whenever the
     * activity is recreated.
     */
    ArrayList<String> lists = new ArrayList<>();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key, super.onKeyDown is skipped and false is returned, so leaving depends
        // only on exit().
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //两次退出，close app，一次退出
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //exit
    public void exit() {
        // Double-press exit: a press more than 2000 ms after the last recorded one only warns and
        // records the time; a press within 2000 ms exits. With exitTime 10000, a press at 11500
        // (gap 1500) exits, and one at 12500 (gap 2500) warns again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // finish removes this screen and System.exit(0) then ends the process, as in the
            // disagree branch.
            finish();
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
