/*
 * Main search screen. It lets the user look up either a company or a person, checks the input, and
 * posts it with a stored access token to a remote API; on success it opens WebPageActivity with
 * the URL that comes back. At startup, separate requests fill a scrolling notice banner, a service
 * phone line, an optional suggestion panel and a popup image. Search history is fetched from the
 * server for the current mode and shown as tags; tapping a tag refills the input fields. The token
 * is reread from shared preferences in onCreate and onResume, and the literal "access_token" marks
 * a logged-out user. A person search runs isIdNO, then getPre, then searchPerson, with a voucher
 * prompt in between when the server reports unused discounts.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.app.Activity;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;

public class MainActivityGeren extends BaseActivity {
    /**
     * Banner items built by getPaoMaDeng; each successful response replaces the whole list.
     */
    private List<String> mList;
    /**
     * Adapter for the history tags; doHistory builds a new one on each call, and initData only
     * feeds it data if one already exists.
     */
    private TagAdapter mRecordsAdapter;
    /**
     * Local search record store opened in onCreate and closed in onDestroy; initData is its only
     * reader here.
     */
    private RecordsDao mRecordsDao;

    /**
     * Passed to the local query in initData only; the server history requests send no limit.
     */
    private final int DEFAULT_RECORD_NUMBER = 5;//数据库显示搜索记录的条数
    /**
     * Keywords shown as tags, shared by initData, both history branches and the tag adapter. In
     * company mode a tag's position indexes this list directly.
     */
    private List<String> recordList = new ArrayList<>();
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.viewLeft)
    View viewLeft;
    @BindView(R.id.tvChaQiYe)
    TextView tvChaQiYe;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.viewRight)
    View viewRight;
    @BindView(R.id.tvChaGeRen)
    TextView tvChaGeRen;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivScan)
    ImageView ivScan;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.llIDCard)
    LinearLayout llIDCard;
    @BindView(R.id.llComp)
    LinearLayout llComp;
    @BindView(R.id.llPer)
    LinearLayout llPer;
    @BindView(R.id.etIDCard)
    EditText etIDCard;
    @BindView(R.id.tvIDCard)
    TextView tvIDCard;
    @BindView(R.id.llClickSearch)
    LinearLayout llClickSearch;
    @BindView(R.id.llSelector)
    LinearLayout llSelector;
    @BindView(R.id.fl_search_records)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tvCancel3)
    TextView tvCancel3;
    @BindView(R.id.tvConfirmD)
    TextView tvConfirmD;
    @BindView(R.id.tvIsMust)
    TextView tvIsMust;
    @BindView(R.id.tvConfirm3)
    TextView tvConfirm3;
    @BindView(R.id.viewCover)
    View viewCover;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.llYouhui)
    LinearLayout llYouhui;
    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.llAD)
    LinearLayout llAD;
    @BindView(R.id.llJY)
    LinearLayout llJY;
    @BindView(R.id.llInputArea)
    LinearLayout llInputArea;
    @BindView(R.id.llName)
    LinearLayout llName;

    @BindView(R.id.etText)
    EditText etText;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tlCompDetails)
    TableLayout tlCompDetails;
    @BindView(R.id.tlPerDetails)
    TableLayout tlPerDetails;
    @BindView(R.id.llCharge)
    LinearLayout llCharge;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.ivClose2)
    ImageView ivClose2;
    @BindView(R.id.tvConfirm2)
    TextView tvConfirm2;
    @BindView(R.id.rlHistory)
    LinearLayout rlHistory;
    @BindView(R.id.tvTitle)
    ImageView ivTitle;
    @BindView(R.id.cankao0)
    TextView cankao0;
    @BindView(R.id.cankao1)
    TextView cankao1;
    @BindView(R.id.tvPMD)
    TextBannerView tvPMD;
    @BindView(R.id.tvTextC)
    TextView tvTextC;
    @BindView(R.id.tvTextE)
    TextView tvTextE;
    @BindView(R.id.tvErrorTitleE)
    TextView tvErrorTitleE;
    @BindView(R.id.tvConfirmE)
    TextView tvConfirmE;
    @BindView(R.id.llError)
    LinearLayout llError;
    @BindView(R.id.tvErrorTitle)
    TextView tvErrorTitle;
    @BindView(R.id.llDuoren)
    LinearLayout llDuoren;
    @BindView(R.id.test)
    TextView test;
    /**
     * true means company mode (set by llLeft), false means person mode (set by llRight). It starts
     * false, so the first onResume loads person history.
     */
    private boolean chooseStatus = false;

    @BindView(R.id.tvTitleC)
    TextView tvTitleC;
    @BindView(R.id.tvAdvice)
    TextView tvAdvice;
    @BindView(R.id.tvTextD)
    TextView tvTextD;
    @BindView(R.id.tvErrorTitleD)
    TextView tvErrorTitleD;

    @BindView(R.id.tvNO)
    TextView tvNO;
    @BindView(R.id.tvYES)
    TextView tvYES;

    @BindView(R.id.tvMsg)
    TextView tvMsg;

    /**
     * Time of the last back press that showed the exit hint; 0 makes the first press always show
     * it.
     */
    private long exitTime = 0;

    /**
     * Filled only by the person history branch and never read by the tag click handler, which uses
     * listInfo instead.
     */
    List<PerRecordListInfo> list = new ArrayList<>();
    /**
     * Name and ID pairs for person history, kept in the same order as recordList so a tag position
     * picks the matching card number.
     */
    List<PerRecordListInfo> listInfo = new ArrayList<>();
    /**
     * Request code handed to PermissionUtils and checked in onRequestPermissionsResult.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Request code for ScanActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_SCAN = 0x01;
    public static final int REQUEST_CODE_PHOTO = 0x02;
    /**
     * Holds "access_token" when the user is logged out; every guarded action compares against that
     * literal before calling the server.
     */
    private String token;
    /**
     * One shared instance created per person history response and overwritten on every loop pass.
     */
    PerRecordListInfo perRecordListInfo;
    /**
     * Set only by getTel's response and forwarded to MineActivity as the "urlxxxx" extra; it is
     * null until that response arrives.
     */
    private String workplayUrl;
    /**
     * Checked as a group at startup, and requested again if any one of them is missing.
     */
    String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view must be set before ButterKnife.bind, or none of the annotated views can
        // be found.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_geren);
        ButterKnife.bind(this);
        // Asks for all three permissions together when the group check fails; the outcome arrives
        // in onRequestPermissionsResult.
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        }//动态权限
        // Registers this screen under the key "main" with the app's activity registry.
        ActivityManagerApplication.addDestoryActivity(this, "main");
        // Reads the token before the startup requests below, because getPop and getAD send it.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        // db
        mRecordsDao = new RecordsDao(this, "007");

        initData();

        getTel();

        getPaoMaDeng();//跑马灯
        getPop();//弹框
        getAD();//弹框+广告
    }

    /**
     * Fetches server parameters without a token: the service phone shown in cankao0 and the
     * workplay URL later passed to MineActivity.
     */
    private void getTel() {
        String url = "https://api.service.example/job/index.php?s=/Api/getCanshu";
        Map<String, Object> maps = new HashMap<>();
        HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty body is ignored silently, and so are malformed JSON and missing keys,
                // since the JSONException is only printed.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("客服===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            String kefu = jsonObject1.getString("kefu");
                            // Kept in a field so getUserInfo can pass it on; getString throws if
                            // the key is missing, and then cankao0 is left unchanged.
                            workplayUrl = jsonObject1.getString("workplay_url");
                            Log.e("客服xxx", kefu);
                            cankao0.setText("客服电话：" + kefu);
                        } else {
                            String msg = jsonObject.getString("msg");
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
     * Asks for a popup image. On "OK" the data string is treated as an image address, and the llAD
     * overlay is shown with it.
     */
    private void getAD() {
        String url = "https://api.service.example/job/index.php?s=/Api/getPopupAdv";
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("广告===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            Log.e("广告xxx", data);
                            llAD.setVisibility(View.VISIBLE);
                            // Glide loads the image into ivPic asynchronously; the overlay stays
                            // until ivDel is tapped.
                            Glide.with(MainActivityGeren.this).load(data).into(ivPic);
                        } else {
                            String msg = jsonObject.getString("msg");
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
     * Asks whether to show the suggestion panel. Only a data value of exactly "1" makes llJY
     * visible; any other value leaves it hidden.
     */
    private void getPop() {
        String url = "https://api.service.example/job/index.php?s=/Api/gotoSuggest";
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("建议===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            Log.e("建议xxx", data);
                            // String comparison, so a numeric 1 in the JSON still matches, because
                            // getString turns it into "1".
                            if (data.equals("1")) {
                                llJY.setVisibility(View.VISIBLE);
                            }
                        } else {
                            String msg = jsonObject.getString("msg");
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
     * Loads the notice banner. It runs from onCreate and again on every onResume, so the banner
     * list is rebuilt each time the screen returns.
     */
    private void getPaoMaDeng() {
        String url = "https://api.service.example/job/index.php?s=/Api/getNewList";
        Map<String, Object> maps = new HashMap<>();
        // The map is logged before "is_app" is added, so this log shows an empty map.
        Log.e("跑马灯maps===", String.valueOf(maps));
        maps.put("is_app", "1");
        HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("跑马灯===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            JSONArray jsonArray = new JSONArray(data);
                            mList = new ArrayList<>();
                            // A single-item array is doubled. For example, ["A"] becomes the list
                            // [A, A], so the banner gets two entries with the same text.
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
                            tvPMD.setDatas(mList);
                            // Items in the banner do nothing when tapped; the listener body is
                            // empty.
                            tvPMD.setItemOnClickListener((itemData, position) -> {

                            });
                        } else {
                            // Unlike the other startup requests, a failed banner request shows the
                            // server message to the user instead of only logging it.
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(MainActivityGeren.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * One handler for all clickable views in the layout; the view id picks the action. The
     * tvConfirm2 and tvAdvice2 cases do nothing.
     */
    @OnClick({R.id.llLeft, R.id.llRight, R.id.ivScan, R.id.llClickSearch, R.id.tvCancel3, R.id.tvConfirmD, R.id.tvConfirm3, R.id.ivClose, R.id.tvConfirm, R.id.tvMine, R.id.tvAdvice, R.id.ivClose2, R.id.tvConfirm2, R.id.tvAdvice2, R.id.tvConfirmE, R.id.tvYES, R.id.ivDel, R.id.tvNO})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Switches to company mode: it loads company history, highlights the left tab, hides
            // the ID card row and its required marker, and clears the name field.
            case R.id.llLeft:
                llClickSearch.setEnabled(true);
                chooseStatus = true;
                // The request starts before the mode's widgets are switched; the tags are rebuilt
                // only when the response comes back.
                getHistory(true);//公司搜索历史
                //切换选择状态
                tvChaQiYe.setTextColor(getResources().getColor(R.color.three));
                viewLeft.setBackgroundColor(getResources().getColor(R.color.btn_color));
                tvChaGeRen.setTextColor(getResources().getColor(R.color.six));
                viewRight.setBackgroundColor(getResources().getColor(R.color.main));
                //修改输入文字
                llIDCard.setVisibility(View.GONE);
                tvIsMust.setVisibility(View.GONE);
                tvName.setText(getString(R.string.CompName));
                etName.setHint(getString(R.string.searchCompHint));
                etName.setText("");
                //切换布局
                llComp.setVisibility(View.VISIBLE);
                llPer.setVisibility(View.GONE);
                break;
            // Switches to person mode, mirroring the llLeft case. It shows the ID card row, clears
            // both fields and loads person history.
            case R.id.llRight:
                llClickSearch.setEnabled(true);
                chooseStatus = false;
                getHistory(false);//个人搜索历史
                //切换选择状态
                tvChaQiYe.setTextColor(getResources().getColor(R.color.six));
                viewLeft.setBackgroundColor(getResources().getColor(R.color.main));
                tvChaGeRen.setTextColor(getResources().getColor(R.color.three));
                viewRight.setBackgroundColor(getResources().getColor(R.color.btn_color));
                //修改输入文字
                llIDCard.setVisibility(View.VISIBLE);
                tvIsMust.setVisibility(View.VISIBLE);
                tvName.setText(getString(R.string.PerName));
                etName.setHint(getString(R.string.searchPerHint));
                etName.setText("");
                etIDCard.setText("");
                //切换布局
                llComp.setVisibility(View.GONE);
                llPer.setVisibility(View.VISIBLE);
                break;
            // Starts the QR scanner; its result is handled in onActivityResult under
            // REQUEST_CODE_SCAN.
            case R.id.ivScan:
                Intent intent = new Intent(MainActivityGeren.this, ScanActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            // Starts a search for the current mode. Every validation failure re-enables the button
            // before leaving; successful paths re-enable it in the response handlers or in
            // onResume.
            case R.id.llClickSearch:
                // The name is saved to preferences before validation, so even an empty name
                // overwrites the stored value.
                SPUtils.put(this, "name", etName.getText().toString());
                // The button stays disabled while a request is running, so a second tap cannot
                // start a duplicate search.
                llClickSearch.setEnabled(false);//防止多次点击
                if (chooseStatus) {
                    if (etName.getText().toString().equals("")) {
                        Toast.makeText(MainActivityGeren.this, "请输入企业名称", Toast.LENGTH_SHORT).show();
                        llClickSearch.setEnabled(true);
                        return;
                    } else {
                        // A logged-out user is sent to LoginActivity with TAG "1". The button
                        // stays disabled until onResume re-enables it on return.
                        if (!token.equals("access_token")) {
                            seaechCompany();
                        } else {
                            Intent intent9 = new Intent(MainActivityGeren.this, LoginActivity.class);
                            startActivity(intent9.putExtra("TAG", "1"));
                        }

                    }
                } else {
                    // Person mode needs both a name and an ID number. The name is checked first,
                    // so with both empty only the name message appears.
                    if (etName.getText().toString().equals("")) {
                        Toast.makeText(MainActivityGeren.this, "请输入姓名", Toast.LENGTH_SHORT).show();
                        llClickSearch.setEnabled(true);
                        return;
                    }
                    // break rather than return: both leave the switch, and both skip the id_card
                    // save below.
                    if (etIDCard.getText().toString().equals("")) {
                        Toast.makeText(MainActivityGeren.this, "请输入身份证号", Toast.LENGTH_SHORT).show();
                        llClickSearch.setEnabled(true);
                        break;
                    } else {
                        // Checks the ID number format locally; only a valid number with a
                        // logged-in token goes on to getPre.
                        isIdNO(this, etIDCard.getText().toString());
                    }
                }
                // Runs after either search branch starts, so company searches also store whatever
                // text is in the hidden ID field.
                SPUtils.put(this, "id_card", etIDCard.getText().toString());
                break;
            // The voucher prompt answers: cancel searches with is_discount "0", confirm with "1".
            case R.id.tvCancel3:
                llYouhui.setVisibility(View.GONE);
                searchPerson("0");
                break;
            case R.id.tvConfirm3:
                llYouhui.setVisibility(View.GONE);
                searchPerson("1");
                break;
            // Sends suggestion text from etText with the token and an empty phone field. The panel
            // closes only when the server answers "OK" with data "1".
            case R.id.tvConfirm:
                if (etText.getText().toString().equals("")) {
                    Toast.makeText(MainActivityGeren.this, "请输入您的宝贵意见", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    String url = "https://api.service.example/job/index.php?s=/Api/postSuggest";
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("access_token", token);
                    maps.put("content", etText.getText().toString());
                    maps.put("tel", "");
                    maps.put("is_app", "1");
                    HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            if (!TextUtils.isEmpty(response)) {
                                Log.e("建议上传===", response);
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.getString("status");
                                    if (status.equals("OK")) {
                                        String data = jsonObject.getString("data");
                                        // With an "OK" status but any other data value, no message
                                        // is shown and the panel stays open.
                                        if (data.equals("1")) {
                                            String msg = jsonObject.getString("msg");
                                            Toast.makeText(MainActivityGeren.this, msg, Toast.LENGTH_SHORT).show();
                                            llJY.setVisibility(View.GONE);
                                        }
                                    } else {
                                        String msg = jsonObject.getString("msg");
                                        Toast.makeText(MainActivityGeren.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }
                break;
            // Opens the "CPJY" web page for logged-in users; logged-out users go to login first.
            case R.id.tvAdvice:
                if (!token.equals("access_token")) {
                    Intent intent1 = new Intent(MainActivityGeren.this, WebPageActivity.class);
                    startActivity(intent1.putExtra("where", "CPJY"));
                } else {
                    Intent intent9 = new Intent(MainActivityGeren.this, LoginActivity.class);
                    startActivity(intent9.putExtra("TAG", "1"));
                }
                break;
            // getUserInfo decides which profile screen to open, based on the user type the server
            // returns.
            case R.id.tvMine:
                if (!token.equals("access_token")) {
                    getUserInfo();
                } else {
                    Intent intent9 = new Intent(MainActivityGeren.this, LoginActivity.class);
                    startActivity(intent9.putExtra("TAG", "1"));
                }
                break;
            case R.id.ivClose:
                llJY.setVisibility(View.GONE);
                break;
            case R.id.ivClose2:
                llShare.setVisibility(View.GONE);
                break;
            case R.id.tvConfirm2:
                break;
            case R.id.tvAdvice2:
                break;
            case R.id.tvConfirmE:
                llError.setVisibility(View.GONE);
                break;
            case R.id.ivDel:
                llAD.setVisibility(View.GONE);
                break;
            // Confirms the second-login dialog: it opens login and finishes this screen. The
            // stored token was already reset when the dialog was shown.
            case R.id.tvConfirmD:
                Intent intent9 = new Intent(MainActivityGeren.this, LoginActivity.class);
                llDuoren.setVisibility(View.GONE);
                startActivity(intent9.putExtra("TAG", "1"));
                this.finish();
                break;
            case R.id.tvNO:
                llCharge.setVisibility(View.GONE);
                break;
            // Hides the low-balance dialog and opens ChargeActivity with "num" set to "0".
            case R.id.tvYES:
                llCharge.setVisibility(View.GONE);
                Intent intentYS = new Intent(MainActivityGeren.this, ChargeActivity.class);
                startActivity(intentYS.putExtra("num", "0"));
                break;
        }
    }

    /**
     * Fetches the profile and routes on it. user_type "1" goes to MineActivity with type-specific
     * extras, "2" goes to GerenMineActivity, and error messages go to login, the second-login
     * dialog or a toast.
     */
    private void getUserInfo() {
        // tvMine is disabled until the request ends; both onSuccess and onFailure turn it back on.
        tvMine.setEnabled(false);
        String url = "https://api.service.example/job/index.php?s=/Api/getUserInfo";
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                tvMine.setEnabled(true);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取用户信息===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // "data" is read before the status check, so a reply without that key
                        // throws and ends in the catch with nothing shown.
                        String data = jsonObject.getString("data");
                        if (status.equals("OK")) {
                            JSONObject jsonObject1 = new JSONObject(data);
                            Log.e("获取用户信息data", String.valueOf(jsonObject1));
                            // Any other user_type value, and for members any type other than "1"
                            // or "2", gets no navigation at all.
                            String user_type = jsonObject1.getString("user_type");//判断是普通会员还是游客用户
                            Log.e("user_type", user_type);
                            if (user_type.equals("1")) {//普通会员
                                String id = jsonObject1.getString("id");
                                String type = jsonObject1.getString("type");
                                String head = jsonObject1.getString("head");
                                String count = jsonObject1.getString("count");
                                String text1 = jsonObject1.getString("text1");
                                String text2 = jsonObject1.getString("text2");
                                String text3 = jsonObject1.getString("text3");
                                String text4 = jsonObject1.getString("text4");


                                // Type "1" adds the son and son_use values from the response. Type
                                // "2" adds text5 instead. Both store the head image URL in
                                // preferences under "headicon".
                                if (type.equals("1")) {//type=1
                                    String son = jsonObject1.getString("son");
                                    String son_use = jsonObject1.getString("son_use");
                                    Intent intent1 = new Intent(MainActivityGeren.this, MineActivity.class);
                                    SPUtils.put(MainActivityGeren.this, "headicon", head);
                                    startActivity(intent1.putExtra("urlxxxx", workplayUrl).putExtra("head", head).putExtra("type", type).putExtra("count", count).putExtra("text1", text1).putExtra("text2", text2).putExtra("text3", text3).putExtra("text4", text4).putExtra("son", son).putExtra("son_use", son_use));

                                } else if (type.equals("2")) {//type=2
                                    String text5 = jsonObject1.getString("text5");
                                    Intent intent1 = new Intent(MainActivityGeren.this, MineActivity.class);
                                    SPUtils.put(MainActivityGeren.this, "headicon", head);
                                    startActivity(intent1.putExtra("urlxxxx", workplayUrl).putExtra("head", head).putExtra("type", type).putExtra("count", count).putExtra("text1", text1).putExtra("text2", text2).putExtra("text3", text3).putExtra("text4", text4).putExtra("text5", text5).putExtra("son", "son").putExtra("son_use", "son_use"));
                                }
                            } else if (user_type.equals("2")) {//游客

                                String name = jsonObject1.getString("name");
                                String account = jsonObject1.getString("account");
                                String tel = jsonObject1.getString("tel");
                                String sex = jsonObject1.getString("sex");
                                String image = jsonObject1.getString("image");
                                Intent intent1 = new Intent(MainActivityGeren.this, GerenMineActivity.class);
                                startActivity(intent1.putExtra("name", name).putExtra("tel", tel).putExtra("image", image));
                            }

                        } else {
                            // Error routing compares the exact message text. "token失效" opens login
                            // and keeps the stored token as it is.
                            if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                                Intent intent = new Intent(MainActivityGeren.this, LoginActivity.class);
                                startActivity(intent.putExtra("TAG", "1"));
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                                // Writing the logged-out marker back means the next onResume reads
                                // a logged-out token. The llDuoren dialog then sends the user to
                                // login.
                                SPUtils.put(MainActivityGeren.this, "access_token", "access_token");
                                llDuoren.setVisibility(View.VISIBLE);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(MainActivityGeren.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The network failure path only restores the button; no message is shown.
            @Override
            public void onFailure(Request request, IOException e) {
                tvMine.setEnabled(true);
            }
        });
    }

    /**
     * Loads up to DEFAULT_RECORD_NUMBER local records on an IO thread and delivers them on the
     * main thread into recordList.
     */
    private void initData() {
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            //查询指定条数的搜索记录
            emitter.onNext(mRecordsDao.getRecordsByNumber(DEFAULT_RECORD_NUMBER));
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordList -> {
                    // Clears the list currently held, then switches the field to the DAO's list.
                    // Any holder of the old reference sees it emptied.
                    this.recordList.clear();
                    this.recordList = recordList;
                    // Before doHistory has run, the adapter is null, so the local records are
                    // stored but not displayed.
                    if (mRecordsAdapter != null) {
                        mRecordsAdapter.setData(recordList);
                        mRecordsAdapter.notifyDataChanged();
                    }
                });
    }

    /**
     * Company search: it posts the keyword with phonetype "2". On "OK" it opens WebPageActivity
     * with the returned URL and where "CXQY".
     */
    private void seaechCompany() {
        Map<String, Object> maps = new HashMap<>();
        // The name is saved again here, duplicating the save in the click handler, so the stored
        // value always matches the request.
        SPUtils.put(this, "name", etName.getText().toString());
        maps.put("access_token", token);
        maps.put("keyword", etName.getText().toString());
        maps.put("phonetype", "2");
        maps.put("is_app", "1");
        HttpClient.post(MainActivityGeren.this, "https://api.service.example/job/index.php?s=/Api/searchCompany", maps, new HttpResponseHandler() {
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
                            Intent intent = new Intent(MainActivityGeren.this, WebPageActivity.class);
                            startActivity(intent.putExtra("url", data).putExtra("where", "CXQY"));
                            llClickSearch.setEnabled(true);

                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                            Intent intent = new Intent(MainActivityGeren.this, LoginActivity.class);
                            startActivity(intent.putExtra("TAG", "1"));
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                            SPUtils.put(MainActivityGeren.this, "access_token", "access_token");
                            llDuoren.setVisibility(View.VISIBLE);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("查询次数不足")) {
                            llShare.setVisibility(View.VISIBLE);
                            llClickSearch.setEnabled(true);
                        } else {
                            llError.setVisibility(View.VISIBLE);
                            tvTextE.setText(jsonObject.getString("msg"));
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
     * Person search. free is sent as is_discount: "1" uses a voucher, "0" does not. On "OK" it
     * opens WebPageActivity with where "CXGR".
     */
    private void searchPerson(String free) {
        //查询个人使用的接口
        Map<String, Object> maps = new HashMap<>();
        SPUtils.put(this, "name", etName.getText().toString());
        // Reads back the value just written, only for the log line.
        String name = (String) SPUtils.get(this, "name", "name");
        Log.e("sputils", name);
        maps.put("access_token", token);
        maps.put("keyword", etName.getText().toString());
        maps.put("is_app", "1");
        // The card is sent as an empty string when the field is empty, and the id_card preference
        // is updated only when there is text.
        if (etIDCard.getText().toString().equals("")) {
            maps.put("card", "");
        } else {
            SPUtils.put(this, "id_card", etIDCard.getText().toString());
            maps.put("card", etIDCard.getText().toString());
        }
        maps.put("phonetype", "2");
        maps.put("is_discount", free);
        HttpClient.post(MainActivityGeren.this, "https://api.service.example/job/index.php?s=/Api/searchPersonTestNew", maps, new HttpResponseHandler() {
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
                            Intent intent = new Intent(MainActivityGeren.this, WebPageActivity.class);
                            startActivity(intent.putExtra("url", data).putExtra("where", "CXGR"));
                            llClickSearch.setEnabled(true);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("查询次数不足")) {
                            llShare.setVisibility(View.VISIBLE);
                            llClickSearch.setEnabled(true);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                            Intent intent = new Intent(MainActivityGeren.this, LoginActivity.class);
                            startActivity(intent.putExtra("TAG", "1"));
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                            SPUtils.put(MainActivityGeren.this, "access_token", "access_token");
                            llDuoren.setVisibility(View.VISIBLE);
                        } else if (status.equals("ERROR") && jsonObject.getString("msg").contains("余额不足请充值")) {
                            llCharge.setVisibility(View.VISIBLE);
                            // The full server message is shown in the charge dialog. Its tvYES
                            // button leads to ChargeActivity.
                            tvTextC.setText(jsonObject.getString("msg"));
                            llClickSearch.setEnabled(true);
                        } else {
                            llError.setVisibility(View.VISIBLE);
                            tvTextE.setText(jsonObject.getString("msg"));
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
     * Loads server history for one mode. iscompany true sends type "1", false sends type "2". Both
     * branches fill recordList and call doHistory to rebuild the tags.
     */
    private void getHistory(boolean iscompany) {
        if (iscompany) {//List复用
            // Clears the tags' list right away, before the response, so old company keywords
            // cannot remain if the request fails.
            recordList.clear();
            String url = "https://api.service.example/job/index.php?s=/Api/getHistoryList";
            Map<String, Object> maps = new HashMap<>();
            maps.put("access_token", token);
            maps.put("is_app", "1");
            maps.put("type", "1");
            HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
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
                                // The tag area is shown only on a successful reply; the "暂无搜索记录"
                                // reply hides it instead.
                                tagFlowLayout.setVisibility(View.VISIBLE);
                                Log.e("查企业历史xxx", data);
                                recordList.clear();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each array element is converted to text and parsed again as
                                    // an object; a missing "keyword" throws, and the whole list
                                    // update stops in the catch.
                                    JSONObject record = new JSONObject(String.valueOf(jsonArray.get(i)));
                                    String keyword = record.getString("keyword");
                                    Log.e("keyword企业", keyword);
                                    recordList.add(keyword);
                                }
                                // doHistory is called after the loop, so the new adapter sees the
                                // full list at once.
                                doHistory();
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                                Intent intent = new Intent(MainActivityGeren.this, LoginActivity.class);
                                startActivity(intent.putExtra("TAG", "1"));
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                                SPUtils.put(MainActivityGeren.this, "access_token", "access_token");
                                llDuoren.setVisibility(View.VISIBLE);
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("暂无搜索记录")) {
                                tagFlowLayout.setVisibility(View.GONE);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(MainActivityGeren.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            // Person branch: it sends type "2" and collects both keyword and card for each record.
            String url = "https://api.service.example/job/index.php?s=/Api/getHistoryList";
            Map<String, Object> maps = new HashMap<>();
            maps.put("access_token", token);
            maps.put("type", "2");
            maps.put("is_app", "1");
            HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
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
                                // recordList and listInfo are cleared and filled in the same loop,
                                // so index i in one always matches index i in the other.
                                recordList.clear();
                                listInfo.clear();
                                perRecordListInfo = new PerRecordListInfo();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject record = new JSONObject(String.valueOf(jsonArray.get(i)));
                                    String keyword = record.getString("keyword");//姓名
                                    String card = record.getString("card");//身份证
                                    Log.e("keyword个人", keyword + "\t" + card);
                                    perRecordListInfo.setCard(card);
                                    perRecordListInfo.setKeyword(keyword);
                                    // A new object per record is what the tag click handler reads.
                                    // The shared perRecordListInfo only ever holds the last
                                    // record.
                                    PerRecordListInfo info = new PerRecordListInfo(keyword, card);
                                    listInfo.add(info);
                                    list.add(perRecordListInfo);
                                    recordList.add(keyword);
                                    Log.e("keycard", info + "\t" + listInfo);

                                }
                                // With an empty array the tags are rebuilt as an empty set, while
                                // the tag area stays visible.
                                doHistory();
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("token失效")) {
                                Intent intent = new Intent(MainActivityGeren.this, LoginActivity.class);
                                startActivity(intent.putExtra("TAG", "1"));
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("多人登录")) {
                                SPUtils.put(MainActivityGeren.this, "access_token", "access_token");
                                llDuoren.setVisibility(View.VISIBLE);
                            } else if (status.equals("ERROR") && jsonObject.getString("msg").equals("暂无搜索记录")) {
                                tagFlowLayout.setVisibility(View.GONE);
                            } else {
                                String msg = jsonObject.getString("msg");
                                Toast.makeText(MainActivityGeren.this, msg, Toast.LENGTH_SHORT).show();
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
     * Builds a fresh tag adapter over the current recordList and attaches a click handler that
     * fills the input fields according to chooseStatus.
     */
    private void doHistory() {

        //设置搜索记录Adapter
        mRecordsAdapter = new TagAdapter<String>(recordList) {
            @Override
            public View getView(FlowLayout parent, int position, String data) {
                // Each tag is inflated from tv_history with tagFlowLayout as parent but not
                // attached, so the layout params come from the flow layout.
                TextView tv = (TextView) LayoutInflater.from(MainActivityGeren.this).inflate(R.layout.tv_history, tagFlowLayout, false);
                tv.setText(data);
                return tv;
            }
        };
        tagFlowLayout.setAdapter(mRecordsAdapter);
        tagFlowLayout.setOnTagClickListener((view, position, parent) -> {
            // The mode is read at tap time, not when the adapter was built, so the tag position
            // must index the list of the current mode.
            if (chooseStatus) {
                etName.setText("");
                etName.setText(recordList.get(position));
                etName.setSelection(etName.length());
            } else {
                // Person mode reads listInfo. This works only if the last history load was the
                // person branch, because the company branch leaves listInfo untouched.
                etName.setText("");
                etIDCard.setText("");
                etName.setText(listInfo.get(position).getKeyword());
                etIDCard.setText(listInfo.get(position).getCard());
                etName.setSelection(etName.length());
            }

            // Returning false from the tag listener leaves the tag's default handling in place.
            return false;
        });
    }

    /**
     * Local check of an 18-character ID number. On success it calls getPre, or opens login when
     * logged out; every failure shows a toast and re-enables the search button.
     */
    private void isIdNO(Context context, String str) {
        //正则表达式
        str = str.replace(" ", "");
        // Exactly 17 digits followed by a digit, x or X; matches() requires the whole string, so
        // 17 or 19 characters fail.
        Pattern idNumPattern = Pattern.compile("(\\d{17}[0-9xX])");
        Matcher idNumMatcher = idNumPattern.matcher(str);
        if (idNumMatcher.matches()) {
            System.out.println("您的出生年月日是：");
            // Skips the first 6 digits and takes the next 8 as year, month and day. For
            // 123456199001011234 that gives 1990, 01, 01.
            Pattern birthDatePattern = Pattern.compile("\\d{6}" + "(\\d{4})(\\d{2})(\\d{2}).*");
            Matcher birthDateMather = birthDatePattern.matcher(str);
            if (birthDateMather.find()) {
                String year = birthDateMather.group(1);
                String month = birthDateMather.group(2);
                String date = birthDateMather.group(3);
                // Rejects a year below 1900, a month above 12 or a day above 31. For example,
                // 123456189912311234 fails on year 1899; month or day 00 still passes.
                if (Integer.parseInt(year) < 1900 || Integer.parseInt(month) > 12 || Integer.parseInt(date) > 31) {

                    Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                    llClickSearch.setEnabled(true);
                    return;
                } else {
                    if (!token.equals("access_token")) {
                        getPre();
                    } else {
                        Intent intent9 = new Intent(MainActivityGeren.this, LoginActivity.class);
                        startActivity(intent9.putExtra("TAG", "1"));
                    }

                }
            }
        } else {
            // Format failure path. It shows the same message as the date failure.
            Toast.makeText(context, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
            llClickSearch.setEnabled(true);
            return;
        }
    }

    /**
     * Asks the server whether this name and card need a voucher decision before searching. It
     * either calls searchPerson("0") directly or shows the llYouhui prompt with the voucher count.
     */
    private void getPre() {
        String url = "https://api.service.example/job/index.php?s=/Api/getUseDiscount";
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("keyword", etName.getText().toString());
        maps.put("card", etIDCard.getText().toString());
        maps.put("is_app", "1");
        HttpClient.post(MainActivityGeren.this, url, maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取查询个人前置条件===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            JSONObject jsonObject1 = new JSONObject(data);
                            // Both values are compared as strings, so a JSON boolean true becomes
                            // "true" and a number 0 becomes "0".
                            String is_search = jsonObject1.getString("is_search");
                            String discount_nums = jsonObject1.getString("discount_nums");
                            // When is_search is "true", the search runs without a voucher whatever
                            // the voucher count.
                            if (is_search.equals("true")) {
                                searchPerson("0");
                            } else {
                                // An empty or zero count skips the prompt. For example,
                                // discount_nums "3" shows "还有3张抵扣券…" and waits for tvCancel3 or
                                // tvConfirm3.
                                if (discount_nums.equals("") || discount_nums.equals("0")) {
                                    searchPerson("0");
                                } else {
                                    Log.e("xxxx", "xxxx" + discount_nums);
                                    tv.setText("还有" + discount_nums + "张抵扣券" + "\n" + "每次查询使用一张，是否使用");
                                    llYouhui.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            Toast.makeText(MainActivityGeren.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            llClickSearch.setEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Runs each time the screen returns to the front, including after login. It refreshes the
     * token, the banner and the history for the current mode.
     */
    @Override
    protected void onResume() {
        // Restores the search button, which login redirects and some error replies leave disabled.
        llClickSearch.setEnabled(true);
        // The token may have changed on the login screen or been reset by a second-login reply, so
        // it is read again before any request.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        // Cleared before the reload so tag positions cannot point at stale person entries while
        // the request is running.
        listInfo.clear();

        getPaoMaDeng();
        if (chooseStatus) {
            getHistory(true);//公司搜索历史
        } else {
            getHistory(false);
        }
        // Restarts the banner animation that onStop stopped.
        tvPMD.startViewAnimator();
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 停止滚动
        tvPMD.stopViewAnimator();
    }

    @Override
    protected void onDestroy() {
        // Closes the local record store and drops its change listener before the activity is torn
        // down.
        mRecordsDao.closeDatabase();
        mRecordsDao.removeNotifyDataChanged();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key never closes the screen directly; exit decides between a hint and quitting.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false; //拦截
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // A second press within 2000 ms quits. For example, presses at 10,000 ms and then 11,500
        // ms give a gap of 1,500, which is not above 2000, so the app exits; a gap of exactly 2000
        // also exits.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(MainActivityGeren.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            //如果2秒内按2次，直接退出
            finish();
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    /**
     * Handles the startup permission request. It stops at the first permission that was not
     * granted and may offer the app settings page.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // i counts granted results before the first denial. Because the loop breaks on that
            // denial, permissions[i] is the denied one; for grants [granted, denied, granted], i
            // is 1.
            int i = 0;
            boolean isPermission = true;

            for (int g : grantResults) {
                if (g == PackageManager.PERMISSION_GRANTED) {
                    i++;
                } else {
                    // When the system will no longer show its prompt for this permission, a dialog
                    // links to the app's details page in Settings.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        //选择去授权 进入设置界面手动授权
                        new AlertDialog.Builder(this)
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
                                    public void onCancel(DialogInterface dialog) {

                                    }
                                }).show();
                    }
                    // Only the first denied permission is handled, because the loop exits here.
                    isPermission = false;
                    break;
                }
            }
            // The toast appears on any denial, whether or not the settings dialog was shown.
            if (!isPermission) {
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Builds a dialog from BaseDialogManager with the app name and camera message. Its positive
     * button opens the details settings page of the package named in the code, in a new task.
     */
    private void showPermissionDialog() {
        BaseDialog dialog = BaseDialogManager.getInstance(getApplicationContext());
        dialog.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        dialog.setPositiveButton("去设置", (dialog1, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // The package name is written out here, unlike the dialog in
            // onRequestPermissionsResult, which asks the context for it.
            intent.setData(Uri.parse("package:" + "com.zaltatia.zhichacha"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            dialog1.dismiss();
        });

        dialog.setNegativeButton("暂不设置", (dialog12, which) -> dialog12.dismiss());
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled; cancelled scans are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (null != data) {
                switch (requestCode) {
                    case REQUEST_CODE_SCAN:
                        String qr = data.getStringExtra("SCAN_RESULT");
                        Log.e("scanresult", qr);

                        String qrLoginUrlPrefix = "http://api.service.example/job/index.php?s=/Mobile/qrcodeLogin/code";
                        String portalUrlPrefix = "http://www.portal.example/";

                        // Only scanned text that starts with one of the two prefixes goes to
                        // ConfirmLoginActivity, which receives it as "urlxx"; anything else gets a
                        // toast.
                        if (qr.startsWith(qrLoginUrlPrefix) || qr.startsWith(portalUrlPrefix)) {
                            Intent intent = new Intent(MainActivityGeren.this, ConfirmLoginActivity.class);
                            startActivity(intent.putExtra("urlxx", qr));
                        } else {
                            Toast.makeText(this, "请扫描正确的二维码", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }
        }
    }
}
