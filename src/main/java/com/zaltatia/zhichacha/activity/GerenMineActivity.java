/*
 * Shows the signed-in user's profile screen and sends its rows to other screens. In onCreate,
 * name, phone and avatar come from the starting intent's extras. Each onResume then calls getInfo,
 * whose getUserInfo response overwrites them and also fills the discount_nums count and the
 * service-end text. The access token is read from SPUtils once in onCreate and reused by every
 * request, so a token stored later is not seen until the activity is recreated. The wallet row is
 * the only click that waits on the network; the other rows start an activity directly.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zaltatia.zhichacha.views.RoundedImageView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

import org.json.JSONException;
import org.json.JSONObject;

public class GerenMineActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.llMine)
    LinearLayout llMine;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.tvZhangshu)
    TextView tvZhangshu;
    @BindView(R.id.tvBishu)
    TextView tvBishu;
    @BindView(R.id.llPurse)
    LinearLayout llPurse;
    @BindView(R.id.llChangePswd)
    LinearLayout llChangePswd;
    /**
     * Avatar view; both onCreate and the getUserInfo callback load the head image into it with
     * Glide.
     */
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.tvSon)
    TextView tvSon;
    @BindView(R.id.tvEdu)
    TextView tvEdu;
    @BindView(R.id.llAdvice)
    LinearLayout llAdvice;

    /**
     * Read once in onCreate and sent as access_token, with is_app=1, in all three requests this
     * screen makes.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_geren_mine);
        ButterKnife.bind(this);

        token = (String) SPUtils.get(GerenMineActivity.this, "access_token", "access_token");

        String name = getIntent().getStringExtra("name");
        String tel = getIntent().getStringExtra("tel");
        String userhead = getIntent().getStringExtra("image");

        tvName.setText(name);
        tvCode.setText(tel);
        // Glide loads the avatar from the extra's value, and if that load fails the launcher icon
        // is shown instead.
        Glide.with(this).load(userhead).error(R.mipmap.ic_launcher).into(ivHead);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and again each time the screen returns to the foreground, so the
        // server's current values replace both the intent extras and older results.
        getInfo();
    }

    @OnClick({R.id.ivBack, R.id.ivSetting, R.id.llMine, R.id.llPurse,
            R.id.llChangePswd, R.id.llMenu, R.id.llChange,R.id.llAdvice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivSetting:
                Intent spIntetn = new Intent(this, SettingActivity.class);
                // SettingActivity is started with type "2" when opened from this screen.
                spIntetn.putExtra("type", "2");
                startActivity(spIntetn);
                break;
            case R.id.llMine:
                //个人资料更改
                Intent intent = new Intent(this, ChangeMineActivity.class);
                startActivity(intent);
                break;
            case R.id.llPurse:
                //钱包
                Map<String, Object> maps1 = new HashMap<>();
                maps1.put("is_app","1");
                maps1.put("access_token", token);

                Log.e("前置条件服务模式maps===", String.valueOf(maps1.keySet()));
                // The next screen opens only after an OK response. A non-OK status does nothing
                // visible, and a transport failure shows a network error toast.
                HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getUseDiscountYear", maps1, new HttpResponseHandler() {
                    @Override
                    public void onFailure(Request request, IOException e) {
                        Toast.makeText(GerenMineActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        if (!TextUtils.isEmpty(response)) {
                            Log.e("前置条件服务模式===", response);
                            try {
                                JSONObject jb1 = new JSONObject(response);
                                String status1 = jb1.getString("status");
                                if (status1.equals("OK")) {
                                    // data is read as a string and parsed again, which works
                                    // whether the server sends it as a nested object or as an
                                    // encoded string.
                                    String data = jb1.getString("data");
                                    JSONObject dataObject = new JSONObject(data);
                                    String is_search = dataObject.getString("is_search");

                                    String one_year_cost = dataObject.getString("one_year_cost");
                                    String two_year_cost = dataObject.getString("two_year_cost");

                                    String discount = dataObject.getString("discount");
                                    String discount_nums = dataObject.getString("discount_nums");
                                    // If any of the keys read above is missing, JSONException is
                                    // thrown before startActivity, and the tap then has no visible
                                    // effect.
                                    Intent intent = new Intent(GerenMineActivity.this, NewServerActivity.class);
                                    intent.putExtra("year1", one_year_cost);
                                    intent.putExtra("year2", two_year_cost);
                                    intent.putExtra("discount", discount);
                                    intent.putExtra("discount_nums", discount_nums);
                                    startActivity(intent);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                });

                break;
            case R.id.llChangePswd:
                //修改密码
                Intent intent1 = new Intent(this, ForgetActivity.class);
                // Password change reuses ForgetActivity's SMS-code reset flow and does not ask for
                // the old password.
                startActivity(intent1);
                break;
            case R.id.llMenu:
                startActivity(new Intent(this,UpdateActivity.class));
                break;
            case R.id.llChange:
                startActivity(new Intent(this,ChangeActivity.class));
                break;
            case R.id.llAdvice:
                Intent cpIntent=new Intent(this,WebPageActivity.class);
                cpIntent.putExtra("where","CPJY");
                startActivity(cpIntent);
                break;
        }
    }

    /**
     * Fires two independent requests whose callbacks can arrive in either order; each callback
     * reads only its own response, so the order does not matter.
     */
    private void getInfo() {

        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("is_app","1");
        HttpClient.post(GerenMineActivity.this,"https://api.example/job/index.php?s=/Api/getDiscount", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jb = new JSONObject(response);
                        String status = jb.getString("status");
                        if (status.equals("OK")) {
                            String data = jb.getString("data");
                            JSONObject jb1 = new JSONObject(data);
                            String discount = jb1.getString("discount");

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        Map<String, Object> maps1 = new HashMap<>();
        maps1.put("access_token", token);
        maps1.put("is_app","1");

        HttpClient.post(GerenMineActivity.this,"https://api.example/job/index.php?s=/Api/getUserInfo", maps1, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jb1 = new JSONObject(response);
                        String status1 = jb1.getString("status");
                        // Every key read below must be present, because a missing one throws
                        // JSONException before any setText runs, and then none of the views are
                        // updated.
                        if (status1.equals("OK")) {
                            String data = jb1.getString("data");
                            JSONObject dataObject = new JSONObject(data);
                            String balance = dataObject.getString("balance");
                            String discount_nums = dataObject.getString("discount_nums");
                            String name = dataObject.getString("name");
                            String tel = dataObject.getString("tel");
                            String userhead = dataObject.getString("head");

                            String text1 = dataObject.getString("text1");
                            

                            String serveEndStr = dataObject.getString("serve_end_str");

                            // An empty count shows as "0张"; for discount_nums "3" the label reads
                            // "3张".
                            if (discount_nums.equals("")) {
                                tvZhangshu.setText("0张");
                            } else {
                                tvZhangshu.setText(discount_nums + "张");
                            }

                            tvBishu.setText(serveEndStr);

                            // The name line shows the server's text1 field, not its name field,
                            // and replaces the intent's name set in onCreate.
                            tvName.setText(text1);
                            tvCode.setText(tel);
                            // Uses the activity as the Glide context, as onCreate does, so the
                            // load follows this activity's lifecycle.
                            Glide.with(GerenMineActivity.this).load(userhead).error(R.mipmap.ic_launcher).into(ivHead);

                        }
                    } catch (JSONException e) {
                        // Parse errors are only printed; the values from onCreate or from the last
                        // successful refresh stay on screen.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
