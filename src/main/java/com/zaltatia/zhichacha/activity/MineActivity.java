/*
 * Shows the signed-in account's profile screen (name, three code lines, sub-account usage and a
 * count), with pull-to-refresh and links to related pages. onCreate fills the views from Intent
 * extras. onResume then reads the stored access token and avatar from SPUtils and calls
 * getUserInfo, which posts the token and repaints the same views from the server reply; it also
 * keeps the returned id in ID for later navigation. Tapping the avatar opens a one-photo album
 * picker; onActivityResult Base64-encodes the chosen file and upload posts it, then loads the
 * returned image path into the avatar. Both requests handle replies the same way: a "token失效"
 * message opens LoginActivity, a "多人登录" message resets the stored token and shows the error panel,
 * and any other message is toasted.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.AsynImageLoader;
import com.zaltatia.zhichacha.utils.BaseDialog;
import com.zaltatia.zhichacha.utils.BaseDialogManager;
import com.zaltatia.zhichacha.utils.GlideEngine;
import com.zaltatia.zhichacha.utils.PermissionUtils;
import com.zaltatia.zhichacha.views.RoundedImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field marked BindView is null until ButterKnife.bind runs in onCreate, so no view may be
 * touched before that call.
 */
public class MineActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvGeshu)
    TextView tvGeshu;
    @BindView(R.id.tvCishu)
    TextView tvCishu;
    @BindView(R.id.llServer)
    LinearLayout llServer;
    @BindView(R.id.llXiashu)
    LinearLayout llXiashu;
    @BindView(R.id.llSon)
    LinearLayout llSon;
    @BindView(R.id.llInfo)
    LinearLayout llInfo;
    @BindView(R.id.llUpload)
    LinearLayout llUpload;
    @BindView(R.id.llShare)
    LinearLayout llShare;
    @BindView(R.id.llRight)
    LinearLayout llRight;
    @BindView(R.id.llChange)
    LinearLayout llChange;
    @BindView(R.id.llChangePswd)
    LinearLayout llChangePswd;
    @BindView(R.id.llAdvice)
    LinearLayout llAdvice;
    @BindView(R.id.llLeft)
    LinearLayout llLeft;
    @BindView(R.id.tvSon)
    TextView tvSon;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;//主页
    @BindView(R.id.refresh)
    MaterialRefreshLayout refresh;//刷新
    @BindView(R.id.ivHead)
    RoundedImageView ivHead;//头像
    @BindView(R.id.llError)
    LinearLayout llError;//错误网络页面
    @BindView(R.id.tvConfirmE)
    TextView tvConfirmE;
    @BindView(R.id.tvExample)
    TextView tvExample;//案例
    @BindView(R.id.ivSetting)
    ImageView ivSetting;


    /**
     * The same array is used for the startup check and for the request made with code 0, which
     * onRequestPermissionsResult matches on.
     */
    String[] permission = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * In the launching Intent, "2" marks a sub-account; in the server reply, "1" means a company
     * account and "2" a sub-account.
     */
    private String type;
    private String head;
    private String count;
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    private String son;
    private String son_use;
    private String text5;
    /**
     * Read from SPUtils in onResume with the key itself as the default, so a value of
     * "access_token" means no real token is stored; the "多人登录" branches write that same default
     * back.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        //检查是否有权限
        if (!PermissionUtils.checkPermissionsGroup(MineActivity.this, permission)) {
            PermissionUtils.requestPermissions(MineActivity.this, permission, 0);
        }
        //销毁存储
        ActivityManagerApplication.addDestoryActivity(MineActivity.this, "mine");
        Intent intent = getIntent();
        head = intent.getStringExtra("head");
        type = intent.getStringExtra("type");//登录企业还是个人
        count = intent.getStringExtra("count");
        text1 = intent.getStringExtra("text1");
        text2 = intent.getStringExtra("text2");
        text3 = intent.getStringExtra("text3");
        text4 = intent.getStringExtra("text4");
        son = intent.getStringExtra("son");//子账号
        son_use = intent.getStringExtra("son_use");//子账号开通
        // Kept only to be forwarded as the "url" extra when tvExample is tapped.
        workplayUrl = intent.getStringExtra("urlxxxx");
        // A sub-account hides the company-only rows and shows its extra line, text5, in tvSon
        // instead.
        if (type.equals("2")) {
            llRight.setVisibility(View.GONE);
            llXiashu.setVisibility(View.GONE);
            llSon.setVisibility(View.GONE);
            text5 = intent.getStringExtra("text5");
            tvSon.setText(text5);
            tvSon.setVisibility(View.VISIBLE);
        }
        tvName.setText(text1);
        tvCode.setText(text2 + "\n" + text3 + "\n" + text4);
        // Shows used over total sub-accounts; for example, son_use "3" and son "10" give "3/10".
        tvGeshu.setText(son_use + "/" + son);
        tvCishu.setText(count);
        new AsynImageLoader().showImageAsyn(ivHead, head, R.mipmap.headicon);
        tvExample.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        // Pull-to-refresh waits 1500 ms, then refetches through getUserInfo and closes the
        // spinner.
        refresh.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(final MaterialRefreshLayout materialRefreshLayout) {
                materialRefreshLayout.postDelayed(() -> {
                    getUserInfo();
                    materialRefreshLayout.finishRefresh();
                }, 1500);
                //刷新加载结束
                materialRefreshLayout.finishRefreshLoadMore();
            }

            @Override
            public void onfinish() {

            }
        });
        // llServer starts hidden for every account type; only a sub-account reply hides it again.
        llServer.setVisibility(View.GONE);
    }

    /**
     * One handler serves every listed id and dispatches on view.getId(); an id without a case does
     * nothing.
     */
    @OnClick({R.id.ivBack, R.id.ivHead, R.id.llInfo, R.id.llChange, R.id.llChangePswd, R.id.llServer, R.id.llSon, R.id.llXiashu, R.id.llUpload, R.id.llAdvice, R.id.tvConfirmE, R.id.tvExample, R.id.llMenu, R.id.ivSetting, R.id.llShare, R.id.llError})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivHead://头像
                // Allows exactly one photo and pre-selects the previous pick. The result comes
                // back under request code 101, which onActivityResult checks.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance()).setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false).setOriginalMenu(true, true, "").setCount(1).setSelectedPhotos(selectedPhotoList).start(101);
                break;
            case R.id.llInfo:
                Intent intentInfo = new Intent(MineActivity.this, WebPageActivity.class);
                intentInfo.putExtra("where", "JBXX");
                // ID stays null until a getUserInfo reply with status OK has arrived, so an early
                // tap passes null.
                intentInfo.putExtra("ID", ID);
                startActivity(intentInfo);
                break;
            case R.id.llAdvice:
                Intent intentAdvice = new Intent(MineActivity.this, WebPageActivity.class);
                intentAdvice.putExtra("where", "CPJY");
                startActivity(intentAdvice);
                break;
            case R.id.llChange:
                Intent intentChange = new Intent(MineActivity.this, ChangeActivity.class);
                startActivity(intentChange);
                break;
            case R.id.llChangePswd:
                Intent intentChangePswd = new Intent(MineActivity.this, ForgetActivity.class);
                startActivity(intentChangePswd);
                break;
            case R.id.llServer:
                Intent intentServer = new Intent(MineActivity.this, ServerOrderActivity.class);
                startActivity(intentServer);
                break;
            case R.id.llSon:
                Intent intentSon = new Intent(MineActivity.this, SonAccountActivity.class);
                intentSon.putExtra("where", "ZZH");
                intentSon.putExtra("ID", ID);
                startActivity(intentSon);
                break;
            case R.id.llXiashu:
                Intent intentXiashu = new Intent(MineActivity.this, SonCompanyActivity.class);
                intentXiashu.putExtra("where", "XSGS");
                intentXiashu.putExtra("ID", ID);
                startActivity(intentXiashu);
                break;
            case R.id.llUpload:
                Intent intent = new Intent(MineActivity.this, UploadActivity.class);
                startActivity(intent);
                break;
            case R.id.tvConfirmE://错误页面确定
                // Sends the same "TAG" value "1" that the token-expired branches use, after hiding
                // the error panel.
                Intent intent1 = new Intent(MineActivity.this, LoginActivity.class);
                intent1.putExtra("TAG", "1");
                llError.setVisibility(View.GONE);
                startActivity(intent1);
                break;
            case R.id.tvExample://胜诉案例
                Intent intentExample = new Intent(MineActivity.this, WebPageActivity.class);
                intentExample.putExtra("where", "SSFA");
                intentExample.putExtra("url", workplayUrl);
                startActivity(intentExample);
                break;
            case R.id.llMenu:
                startActivity(new Intent(this, UpdateActivity.class));
                break;
            case R.id.ivSetting:
                Intent intentSetting = new Intent(MineActivity.this, SettingActivity.class);
                intentSetting.putExtra("type", "1");
                startActivity(intentSetting);
                break;
        }
    }

    @Override
    protected void onResume() {
        //头像
        token = (String) SPUtils.get(MineActivity.this, "access_token", "access_token");
        head = (String) SPUtils.get(MineActivity.this, "headicon", "headicon");
        // The default equals the key, so the avatar is reloaded only when a real path is stored;
        // otherwise the image set in onCreate stays.
        if (!head.equals("headicon")) {
            new AsynImageLoader().showImageAsyn(ivHead, head, R.mipmap.headicon);
        }
        // Runs on every resume, so returning from any page opened here refreshes the profile and
        // re-checks the token.
        getUserInfo();//接口获取用户信息，校验token是否失效
        super.onResume();
    }

    private String ID, workplayUrl;

    /**
     * Posts the token and an is_app flag. On status OK it parses the nested data object, stores
     * its id both under "uid" in SPUtils and in ID, then repaints the views according to the
     * reply's type. Other statuses go to the error branches.
     */
    private void getUserInfo() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app", "1");
        // Only the key names are logged, not the token value.
        Log.e("获取用户信息maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getUserInfo", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取用户信息===", response);
                    try {
                        JSONObject jsObj = new JSONObject(response);
                        String status = jsObj.getString("status");
                        // "data" comes back as a JSON string and is parsed again into its own
                        // object below.
                        String data = jsObj.getString("data");
                        if (status.equals("OK")) {//获取成功
                            JSONObject jsObjUserInfo = new JSONObject(data);
                            Log.e("获取用户信息data", String.valueOf(jsObjUserInfo));
                            String id = jsObjUserInfo.getString("id");
                            String type = jsObjUserInfo.getString("type");
                            String head = jsObjUserInfo.getString("head");
                            String count = jsObjUserInfo.getString("count");
                            String text1 = jsObjUserInfo.getString("text1");
                            String text2 = jsObjUserInfo.getString("text2");
                            String text3 = jsObjUserInfo.getString("text3");
                            String text4 = jsObjUserInfo.getString("text4");
                            SPUtils.put(MineActivity.this, "uid", id);
                            ID = id;
                            // The company case also reads the sub-account counts; all view changes
                            // happen inside runOnUiThread.
                            if (type.equals("1")) {//企业
                                String son = jsObjUserInfo.getString("son");//子账号
                                String son_use = jsObjUserInfo.getString("son_use");//子账号开通
                                runOnUiThread(() -> {
                                    tvName.setText(text1);
                                    tvCode.setText(text2 + "\n" + text3 + "\n" + text4);
                                    tvGeshu.setText(son_use + "/" + son);
                                    tvCishu.setText(count);
                                    new AsynImageLoader().showImageAsyn(ivHead, head, R.mipmap.headicon);
                                });
                            } else if (type.equals("2")) {//子账号
                                String text5 = jsObjUserInfo.getString("text5");
                                // These two tvSon calls run directly in the callback, before the
                                // runOnUiThread block.
                                tvSon.setText(text5);
                                tvSon.setVisibility(View.VISIBLE);
                                runOnUiThread(() -> {
                                    tvName.setText(text1);
                                    tvCode.setText(text2 + "\n" + text3 + "\n" + text4);
                                    tvCishu.setText(count);
                                    new AsynImageLoader().showImageAsyn(ivHead, head, R.mipmap.headicon);
                                    // Hides the same rows as onCreate does for a sub-account, plus
                                    // llServer and the change-password row.
                                    llRight.setVisibility(View.GONE);
                                    llServer.setVisibility(View.GONE);
                                    llXiashu.setVisibility(View.GONE);
                                    llSon.setVisibility(View.GONE);
                                    llChangePswd.setVisibility(View.GONE);
                                });
                            }
                        } else if (status.equals("ERROR") && jsObj.getString("msg").equals("token失效")) {
                            Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                            intent.putExtra("TAG", "1");
                            startActivity(intent);
                        } else if (status.equals("ERROR") && jsObj.getString("msg").equals("多人登录")) {
                            // Resets the stored token to its default, so the next request sends
                            // that default. It then shows the error panel, whose confirm button
                            // leads to login.
                            SPUtils.put(MineActivity.this, "access_token", "access_token");
                            llError.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(MineActivity.this, jsObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Holds the last photo picked for the avatar upload.
     */
    File file;
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code first; results other than OK and CANCELED are ignored.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 101) {
                    // With the picker limited to one photo, index 0 is the only entry used.
                    ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                    // The list is replaced rather than appended, so the next picker launch
                    // pre-selects only this photo.
                    selectedPhotoList.clear();
                    selectedPhotoList.addAll(resultPhotos);
                    file = new File(resultPhotos.get(0).path);
                    // Encodes the whole file and sends it straight to the server as the new
                    // avatar.
                    upload(fileToBase64(file));
                }
                break;
            case RESULT_CANCELED:
                Log.d("选择照片回调", "cancel");
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            boolean hasPermissionDismiss = false;
            // Stops at the first permission not granted (grant result other than 0). If the system
            // will no longer show a rationale, a dialog points the user to the app's settings
            // page.
            for (int i = 0, len = grantResults.length; i < len; i++) {
                if (grantResults[i] != 0) {
                    hasPermissionDismiss = true;
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        new AlertDialog.Builder(this)
                                .setMessage("获取相册或相机权限失败,将导致部分功能无法正常使用，需要到设置页面手动授权")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //启动系统设置界面
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                    }
                                })
                                .show();
                    }
                    break;
                }
            }
            // Any denial ends with the toast, whether or not the settings dialog was shown.
            if (hasPermissionDismiss) {//如果有没有被允许的权限
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a dialog through BaseDialogManager with the app name and camera-permission text. Its
     * positive button opens this package's system details page outside history and recents, then
     * dismisses; the negative button only dismisses.
     */
    private void showPermissionDialog() {

        BaseDialog dialog = BaseDialogManager.getInstance(getApplicationContext());
        dialog.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        dialog.setPositiveButton("去设置", (dialog1, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:com.zaltatia.zhichacha"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            dialog1.dismiss();
        });
        dialog.setNegativeButton("暂不设置", (dialog12, which) -> {
            dialog12.dismiss();
        });
        dialog.show();
    }

    //Base64上传
    public static String fileToBase64(File file) {
        // Returns null when the file cannot be opened or read; only the stack trace is printed.
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized from available(), and one read call fills it; length is the
            // count that read actually returned.
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // NO_WRAP keeps the output on one line with no newline characters inside the form
            // value.
            base64 = Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing happens in finally, so the stream is released on both the success and
            // failure paths.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }

    /**
     * Posts the Base64 image with the token. Its replies follow getUserInfo's branches, except
     * that on OK it shows the returned path in the avatar view.
     */
    private void upload(String base64) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("base64", base64);
        maps.put("is_app", "1");
        Log.e("上传头像maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/updateImg_head", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    JSONObject jsObj;
                    try {
                        Log.e("上传头像===", response);
                        jsObj = new JSONObject(response);
                        String status = jsObj.getString("status");
                        if (status.equals("OK")) {
                            String dataPath = jsObj.optString("data");
                            // The new path is not written to SPUtils here; the next getUserInfo
                            // reply sets the avatar from the server's head value.
                            Glide.with(MineActivity.this).load(dataPath).into(ivHead);
                            Log.e("dataPath", dataPath);

                        } else if (jsObj.getString("status").equals("ERROR") && jsObj.getString("msg").equals("token失效")) {
                            Intent intent = new Intent(MineActivity.this, LoginActivity.class);
                            intent.putExtra("TAG", "1");
                            startActivity(intent);
                        } else if (jsObj.getString("status").equals("ERROR") && jsObj.getString("msg").equals("多人登录")) {
                            SPUtils.put(MineActivity.this, "access_token", "access_token");
                            llError.setVisibility(View.VISIBLE);
                        } else {
                            Toast.makeText(MineActivity.this, jsObj.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
