/*
 * Drives the home screen for searching companies or persons. ButterKnife binds the layout's views,
 * and onCreate reads the stored access token and starts several server requests: they fill the
 * news banner, the support phone and work URL, the popup ad, the suggestion panel, the user type
 * and the search history. The two tabs set chooseStatus. It decides whether a tap on the search
 * area goes to seaechCompany, or through isIdNO, getPre and searchPerson2 or straight to
 * searchPerson, and which history getHistory loads. A stored token equal to the literal
 * "access_token" means no login, so guarded actions open LoginActivity instead; onResume rereads
 * the token and reloads history.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.db.RecordsDao;
import com.zaltatia.zhichacha.info.PerRecordListInfo;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.BaseDialog;
import com.zaltatia.zhichacha.utils.BaseDialogManager;
import com.zaltatia.zhichacha.utils.PermissionUtils;
import com.superluo.textbannerlibrary.TextBannerView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All callbacks below parse a JSON reply with a "status" field that is "OK" or carries a "msg";
 * several msg texts map to the same overlays (relogin, recharge, out of searches, generic error).
 */
public class MainActivity extends BaseActivity {
    /**
     * Passed to RecordsDao.getRecordsByNumber in initData to cap how many locally stored records
     * are read.
     */
    private final int DEFAULT_RECORD_NUMBER = 5; // 默认显示的历史搜索输入条数
    /**
     * Stays null until doHistory first builds it; initData checks for null before pushing data
     * into it.
     */
    private TagAdapter mRecordsAdapter;
    private RecordsDao mRecordsDao;
    /**
     * Keywords shown as history tags. doHistory's adapter wraps this list, and a company-mode tag
     * tap reads from it by position, so its order must match the displayed tags.
     */
    private List<String> recordList = new ArrayList<>();
    /**
     * True while the company tab is selected and false for the person tab; onCreate's performClick
     * on llRight makes the screen start in person mode.
     */
    private boolean chooseStatus = false;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.viewLeft)
    View viewLeft;
    @BindView(R.id.viewRight)
    View viewRight;
    @BindView(R.id.tvChaQiYe)
    TextView tvChaQiYe;
    @BindView(R.id.tvChaGeRen)
    TextView tvChaGeRen;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.llIDCard)
    LinearLayout llIDCard;
    @BindView(R.id.tvIsMust)
    TextView tvIsMust;
    @BindView(R.id.llClickSearch)
    LinearLayout llClickSearch;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.ivClose2)
    ImageView ivClose2;
    @BindView(R.id.viewCover)
    View viewCover;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;
    @BindView(R.id.etIDCard)
    EditText etIDCard;
    @BindView(R.id.tvTitle)
    ImageView ivTitle;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.llJY)
    LinearLayout llJY;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.tvTitleC)
    TextView tvTitleC;
    @BindView(R.id.tvTextC)
    TextView tvTextC;
    @BindView(R.id.tvNO)
    TextView tvNO;
    @BindView(R.id.tvYES)
    TextView tvYES;
    @BindView(R.id.llCharge)
    LinearLayout llCharge;
    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;
    @BindView(R.id.tvConfirmD)
    TextView tvConfirmD;
    @BindView(R.id.llDuoren)
    LinearLayout llDuoren;
    @BindView(R.id.tvErrorTitleE)
    TextView tvErrorTitleE;
    @BindView(R.id.tvTextE)
    TextView tvTextE;
    @BindView(R.id.tvConfirmE)
    TextView tvConfirmE;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.llPer)
    LinearLayout llPer;
    @BindView(R.id.llComp)
    LinearLayout llComp;
    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvCancel3)
    TextView tvCancel3;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.tlPerDetails)
    TableLayout tlPerDetails;
    @BindView(R.id.tlCompDetails)
    TableLayout tlCompDetails;
    @BindView(R.id.tlPerDetailsG)
    TableLayout tlPerDetailsG;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.tvTextD)
    TextView tvTextD;
    @BindView(R.id.tvErrorTitleD)
    TextView tvErrorTitleD;
    @BindView(R.id.tvConfirm3)
    TextView tvConfirm3;
    @BindView(R.id.llYouhui)
    LinearLayout llYouhui;
    @BindView(R.id.tvX)
    TextView tvX;
    @BindView(R.id.cankao0)
    TextView cankao0;
    @BindView(R.id.cankao1)
    TextView cankao1;
    @BindView(R.id.tvConfirm2)
    TextView tvConfirm2;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.llAD)
    LinearLayout llAD;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.llInputArea)
    LinearLayout llInputArea;
    @BindView(R.id.rlHistory)
    LinearLayout rlHistory;
    @BindView(R.id.llSelector)
    LinearLayout llSelector;
    @BindView(R.id.tvPMD)
    TextBannerView tvPMD;
    /**
     * Holds the literal "access_token" when nothing is stored, because that string is also the
     * default passed to SPUtils.get; every login check compares against it.
     */
    private String token;
    /**
     * Copied from "user_type" by getUserInfo and getUserInfo1; it stays null until one of them
     * succeeds, and the search branch handles that null by taking its non-"1" path.
     */
    private String userType;
    List<PerRecordListInfo> list = new ArrayList<>();
    /**
     * Keyword/card pairs for person history, filled in the same order as recordList so that index
     * i names the same tag in both; doHistory's person-mode tap reads it by position.
     */
    List<PerRecordListInfo> listInfo = new ArrayList<>();
    PerRecordListInfo perRecordListInfo;
    /**
     * Banner entries rebuilt on each successful getPaoMaDeng reply.
     */
    private List<String> mList;
    /**
     * Set by getTel and forwarded to MineActivity as "urlxxxx"; it is still null if the profile is
     * opened before getTel's reply arrives.
     */
    private String workplayUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, otherwise none of the @BindView fields
        // could be resolved and all of them would stay null.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Asks for camera and storage access only when some are missing; the answer comes back in
        // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        }
        ActivityManagerApplication.addDestoryActivity(this, "main");
        // Read before performClick and the requests below, because each of them puts the token
        // into its request map.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        // Logs only whether a token exists, never its value.
        Log.e("access_token", TextUtils.isEmpty(token) ? "" : "***");
        //数据库
        mRecordsDao = new RecordsDao(this, "007");
        // Runs the llRight branch of onViewClicked, which selects the person tab, sets
        // chooseStatus to false and starts getHistory(false).
        llRight.performClick();
        // Each of the following calls only starts its work; their results arrive through callbacks
        // whose order this code does not fix.
        initData();
        getTel();
        getPaoMaDeng();
        getPop();
        getAD();
        getUserInfo1();
    }

    /**
     * Fetches shared parameters with an empty map. On "OK" it shows the support number in cankao0
     * and keeps workplayUrl for the profile screen; any other status only logs the message.
     */
    private void getTel() {
        Map<String, Object> maps = new HashMap<>();
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getCanshu", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("客服===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObjectAll.getString("data");
                            // getString turns a nested object into its JSON text, so "data" is
                            // parsed a second time to reach its fields; a missing key throws and
                            // leaves the UI unchanged.
                            JSONObject object = new JSONObject(data);
                            String kefu = object.getString("kefu");
                            workplayUrl = object.getString("workplay_url");
                            Log.e("客服xxx", kefu);
                            cankao0.setText("客服电话：" + kefu);
                        } else {
                            String msg = jsonObjectAll.getString("msg");
                            Log.e("客服err", msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * On "OK", "data" is treated as an image address, loaded into ivPic and shown in llAD; the
     * ivDel tap hides it again.
     */
    private void getAD() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        // Only the key set is logged, so the token value stays out of the log.
        Log.e("广告maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getPopupAdv", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("广告===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObjectAll.getString("data");
                            Log.e("广告xxx", data);
                            llAD.setVisibility(View.VISIBLE);
                            // Glide is given the activity, so the image load is tied to this
                            // screen's lifecycle.
                            Glide.with(MainActivity.this).load(data).into(ivPic);
                        } else {
                            String msg = jsonObjectAll.getString("msg");
                            Log.e("广告err", msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The suggestion panel llJY is shown only when "data" is exactly "1"; any other value, or an
     * error status, leaves it as the layout defines it.
     */
    private void getPop() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        Log.e("建议maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/gotoSuggest", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("建议===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObjectAll.getString("data");
                            Log.e("建议xxx", data);
                            if (data.equals("1")) {
                                llJY.setVisibility(View.VISIBLE);
                            }

                        } else {
                            String msg = jsonObjectAll.getString("msg");
                            Log.e("建议err", msg);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Loads the scrolling banner. "data" must be a JSON array whose entries become banner strings;
     * an error status is shown as a toast.
     */
    private void getPaoMaDeng() {
        Map<String, Object> maps = new HashMap<>();
        Log.e("跑马灯maps===", String.valueOf(maps));
        maps.put("is_app", "1");
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getNewList", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("跑马灯===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObjectAll.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            mList = new ArrayList<>();
                            // A single entry is added twice, so ["A"] becomes ["A", "A"] and the
                            // banner receives two items; an empty array yields an empty list.
                            if (jsonArray.length() == 1) {
                                String item = String.valueOf(jsonArray.get(0));
                                mList.add(item);
                                mList.add(item);
                            } else {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String item = String.valueOf(jsonArray.get(i));
                                    Log.e("跑马灯zzz", item);
                                    mList.add(item);
                                }
                            }
                            // The banner is restarted in onResume and stopped in onStop, so new
                            // data is picked up by the running animator.
                            tvPMD.setDatas(mList);
                            tvPMD.setItemOnClickListener((v, position) -> {

                            });
                        } else {
                            String msg = jsonObjectAll.getString("msg");
                            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * One handler for every bound click, dispatching on the view id; the search, suggestion and
     * profile cases check the token before doing work that needs a login.
     */
    @OnClick({R.id.ivScan, R.id.ivClose, R.id.tvMine, R.id.ivDel, R.id.tvConfirm, R.id.llClickSearch, R.id.llLeft, R.id.llRight, R.id.tvAdvice, R.id.tvNO, R.id.tvYES, R.id.tvConfirmD, R.id.tvConfirmE, R.id.tvCancel3, R.id.tvConfirm3, R.id.ivClose2, R.id.tvConfirm2, R.id.viewCover})
    public void onViewClicked(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.ivScan://扫一扫
                // The scanner's answer comes back in onActivityResult under REQUEST_CODE_SCAN.
                Intent intent = new Intent(this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.ivClose://关闭建议
                llJY.setVisibility(View.GONE);
                break;
            case R.id.ivDel://关闭图片
                llAD.setVisibility(View.GONE);
                break;
            // Company mode: reloads company history, highlights the left tab and its underline,
            // hides the ID-card row and the required marker, and empties the name field so a
            // person's name is not reused as a company keyword.
            case R.id.llLeft://企业
                llClickSearch.setEnabled(true);
                chooseStatus = true;
                getHistory(true);
                tvChaQiYe.setTextColor(getResources().getColor(R.color.three));
                viewLeft.setBackgroundColor(getResources().getColor(R.color.btn_color));
                tvChaGeRen.setTextColor(getResources().getColor(R.color.six));
                viewRight.setBackgroundColor(getResources().getColor(R.color.main));
                llIDCard.setVisibility(View.GONE);
                tvIsMust.setVisibility(View.GONE);
                tvName.setText(getString(R.string.CompName));
                etName.setHint(getString(R.string.searchCompHint));
                etName.setText("");
                llComp.setVisibility(View.VISIBLE);
                llPer.setVisibility(View.GONE);

                break;
            // Person mode: the mirror of the company case, and it also clears the ID-card field so
            // an old number is not sent with a new name.
            case R.id.llRight://个人
                llClickSearch.setEnabled(true);
                chooseStatus = false;
                getHistory(false);
                tvChaQiYe.setTextColor(getResources().getColor(R.color.six));
                viewLeft.setBackgroundColor(getResources().getColor(R.color.main));
                tvChaGeRen.setTextColor(getResources().getColor(R.color.three));
                viewRight.setBackgroundColor(getResources().getColor(R.color.btn_color));
                llIDCard.setVisibility(View.VISIBLE);
                tvIsMust.setVisibility(View.VISIBLE);
                tvName.setText(getString(R.string.PerName));
                etName.setHint(getString(R.string.searchPerHint));
                etName.setText("");
                etIDCard.setText("");
                llComp.setVisibility(View.GONE);
                llPer.setVisibility(View.VISIBLE);
                break;
            // Saves the typed name first, then validates and routes by the current tab; paths that
            // return early skip the ID-card save at the end.
            case R.id.llClickSearch://查询
                SPUtils.put(this, "name", etName.getText().toString());
                if (chooseStatus) {
                    if (etName.getText().toString().equals("")) {
                        Toast.makeText(MainActivity.this, "请输入企业名称", Toast.LENGTH_SHORT).show();
                        // Rejected input keeps the search area enabled so the user can retry.
                        llClickSearch.setEnabled(true);
                        return;
                    }
                    // An unchanged default token means no login, so the login screen opens instead
                    // of a search.
                    if (!token.equals("access_token")) {
                        seaechCompany();
                    } else {
                        in = new Intent(this, LoginActivity.class);
                        in.putExtra("TAG", "1");
                        startActivity(in);

                    }
                } else {
                    // Both branches require a name and send a non-empty ID through isIdNO; with no
                    // ID they go straight to searchPerson("0"). They differ only in whether the
                    // name is checked before or after the ID field is looked at.
                    if ("1".equals(userType)) {

                        if (!etIDCard.getText().toString().equals("")) {
                            if (etName.getText().toString().equals("")) {
                                Toast.makeText(MainActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                                llClickSearch.setEnabled(true);
                                return;
                            }

                            isIdNO(MainActivity.this, etIDCard.getText().toString());
                        } else {
                            if (etName.getText().toString().equals("")) {
                                Toast.makeText(MainActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                                llClickSearch.setEnabled(true);
                                return;
                            }
                            if (!token.equals("access_token")) {
                                searchPerson("0");
                            } else {
                                in = new Intent(this, LoginActivity.class);
                                in.putExtra("TAG", "1");
                                startActivity(in);

                            }
                        }

                    } else {
                        if (etName.getText().toString().equals("")) {
                            Toast.makeText(MainActivity.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                            llClickSearch.setEnabled(true);
                            return;
                        }

                        if (!etIDCard.getText().toString().equals("")) {
                            isIdNO(MainActivity.this, etIDCard.getText().toString());
                        } else {
                            if (!token.equals("access_token")) {
                                searchPerson("0");
                            } else {
                                in = new Intent(this, LoginActivity.class);
                                in.putExtra("TAG", "1");
                                startActivity(in);

                            }
                        }
                    }
                }
                // Runs after every person or company path that did not return early, storing the
                // ID text even when it is empty.
                SPUtils.put(this, "id_card", etIDCard.getText().toString());
                break;
            case R.id.tvAdvice:
//使用建议
                if (!token.equals("access_token")) {
                    in = new Intent(this, WebPageActivity.class);
                    in.putExtra("where", "CPJY");
                } else {
                    in = new Intent(this, LoginActivity.class);
                    in.putExtra("TAG", "1");
                }
                startActivity(in);
                break;
            case R.id.ivClose2://关闭分享弹框
                // Closes the panel shown when the server reports the search count is used up.
                llShare.setVisibility(View.GONE);
                break;
            case R.id.tvNO:
                // llCharge is the low-balance panel shown by searchPerson and searchPerson2; "no"
                // just closes it.
                llCharge.setVisibility(View.GONE);
                break;
            case R.id.tvYES:
                llCharge.setVisibility(View.GONE);
                in = new Intent(this, ChargeActivity.class);
                in.putExtra("num", "0");
                startActivity(in);
                break;
            case R.id.tvConfirmD://异地登录确认
                in = new Intent(this, LoginActivity.class);
                in.putExtra("TAG", "1");
                llDuoren.setVisibility(View.GONE);
                startActivity(in);
                finish();
                break;
            case R.id.tvConfirmE://异常确认
                // Dismisses the generic error panel whose text was set from the server's msg.
                llError.setVisibility(View.GONE);
                break;
            case R.id.tvConfirm3://查询确认
                // Confirming the offer panel searches with is_discount "1"; the cancel case below
                // searches with "0".
                llYouhui.setVisibility(View.GONE);
                searchPerson("1");
                break;
            case R.id.tvCancel3:
                llYouhui.setVisibility(View.GONE);
                searchPerson("0");
                break;
            case R.id.tvConfirm://确认建议
                // Empty feedback is rejected locally; otherwise the text is posted with an empty
                // "tel", and the panel closes only when the reply is "OK" with data "1".
                if (etText.getText().toString().equals("")) {
                    Toast.makeText(MainActivity.this, "请输入您的宝贵意见", Toast.LENGTH_SHORT).show();
                } else {
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("access_token", token);
                    maps.put("content", etText.getText().toString());
                    maps.put("tel", "");
                    maps.put("is_app", "1");
                    Log.e("建议上传maps===", String.valueOf(maps.keySet()));
                    HttpClient.post(this, "https://api.example/job/index.php?s=/Api/postSuggest", maps, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            if (!TextUtils.isEmpty(response)) {
                                Log.e("建议上传===", response);
                                try {
                                    JSONObject jsonObjectAll = new JSONObject(response);
                                    String status = jsonObjectAll.getString("status");
                                    if (status.equals("OK")) {
                                        String data = jsonObjectAll.getString("data");
                                        // An "OK" reply with any other data shows nothing and
                                        // keeps the panel open.
                                        if (data.equals("1")) {
                                            String msg = jsonObjectAll.getString("msg");
                                            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            llJY.setVisibility(View.GONE);
                                        }
                                    } else {
                                        String msg = jsonObjectAll.getString("msg");
                                        Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                break;
            // The profile needs a login; getUserInfo decides which profile screen to open from the
            // reply.
            case R.id.tvMine:
                //我的
                if (!token.equals("access_token")) {
                    getUserInfo();
                } else {
                    in = new Intent(this, LoginActivity.class);
                    in.putExtra("TAG", "1");
                    startActivity(in);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Disables tvMine until the reply or failure callback re-enables it, so repeated taps cannot
     * stack requests. It routes by user_type and type: user_type "1" opens MineActivity, user_type
     * "2" opens GerenMineActivity, and other values open nothing.
     */
    private void getUserInfo() {
        tvMine.setEnabled(false);
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        Log.e("获取用户信息maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getUserInfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                tvMine.setEnabled(true);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取用户信息===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        // "data" is read before the status check, so an error reply without that
                        // key throws here and none of the error branches runs.
                        String data = jsonObjectAll.getString("data");
                        if (status.equals("OK")) {
                            JSONObject jsonObject = new JSONObject(data);
                            Log.e("获取用户信息data", String.valueOf(jsonObject));
                            String user_type = jsonObject.getString("user_type");
                            userType = user_type;
                            Log.e("user_type", user_type);
                            if (user_type.equals("1")) {
                                String id = jsonObject.getString("id");
                                String type = jsonObject.getString("type");
                                String head = jsonObject.getString("head");
                                String count = jsonObject.getString("count");
                                String text1 = jsonObject.getString("text1");
                                String text2 = jsonObject.getString("text2");
                                String text3 = jsonObject.getString("text3");
                                String text4 = jsonObject.getString("text4");
                                // Type "1" forwards "son" and "son_use" from the reply; type "2"
                                // forwards "text5" and the literal strings "son" and "son_use".
                                // Any other type opens nothing.
                                if (type.equals("1")) {
                                    String son = jsonObject.getString("son");
                                    String son_use = jsonObject.getString("son_use");
                                    Intent intent = new Intent(MainActivity.this, MineActivity.class);
                                    // The avatar address is stored as "headicon" before
                                    // MineActivity starts.
                                    SPUtils.put(MainActivity.this, "headicon", head);
                                    intent.putExtra("urlxxxx", workplayUrl);
                                    intent.putExtra("head", head);
                                    intent.putExtra("type", type);
                                    intent.putExtra("count", count);
                                    intent.putExtra("text1", text1);
                                    intent.putExtra("text2", text2);
                                    intent.putExtra("text3", text3);
                                    intent.putExtra("text4", text4);
                                    intent.putExtra("son", son);
                                    intent.putExtra("son_use", son_use);
                                    startActivity(intent);
                                } else if (type.equals("2")) {
                                    String text5 = jsonObject.getString("text5");
                                    Intent intent = new Intent(MainActivity.this, MineActivity.class);
                                    SPUtils.put(MainActivity.this, "headicon", head);
                                    intent.putExtra("urlxxxx", workplayUrl);
                                    intent.putExtra("head", head);
                                    intent.putExtra("type", type);
                                    intent.putExtra("count", count);
                                    intent.putExtra("text1", text1);
                                    intent.putExtra("text2", text2);
                                    intent.putExtra("text3", text3);
                                    intent.putExtra("text4", text4);
                                    intent.putExtra("text5", text5);
                                    intent.putExtra("son", "son");
                                    intent.putExtra("son_use", "son_use");
                                    startActivity(intent);
                                }

                            } else if (user_type.equals("2")) {
                                //个人
                                String name = jsonObject.getString("name");
                                String account = jsonObject.getString("account");
                                String tel = jsonObject.getString("tel");
                                String sex = jsonObject.getString("sex");
                                String imgurl = jsonObject.getString("image");
                                Intent intent = new Intent(MainActivity.this, GerenMineActivity.class);
                                intent.putExtra("name", name);
                                intent.putExtra("tel", tel);
                                intent.putExtra("image", imgurl);
                                startActivity(intent);


                            }
                        } else {
                            // Message texts are matched exactly. "token失效" opens login, and "多人登录"
                            // resets the stored token to its default so the next onResume treats
                            // the user as logged out.
                            if (status.equals("ERROR") && jsonObjectAll.getString("msg").equals("token失效")) {
                                Intent in = new Intent(MainActivity.this, LoginActivity.class);
                                in.putExtra("TAG", "1");
                                startActivity(in);
                            } else if (status.equals("ERROR") && jsonObjectAll.getString("msg").equals("多人登录")) {
                                SPUtils.put(MainActivity.this, "access_token", "access_token");
                                llDuoren.setVisibility(View.VISIBLE);
                            } else {
                                String msg = jsonObjectAll.getString("msg");
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Re-enables the profile button on transport failure; without this it would stay
                // disabled after a network error.
                tvMine.setEnabled(true);
            }
        });
    }

    /**
     * Reads up to DEFAULT_RECORD_NUMBER stored records on an IO thread and hands them to the main
     * thread, where views may be touched.
     */
    private void initData() {
        // 创建被观察者
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            List<String> recordsByNumber = mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER);
            emitter.onNext(recordsByNumber); // 消费者可收到该消息
        })
                // IO切换到主线程
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordList -> {
                    // Empties the previous list object, which an existing adapter may still hold,
                    // then points the field at the new list.
                    this.recordList.clear();
                    this.recordList = recordList;
                    // Before doHistory has built an adapter, only the field changes; the next
                    // doHistory wraps whatever recordList then holds.
                    if (mRecordsAdapter != null) {
                        mRecordsAdapter.setData(recordList);
                        mRecordsAdapter.notifyDataChanged();
                    }
                });
    }

    /**
     * Disables the search area until a reply is handled. On "OK", "data" is opened in
     * WebPageActivity with "where" set to "CXQY". On the "token失效" and "多人登录" paths the area stays
     * disabled until onResume re-enables it.
     */
    private void seaechCompany() {
        llClickSearch.setEnabled(false);
        Map<String, Object> maps = new HashMap<>();
        SPUtils.put(this, "name", etName.getText().toString());
        maps.put("access_token", token);
        maps.put("keyword", etName.getText().toString());
        maps.put("phonetype", "2");
        maps.put("is_app", "1");
        Log.e("查企业maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/searchCompany", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("查企业===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            Intent in = new Intent(MainActivity.this, WebPageActivity.class);
                            in.putExtra("url", data);
                            in.putExtra("where", "CXQY");
                            llClickSearch.setEnabled(true);
                            startActivity(in);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                            Intent in = new Intent(MainActivity.this, LoginActivity.class);
                            in.putExtra("TAG", "1");
                            startActivity(in);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                            SPUtils.put(MainActivity.this, "access_token", "access_token");
                            llDuoren.setVisibility(View.VISIBLE);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("查询次数不足")) {
                            llShare.setVisibility(View.VISIBLE);
                            llClickSearch.setEnabled(true);
                        } else {
                            llError.setVisibility(View.VISIBLE);
                            String msg = jsonObject.getString("msg");
                            tvTextE.setText(msg);
                            llClickSearch.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        llClickSearch.setEnabled(true);
                    }
                }
            }
        });
    }

    /**
     * Searches a person by name and optional ID. is_discount is "0" or "1" from the click handler,
     * and an empty ID is sent as an empty "card". Unlike seaechCompany, it does not disable the
     * search area itself.
     */
    private void searchPerson(String is_discount) {
        Map<String, Object> maps = new HashMap<>();
        SPUtils.put(this, "name", etName.getText().toString());
        Log.e("sputils", (String) SPUtils.get(this, "name", "name"));
        maps.put("access_token", token);
        maps.put("keyword", etName.getText().toString());
        maps.put("is_app", "1");
        if (etIDCard.getText().toString().equals("")) {

            maps.put("card", "");
        } else {
            SPUtils.put(this, "id_card", etIDCard.getText().toString());
            maps.put("card", etIDCard.getText().toString());
        }
        maps.put("phonetype", "2");
        maps.put("is_discount", is_discount);
        Log.e("查个人maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/searchPersonYear", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("查个人===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            Intent in = new Intent(MainActivity.this, WebPageActivity.class);
                            in.putExtra("url", data);
                            in.putExtra("where", "CXGR");
                            llClickSearch.setEnabled(true);
                            startActivity(in);
                            //异常
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("查询次数不足")) {
                            llShare.setVisibility(View.VISIBLE);
                            llClickSearch.setEnabled(true);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                            Intent in = new Intent(MainActivity.this, LoginActivity.class);
                            in.putExtra("TAG", "1");
                            startActivity(in);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                            SPUtils.put(MainActivity.this, "access_token", "access_token");
                            llDuoren.setVisibility(View.VISIBLE);
                            //余额不足
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").contains("余额不足请充值")) {
                            llCharge.setVisibility(View.VISIBLE);
                            tvTextC.setText(jsonObject.getString("msg"));
                            llClickSearch.setEnabled(true);
                        } else {
                            llError.setVisibility(View.VISIBLE);
                            String msg = jsonObject.getString("msg");
                            tvTextE.setText(msg);
                            llClickSearch.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 搜索历史
     */
    private void getHistory(boolean iscompany) {
        // Company history (type "1"): recordList is emptied before the request, so the tags show
        // nothing until a reply arrives. On "OK" each entry's "keyword" is collected, e.g.
        // [{"keyword":"A"},{"keyword":"B"}] gives ["A","B"].
        if (iscompany) {
            recordList.clear();
            Map<String, Object> maps = new HashMap<>();
            maps.put("access_token", token);
            maps.put("is_app", "1");
            maps.put("type", "1");
            Log.e("查企业历史maps===", String.valueOf(maps.keySet()));
            HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getHistoryList", maps, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (!TextUtils.isEmpty(response)) {
                        Log.e("查企业历史===", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("OK")) {
                                String data = jsonObject.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                tagFlowLayout.setVisibility(View.VISIBLE);
                                Log.e("查企业历史xxx", data);
                                recordList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    // Each element is turned into text and parsed again, so the
                                    // array may hold objects or their JSON strings.
                                    JSONObject record = new JSONObject(String.valueOf(jsonArray.get(i)));
                                    String keyword = record.getString("keyword");
                                    Log.e("keyword企业", keyword);
                                    recordList.add(keyword);
                                }
                                doHistory();
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                                Intent in = new Intent(MainActivity.this, LoginActivity.class);
                                in.putExtra("TAG", "1");
                                startActivity(in);
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                                SPUtils.put(MainActivity.this, "access_token", "access_token");
                                llDuoren.setVisibility(View.VISIBLE);
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("暂无搜索记录")) {
                                tagFlowLayout.setVisibility(View.GONE);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else {
            // Person history (type "2"): recordList is cleared only when an "OK" reply arrives,
            // and listInfo is refilled in the same order. For example,
            // [{"keyword":"Li","card":""}] gives recordList ["Li"] and listInfo [("Li","")].
            Map<String, Object> maps = new HashMap<>();
            maps.put("access_token", token);
            maps.put("type", "2");
            maps.put("is_app", "1");
            Log.e("查个人历史maps===", String.valueOf(maps.keySet()));
            HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getHistoryList", maps, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (!TextUtils.isEmpty(response)) {
                        Log.e("查个人历史===", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equals("OK")) {
                                String data = jsonObject.getString("data");
                                JSONArray jsonArray = new JSONArray(data);
                                Log.e("查个人历史xxx", data);
                                tagFlowLayout.setVisibility(View.VISIBLE);
                                recordList.clear();
                                listInfo.clear();
                                perRecordListInfo = new PerRecordListInfo();

                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject record = new JSONObject(String.valueOf(jsonArray.get(i)));
                                    String keyword = record.getString("keyword");
                                    String card = record.getString("card");
                                    Log.e("keyword个人", keyword + "\t" + card);
                                    perRecordListInfo.setCard(card);
                                    perRecordListInfo.setKeyword(keyword);
                                    // A new pair object is created per entry, so each listInfo
                                    // slot keeps its own keyword and card.
                                    PerRecordListInfo recordListInfo = new PerRecordListInfo(keyword, card);
                                    listInfo.add(recordListInfo);
                                    list.add(perRecordListInfo);
                                    recordList.add(keyword);
                                    Log.e("keycard", recordListInfo + "\t" + listInfo);
                                }
                                doHistory();
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                                Intent in = new Intent(MainActivity.this, LoginActivity.class);
                                in.putExtra("TAG", "1");
                                startActivity(in);
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                                SPUtils.put(MainActivity.this, "access_token", "access_token");
                                llDuoren.setVisibility(View.VISIBLE);
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("暂无搜索记录")) {
                                tagFlowLayout.setVisibility(View.GONE);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }

    }

    /**
     * Rebuilds the adapter around the current recordList each time, inflating one tv_history
     * TextView per keyword.
     */
    private void doHistory() {
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String text) {
                TextView mTextView = (TextView) LayoutInflater.from(MainActivity.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                mTextView.setText(text);
                return mTextView;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        // A tap fills the inputs from the tapped position. Company mode reads recordList, while
        // person mode reads listInfo and also restores the ID card, so listInfo must be
        // index-aligned with recordList.
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (chooseStatus) {
                etName.setText("");
                etName.setText(recordList.get(position));
                // Places the cursor after the inserted name.
                etName.setSelection(etName.length());
            } else {
                etName.setText("");
                etIDCard.setText("");
                etName.setText(listInfo.get(position).getKeyword());
                etIDCard.setText(listInfo.get(position).getCard());
                etName.setSelection(etName.length());
            }

            // Returning true marks the tap as handled.
            return true;
        });
    }

    /**
     * 正则表达判断
     *
     * @param context
     * @param strIDNO
     */
    private void isIdNO(Context context, String strIDNO) {

// 去掉空格
        strIDNO = strIDNO.replace(" ", "");
// 18位
        String regex = "(\\d{17}[0-9xX])";
// 创建 Pattern 对象
        Pattern pattern = Pattern.compile(regex);
// 现在创建 matcher 对象
        Matcher matcher = pattern.matcher(strIDNO);
        // After spaces are removed, the number must be exactly 17 digits followed by a digit or
        // x/X. For example, "123456199001011234" passes, while 17 digits alone or a letter inside
        // the number fail.
        if (matcher.matches()) {
            // Skips the first six digits and captures four for the year and two each for month and
            // day; for "123456199001011234" that gives 1990, 01, 01.
            String str = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";

            Pattern p = Pattern.compile(str);

            Matcher m = p.matcher(strIDNO);

            System.out.println("您的出生年月日是：");
            if (m.find()) {
                int year = Integer.parseInt(m.group(1));
                int month = Integer.parseInt(m.group(2));
                int day = Integer.parseInt(m.group(3));

                // Rejects a year before 1900, a month above 12 or a day above 31, so
                // "123456189901011234" is refused. Month or day 00 is not caught by this check.
                if (year < 1900 || month > 12 || day > 31) {
                    Toast fail = Toast.makeText(context, "请输入正确的身份证号",
                            Toast.LENGTH_SHORT);
                    fail.show();
                    return;
                }
            }

            // A number that passes goes to getPre when logged in, otherwise to the login screen.
            if (!token.equals("access_token")) {
                getPre();
            } else {
                Intent in1 = new Intent(this, LoginActivity.class);
                in1.putExtra("TAG", "1");
                startActivity(in1);
            }

        } else {
            // A format failure re-enables the search area so another number can be entered.
            Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            llClickSearch.setEnabled(true);
        }
    }

    /**
     * Asks the server whether a yearly search service is in place before searching by ID.
     * is_search "0" opens NewServerActivity with the costs and discount fields; any other value
     * runs searchPerson2. The search area is disabled here and, on the NewServerActivity path, is
     * re-enabled by onResume on return.
     */
    private void getPre() {
        llClickSearch.setEnabled(false);
        Map<String, Object> maps = new HashMap<>();
        maps.put("is_app", "1");
        maps.put("access_token", token);
        Log.e("前置条件服务模式maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getUseDiscountYear", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("前置条件服务模式===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObjectAll.getString("data");
                            JSONObject jsonObject = new JSONObject(data);
                            String is_search = jsonObject.getString("is_search");
                            if (is_search.equals("0")) {
                                String one_year_cost = jsonObject.getString("one_year_cost");
                                String two_year_cost = jsonObject.getString("two_year_cost");
                                String discount = jsonObject.getString("discount");
                                String discount_nums = jsonObject.getString("discount_nums");
                                Intent in = new Intent(MainActivity.this, NewServerActivity.class);
                                in.putExtra("year1", one_year_cost);
                                in.putExtra("year2", two_year_cost);
                                in.putExtra("discount", discount);
                                in.putExtra("discount_nums", discount_nums);
                                startActivity(in);
                            } else {
                                searchPerson2();
                            }

                        } else {
                            Toast.makeText(MainActivity.this, jsonObjectAll.getString("msg"), Toast.LENGTH_SHORT).show();
                            llClickSearch.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        llClickSearch.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Transport failures show a toast and re-enable the search area.
                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                llClickSearch.setEnabled(true);
            }
        });
    }

    /**
     * Called only from getPre once the server allows the search. It sends an empty is_discount but
     * otherwise builds the same request and handles replies the same way as searchPerson.
     */
    private void searchPerson2() {
        Map<String, Object> maps = new HashMap<>();
        SPUtils.put(this, "name", etName.getText().toString());
        Log.e("sputils", (String) SPUtils.get(this, "name", "name"));
        maps.put("access_token", token);
        maps.put("keyword", etName.getText().toString());
        maps.put("is_app", "1");
        if (etIDCard.getText().toString().equals("")) {

            maps.put("card", "");
        } else {
            SPUtils.put(this, "id_card", etIDCard.getText().toString());
            maps.put("card", etIDCard.getText().toString());
        }
        maps.put("phonetype", "2");
        maps.put("is_discount", "");
        Log.e("查个人maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/searchPersonYear", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("查个人===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            Intent in = new Intent(MainActivity.this, WebPageActivity.class);
                            in.putExtra("url", data);
                            in.putExtra("where", "CXGR");
                            llClickSearch.setEnabled(true);
                            startActivity(in);
                            //异常
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("查询次数不足")) {
                            llShare.setVisibility(View.VISIBLE);
                            llClickSearch.setEnabled(true);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                            Intent in = new Intent(MainActivity.this, LoginActivity.class);
                            in.putExtra("TAG", "1");
                            startActivity(in);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                            SPUtils.put(MainActivity.this, "access_token", "access_token");
                            llDuoren.setVisibility(View.VISIBLE);
                            //余额不足
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").contains("余额不足请充值")) {
                            llCharge.setVisibility(View.VISIBLE);
                            tvTextC.setText(jsonObject.getString("msg"));
                            llClickSearch.setEnabled(true);
                        } else {
                            llError.setVisibility(View.VISIBLE);
                            String msg = jsonObject.getString("msg");
                            tvTextE.setText(msg);
                            llClickSearch.setEnabled(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Called from onCreate without opening any screen. It records userType and picks the details
     * table: user_type "1" shows tlPerDetails and "2" shows tlPerDetailsG; both hide tvX and mark
     * the ID field as optional.
     */
    private void getUserInfo1() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        Log.e("获取用户信息maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getUserInfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取用户信息===", response);
                    try {
                        JSONObject jsonObjectAll = new JSONObject(response);
                        String status = jsonObjectAll.getString("status");
                        String data = jsonObjectAll.getString("data");
                        if (status.equals("OK")) {
                            JSONObject jsonObject = new JSONObject(data);
                            Log.e("获取用户信息data", String.valueOf(jsonObject));
                            String user_type = jsonObject.getString("user_type");
                            userType = user_type;
                            Log.e("user_type", user_type);
                            if (user_type.equals("1")) {
                                tvX.setVisibility(View.GONE);
                                etIDCard.setHint("请输入身份证号（非必填）");
                                tlPerDetails.setVisibility(View.VISIBLE);
                                tlPerDetailsG.setVisibility(View.GONE);
                            } else if (user_type.equals("2")) {
                                tvX.setVisibility(View.GONE);
                                etIDCard.setHint("请输入身份证号（非必填）");
                                tlPerDetails.setVisibility(View.GONE);
                                tlPerDetailsG.setVisibility(View.VISIBLE);

                            }
                        } else {
                            String msg = jsonObjectAll.getString("msg");
                            Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });
    }


    @Override
    protected void onResume() {
        // Re-enables the search area, which a search left disabled when it navigated away.
        llClickSearch.setEnabled(true);
        // Rereading the token lets a login or logout done on another screen take effect here.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        // Clears listInfo before the reload so stale pairs cannot be matched to new tag positions.
        listInfo.clear();
        // Reloads history for the current tab; on first start this runs right after onCreate's
        // performClick, so person history is requested twice.
        if (chooseStatus) {
            getHistory(true);
        } else {
            getHistory(false);
        }
        // Paired with stopViewAnimator in onStop, so the banner animates only while the screen is
        // visible.
        tvPMD.startViewAnimator();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tvPMD.stopViewAnimator();
    }

    @Override
    protected void onDestroy() {
        // Releases the database opened in onCreate before the activity is torn down.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    //再按一次退出程序
    private long exitTime = 0;

    /**
     * The back key is always intercepted and handed to exit; returning false keeps the default
     * back action from running. Other keys keep their normal handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Leaves only when back is pressed twice within 2000 ms. From exitTime 0, a press at 10,000 ms
     * shows the toast and stores 10,000; a press at 11,500 (gap 1,500) exits, while one at 12,500
     * (gap 2,500) shows the toast again and restarts the timer.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }


    }

    /**
     * Checked and requested together in onCreate.
     */
    String permission[] = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Matched in onActivityResult to recognise the scanner's answer.
     */
    public static final int REQUEST_CODE_SCAN = 0x01;  //二维码扫描回调
    public static final int REQUEST_CODE_PHOTO = 0x02; // 相册回调
    /**
     * Tags the permission request made in onCreate so onRequestPermissionsResult handles only that
     * one.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x00;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // i counts the grants before the first denial, so permissions[i] is the first denied
        // entry. For [granted, denied, granted], i is 1 and the loop stops there. An empty result
        // array leaves b true and shows no toast.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            boolean b = true;
            int i = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    i++;
                    continue;
                } else {
                    // The rationale check returns false once the user has chosen not to be asked
                    // again, and then only the settings screen can grant the permission, so the
                    // settings dialog is offered.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        showDialogTipUserGoToAppSettting();
                    }
                    b = false;
                    break;
                }
            }
            //判断权限
            if (!b) {
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 显示提示框
     */
    private void showDialogTipUserGoToAppSettting() {
        // The positive button opens this app's system settings page using a package URI built from
        // the runtime package name; the negative button and cancelling just dismiss the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage("获取相册或相机权限失败,将导致部分功能无法正常使用，需要到设置页面手动授权")
                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface arg0) {

                    }
                })
                .show();
    }

    private void showPermissionDialog() {
        // The dialog comes from BaseDialogManager with the application context rather than the
        // activity.
        final BaseDialog dialog = BaseDialogManager.getInstance(this.getApplicationContext());
        dialog.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        dialog.setPositiveButton("去设置", (dialog1, which) -> {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            // The package URI here is a fixed string, unlike the dialog above, which asks the
            // context for its package name.
            i.setData(Uri.parse("package:" + "com.zaltatia.zhichacha"));
            // NEW_TASK opens settings in its own task, NO_HISTORY removes it from the back stack
            // once left, and EXCLUDE_FROM_RECENTS keeps it out of the recent-apps list.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(i);
            dialog1.dismiss();
        });
        dialog.setNegativeButton("暂不设置", (dialog12, which) -> dialog12.dismiss());
        dialog.show();
    }

    /**
     * Handles only a successful scan with data. The "SCAN_RESULT" text must start with one of two
     * login-link prefixes to open ConfirmLoginActivity under "urlxx"; any other content shows a
     * toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            if (data != null) {

                String content = data.getStringExtra("SCAN_RESULT");
                Log.e("scanresult", content);

                if (content.startsWith("http://api.example/job/index.php?s=/Mobile/qrcodeLogin/code") || content.startsWith("http://www.login.example/")) {
                    Intent intent1 = new Intent(MainActivity.this, ConfirmLoginActivity.class);
                    intent1.putExtra("urlxx", content);
                    startActivity(intent1);
                } else {
                    Toast.makeText(this, "请扫描正确的二维码", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }



}
