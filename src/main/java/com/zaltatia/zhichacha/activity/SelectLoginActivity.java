/*
 * Lets a user who has already passed phone-and-SMS verification pick the account to sign in with,
 * either one company from a list or a personal account, and then sends the login request. onCreate
 * reads the SMS code and a JSON account payload from the launching Intent. initData parses that
 * payload into mlist and compNames, which back a single-choice ListView. Taps on the rows and the
 * list update selectType and compId, and login reads both when the login button is pressed. An
 * "OK" reply with is_login "1" stores the access token, opens MainActivity and finishes this
 * screen.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.info.CompInfo;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.MD5;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择需要登录的账户：1企业还是2个人
 */
public class SelectLoginActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivqiye)
    ImageView ivqiye;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rlQiye)
    RelativeLayout rlQiye;
    @BindView(R.id.lvComp)
    ListView lvComp;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.ivgeren)
    ImageView ivgeren;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rlGeren)
    RelativeLayout rlGeren;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * Raw JSON from the Intent extra "object"; it is expected to hold "res_er", a JSON array
     * string of companies, and "res_ee", a JSON object string for the personal account or an empty
     * string.
     */
    private String object;
    /**
     * Verification code from the "SMS" extra, sent unchanged as "code" in the login request.
     */
    private String sms;
    private ArrayList<String> compNames = new ArrayList<>();
    /**
     * "1" means company login and "2" personal; it starts at "1" to match iv1 being shown in
     * onCreate.
     */
    private String selectType = "1";    //默认选企业
    /**
     * Id of the company row last tapped; it stays empty until a row is tapped, so a company login
     * without a tap sends an empty employer_id.
     */
    private String compId = "";
    /**
     * Reassigned for each parsed company in initData; the item-click listener declares its own
     * local of the same name.
     */
    private static CompInfo compInfo;
    /**
     * Parallel to compNames: index n in both lists describes the same company, which lets a tapped
     * list position map back to its id.
     */
    private List<CompInfo> mlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_login);
        ButterKnife.bind(this);

        // Any user_type other than "2" shows the company list and disables the company row; "2"
        // hides the list.
        String user_type = getIntent().getStringExtra("user_type");
        sms = getIntent().getStringExtra("SMS");
        object = getIntent().getStringExtra("object");
        if (!user_type.equals("2")) {
            Log.e("res_erres_er", object);
            rlQiye.setEnabled(false);
            lvComp.setVisibility(View.VISIBLE);
        } else {
            lvComp.setVisibility(View.GONE);
        }

        // Marks company as the initial choice, consistent with selectType starting at "1".
        iv1.setVisibility(View.VISIBLE);
        iv2.setVisibility(View.INVISIBLE);

        initData(object);

    }

    //解析个人账号和企业列表，填充到列表中
    private void initData(String login_object) {
        // Fills the personal-account row and the company list from the payload, then attaches the
        // adapter and the tap handler.
        String res_er;
        try {
            // Parsing happens in two levels: the payload's fields are themselves JSON text, so
            // res_ee and each array item are parsed again.
            JSONObject jsonObject1 = new JSONObject(login_object);
            res_er = jsonObject1.getString("res_er");
            String res_ee = jsonObject1.getString("res_ee");

            String name = "";
            // An empty res_ee means there is no personal account, so its row is hidden; otherwise
            // the row shows the name followed by the personal-account label.
            if (!res_ee.equals("")) {
                rlGeren.setVisibility(View.VISIBLE);
                JSONObject jsonobject = new JSONObject(res_ee);
                name = jsonobject.getString("name");
                tvName.setText(name + "个人帐号");
            } else {
                rlGeren.setVisibility(View.GONE);
            }

            // Clearing and replacing both lists keeps mlist and compNames aligned. Example: a
            // res_er of [{"id":"7","name":"A"},{"id":"9","name":"B"}] yields two CompInfo entries
            // and the labels "A" and "B".
            mlist.clear();
            compNames = new ArrayList<>();
            JSONArray ja1 = new JSONArray(res_er);
            for (int n = 0; n < ja1.length(); n++) {
                JSONObject jo2 = new JSONObject(String.valueOf(ja1.get(n)));
                String id = jo2.getString("id");
                String name1 = jo2.getString("name");
                compInfo = new CompInfo();
                compInfo.setId(id);
                compInfo.setName(name1);
                mlist.add(compInfo);
                compNames.add(name1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }



        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, R.layout.item_lv_single_choice, compNames);
        lvComp.setAdapter(arrayAdapter);
        // Single-choice mode is what lets getCheckedItemPosition report the tapped row inside the
        // listener.
        lvComp.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        lvComp.setOnItemClickListener((parent, view, position, id) -> {
            // With the two-company example, tapping the second row gives position 1, so compId
            // becomes "9". Both marks are then hidden, and the list's checked item is the only
            // sign of the choice.
            int checkedItemPosition = lvComp.getCheckedItemPosition();
            CompInfo compInfo = mlist.get(checkedItemPosition);
            compId = compInfo.id;
            selectType = "1";
            Log.e("公司id", compId);
            iv1.setVisibility(View.INVISIBLE);
            iv2.setVisibility(View.INVISIBLE);
        });
    }

    @OnClick({R.id.ivBack, R.id.rlGeren, R.id.rlQiye, R.id.tvLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlQiye:
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                selectType = "1";

                break;
            // Choosing personal unchecks every company row; compId keeps its last value, but login
            // does not send it for type "2".
            case R.id.rlGeren:
                iv1.setVisibility(View.INVISIBLE);
                iv2.setVisibility(View.VISIBLE);

                for (int i = 0; i < mlist.size(); i++) {
                    lvComp.setItemChecked(i, false);
                }

                selectType = "2";
                break;
            case R.id.tvLogin:
                login(selectType);
                break;
        }
    }

    private void login(String selectType) {
        // "phone" is passed as the fallback value when reading the stored phone number. The
        // request token is the MD5 of that number placed between fixed prefix and suffix text.
        String phone = (String) SPUtils.get(SelectLoginActivity.this, "phone", "phone");
        String token = MD5.GetMD5Code("job" + phone + "_admin");
        Map<String, Object> maps = new HashMap<>();
        maps.put("tel", phone);
        maps.put("code", sms);
        maps.put("token", token);
        maps.put("user_type", selectType);

        // Company login sends the chosen compId, and personal login sends an empty employer_id.
        if (selectType.equals("1")) {
            maps.put("employer_id", compId);
        } else if (selectType.equals("2")) {
            maps.put("employer_id", "");
        }
        maps.put("is_app", "1");
        // Only the parameter names are logged, not their values.
        Log.e("手机号验证码登录maps===", String.valueOf(maps.keySet()));

        HttpClient.post(SelectLoginActivity.this, "https://app.example/job/index.php?s=/Api/login_tel_all", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response body is ignored and the user sees no message.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("手机号验证码登录===", String.valueOf(response.length()));
                    try {
                        // The expected reply has status "OK" and a data object with is_login,
                        // user_type and accountDate; any other status shows the server's msg.
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            JSONObject jsonObj = new JSONObject(data);
                            String is_login = jsonObj.getString("is_login");
                            String user_type = jsonObj.getString("user_type");
                            // accountDate is parsed before is_login is checked, so a reply without
                            // it reaches the catch and shows the network-error toast even when
                            // is_login is not "1".
                            String accountDate = jsonObj.getString("accountDate");
                            JSONObject jsonObject1 = new JSONObject(accountDate);
                            // Only is_login "1" completes sign-in; any other value is logged and
                            // the user stays on this screen.
                            if (is_login.equals("1")) {
                                String access_token = jsonObject1.getString("access_token");
                                String url = jsonObject1.getString("url");
                                SPUtils.put(SelectLoginActivity.this, "access_token", access_token);
                                Toast.makeText(SelectLoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                                // MainActivity is started before this screen finishes, and the
                                // "login" entry is passed to
                                // ActivityManagerApplication.destoryActivity in between.
                                Intent intent = new Intent(SelectLoginActivity.this, MainActivity.class);
                                startActivity(intent);
                                ActivityManagerApplication.destoryActivity("login");
                                finish();

                            } else {
                                Log.e("手机号验证码登录", is_login);
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(SelectLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(SelectLoginActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


}
