/*
 * Adds a new subsidiary company record or edits an existing one, depending on the "type" intent
 * extra: "add" starts with an empty form, while "alter" first loads the record for the "uid" extra
 * through getCompInfo. Picking a logo opens an EasyPhotos album. The chosen image is previewed,
 * Base64-encoded and uploaded at once. The server's reply becomes logoPath, and isUploadLogo is
 * set to mark the upload as finished. The confirm button checks the required fields, waits for any
 * pending logo upload, then calls makeSure, which posts either an add or an update request. A
 * scale value comes from an options picker whose middle column holds the entries built in
 * getNoLinkData.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.BaseDialog;
import com.zaltatia.zhichacha.utils.BaseDialogManager;
import com.zaltatia.zhichacha.utils.GlideEngine;
import com.zaltatia.zhichacha.utils.PermissionUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 添加/编辑子公司
 */
public class SonCompActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llLogo)
    LinearLayout llLogo;
    @BindView(R.id.llGuimo)
    LinearLayout llGuimo;
    @BindView(R.id.llWebsite)
    LinearLayout llWebsite;
    @BindView(R.id.llDizhi)
    LinearLayout llDizhi;
    @BindView(R.id.llLianxiren)
    LinearLayout llLianxiren;
    @BindView(R.id.llPhone)
    LinearLayout llPhone;
    @BindView(R.id.llZuoji)
    LinearLayout llZuoji;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvGuiMo)
    TextView tvGuiMo;
    @BindView(R.id.tvLianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvZuoji)
    TextView tvZuoji;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etWebsite)
    EditText etWebsite;
    @BindView(R.id.etDizhi)
    EditText etDizhi;
    @BindView(R.id.etLianxiren)
    EditText etLianxiren;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etZuoji)
    EditText etZuoji;
    @BindView(R.id.tvWebsite)
    TextView tvWebsite;
    @BindView(R.id.tvDizhi)
    TextView tvDizhi;

    /**
     * Read from SPUtils under "access_token" and sent with every request except the logo upload.
     */
    private String token;
    /**
     * Expected to be "add" or "alter". It sets the button text, whether existing data is loaded,
     * and which endpoint makeSure posts to. With any other value none of those branches run.
     */
    private String type;
    /**
     * Set only in "alter" mode and sent to the server as "id".
     */
    private String uid;//子公司id

    /**
     * Built once in onCreate and shown from the scale row or its text.
     */
    private OptionsPickerView pvNoLinkOptions;//条件选择器
    /**
     * Value sent as "logo". In "alter" mode it starts as the trimmed URL of the loaded logo. After
     * each successful upload it is replaced by the path the server returns. In "add" mode it stays
     * null until an upload succeeds.
     */
    private String logoPath;
    /**
     * True only after the latest upload answered OK. It is cleared before each new upload so that
     * submitting waits for it.
     */
    private boolean isUploadLogo = false;
    /**
     * Logo path as first loaded, restored when the photo picker is cancelled.
     */
    private String oldLogoPath;


    /**
     * Views must be bound before any field is touched. The permission request is asynchronous, and
     * its answer arrives in onRequestPermissionsResult with request code 0.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_son_comp);
        ButterKnife.bind(this);
        if (!PermissionUtils.checkPermissionsGroup(SonCompActivity.this, permission)) {
            PermissionUtils.requestPermissions(SonCompActivity.this, permission, 0);
        }

        token = (String) SPUtils.get(this, "access_token", "access_token");
        type = getIntent().getStringExtra("type");
        // Calling equals on type means the activity must be started with a "type" extra.
        if (type.equals("add")) {
            tvNext.setText("确认添加");
        } else if (type.equals("alter")) {
            tvNext.setText("确认修改");
            uid = getIntent().getStringExtra("uid");
            // The form is filled later, when the asynchronous response arrives.
            getCompInfo(uid);
        }

        // The column lists are filled before the picker receives them in initNoLinkOptionsPicker.
        getNoLinkData();
        initNoLinkOptionsPicker();
    }


    /**
     * Posts the token and company id. On status "OK" it parses the "data" object and fills every
     * form field from it. A non-OK status shows the server's "msg" as a toast. All eight getString
     * calls run before any field is set, so if any key is missing, a JSONException is caught and
     * the form stays empty.
     */
    private void getCompInfo(String uid) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("id", uid);
        // A copy is made so the token can be left out of the log while the posted map keeps it.
        Map<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("access_token");
        Log.e("获取子公司基本信息maps===", String.valueOf(logMaps));
        HttpClient.post(
                SonCompActivity.this,
                "https://api.example/job/index.php?s=/Api/getSonCompanyInfo",
                maps,
                new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        if (!TextUtils.isEmpty(response)) {
                            Log.e("获取子公司基本信息===", response);
                            try {
                                JSONObject jsonobject = new JSONObject(response);
                                String status = jsonobject.getString("status");
                                if (status.equals("OK")) {
                                    String data = jsonobject.getString("data");
                                    Log.e("获取子公司基本信息xxx", data);
                                    JSONObject jsonobject1 = new JSONObject(data);
                                    String name = jsonobject1.getString("name");
                                    String logo = jsonobject1.getString("logo");
                                    String scale = jsonobject1.getString("scale");
                                    String home = jsonobject1.getString("home");
                                    String address = jsonobject1.getString("address");
                                    String contact = jsonobject1.getString("contact");
                                    String tel = jsonobject1.getString("tel");
                                    String info = jsonobject1.getString("info");

                                    etName.setText(name);
                                    Glide.with(SonCompActivity.this).load(logo).into(ivLogo);
                                    tvGuiMo.setText(scale);
                                    etWebsite.setText(home);
                                    etDizhi.setText(address);
                                    etLianxiren.setText(contact);
                                    etPhone.setText(tel);
                                    // The "info" value is shown in the etZuoji field.
                                    etZuoji.setText(info);
                                    // Keeps the logo URL from character 52 onward; this trimmed
                                    // form is what makeSure sends back unless a new logo is
                                    // uploaded. A URL shorter than 52 characters throws here,
                                    // after the fields are already filled, and logoPath keeps its
                                    // previous value.
                                    logoPath = logo.substring(52);
                                    oldLogoPath = logoPath;
                                } else {
                                    String msg = jsonobject.getString("msg");
                                    Toast.makeText(SonCompActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * The picker has three columns, but only the middle one, clothes, carries choices. Confirming
     * writes the clothes entry at options2 into tvGuiMo; for example, the third row gives
     * "民营500强".
     */
    private void initNoLinkOptionsPicker() {//条件选择器初始化，不联动
        pvNoLinkOptions = new OptionsPickerBuilder(SonCompActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tvGuiMo.setText(clothes.get(options2));
            }
        })

                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Wheel changes are ignored; only a confirmed selection updates the form.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })

                .setTitleText("规模等级")
                .setItemVisibleCount(5)//设置可见条目数

                .build();

        // The first and third columns each hold a single blank entry, so only the middle wheel
        // offers a real choice.
        pvNoLinkOptions.setNPicker(food, clothes, computer);//三级选择器
        // Index 1 of the middle column, "中国500强", is preselected on the wheel, but tvGuiMo changes
        // only after the user confirms.
        pvNoLinkOptions.setSelectOptions(0, 1, 0);//设置默认选中的三级项目

    }

    /**
     * Each of these is given one blank entry in getNoLinkData.
     */
    private ArrayList<String> food = new ArrayList<>();
    private ArrayList<String> clothes = new ArrayList<>();
    private ArrayList<String> computer = new ArrayList<>();

    /**
     * Appends every time it runs. It is called once, from onCreate, so no entries are duplicated.
     */
    private void getNoLinkData() {//条件选择器数据
        food.add("");

        clothes.add("世界500强");
        clothes.add("中国500强");
        clothes.add("民营500强");
        clothes.add("行业3强");
        clothes.add("行业10强");
        clothes.add("行业50强");
        clothes.add("行业100强");
        clothes.add("中型企业");
        clothes.add("小型企业");
        clothes.add("微型企业");
        
        computer.add("");
    }

    /**
     * The scale text and its row both open the same picker.
     */
    @OnClick({R.id.ivBack, R.id.llLogo, R.id.tvGuiMo, R.id.llGuimo, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llLogo:
                // Opens the album with the camera option, allows at most one photo, and preselects
                // the current choice. The result comes back in onActivityResult with request code
                // 101.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false)
                        .setOriginalMenu(true, true, "")
                        .setCount(1)
                        .setSelectedPhotos(selectedPhotoList1)
                        .start(101);
                break;
            case R.id.tvGuiMo:
            case R.id.llGuimo:
                pvNoLinkOptions.show();
                break;
            case R.id.tvNext:
                // Name, address, contact and phone are required and are checked in that order. The
                // first empty one shows a toast and stops. Website, scale, info and logo are
                // optional.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(SonCompActivity.this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etDizhi.getText().toString().equals("")) {
                    Toast.makeText(SonCompActivity.this, "请输入公司地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etLianxiren.getText().toString().equals("")) {
                    Toast.makeText(SonCompActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etPhone.getText().toString().equals("")) {
                    Toast.makeText(SonCompActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // file is non-null once a photo has been picked. Submission is then blocked until
                // that upload succeeds. After a failed upload, it stays blocked until a later pick
                // uploads successfully.
                if (file != null && !isUploadLogo) {
                    Toast.makeText(SonCompActivity.this, "Logo未上传完成", Toast.LENGTH_SHORT).show();
                    return;
                }

                makeSure();
                break;
        }
    }

    /**
     * Sends the same form fields for both modes, and "alter" also adds the company id. When the
     * status is "OK" and data is "1", "add" shows a toast and closes, while "alter" closes without
     * a toast. An OK status with any other data leaves the screen open with no message.
     */
    private void makeSure() {
        if (type.equals("add")) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("access_token", token);
            maps.put("name", etName.getText().toString());
            maps.put("logo", logoPath);
            // Sends whatever tvGuiMo currently shows, whether it was loaded, picked or never set.
            maps.put("scale", tvGuiMo.getText().toString());
            maps.put("home", etWebsite.getText().toString());
            maps.put("address", etDizhi.getText().toString());
            maps.put("contact", etLianxiren.getText().toString());
            maps.put("tel", etPhone.getText().toString());
            maps.put("info", etZuoji.getText().toString());
            Map<String, Object> logMaps = new HashMap<>(maps);
            logMaps.remove("access_token");
            Log.e("添加子公司maps===", String.valueOf(logMaps));
            HttpClient.post(
                    SonCompActivity.this,
                    "https://api.example/job/index.php?s=/Api/addSonCompany",
                    maps,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            if (!TextUtils.isEmpty(response)) {
                                Log.e("添加子公司===", response);
                                try {
                                    JSONObject jsonobject = new JSONObject(response);
                                    String status = jsonobject.getString("status");
                                    if (status.equals("OK")) {
                                        String data = jsonobject.getString("data");
                                        Log.e("添加子公司xxx", data);
                                        if (data.equals("1")) {
                                            Toast.makeText(SonCompActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                            finish();
                                        }
                                    } else {
                                        String msg = jsonobject.getString("msg");
                                        Toast.makeText(SonCompActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } else if (type.equals("alter")) {
            // Same fields as the add branch, plus "id", so the server knows which subsidiary to
            // update.
            Map<String, Object> maps = new HashMap<>();
            maps.put("access_token", token);
            maps.put("id", uid);
            maps.put("name", etName.getText().toString());
            maps.put("logo", logoPath);
            maps.put("scale", tvGuiMo.getText().toString());
            maps.put("home", etWebsite.getText().toString());
            maps.put("address", etDizhi.getText().toString());
            maps.put("contact", etLianxiren.getText().toString());
            maps.put("tel", etPhone.getText().toString());
            maps.put("info", etZuoji.getText().toString());
            Map<String, Object> logMaps = new HashMap<>(maps);
            logMaps.remove("access_token");
            Log.e("编辑子公司maps===", String.valueOf(logMaps));
            HttpClient.post(
                    SonCompActivity.this,
                    "https://api.example/job/index.php?s=/Api/updateSonCompanyInfo",
                    maps,
                    new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String response) {
                            super.onSuccess(response);
                            if (!TextUtils.isEmpty(response)) {
                                Log.e("编辑子公司===", response);
                                try {
                                    JSONObject jsonobject = new JSONObject(response);
                                    String status = jsonobject.getString("status");
                                    if (status.equals("OK")) {
                                        String data = jsonobject.getString("data");
                                        Log.e("编辑子公司xxx", data);
                                        if (data.equals("1")) {
                                            finish();
                                        }
                                    } else {
                                        String msg = jsonobject.getString("msg");
                                        Toast.makeText(SonCompActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        }

    }


    //上传Logo
    private void uploadLogo(String base64) {
        // Only the Base64 image is posted, with no token. An "OK" reply stores the returned path
        // and marks the upload finished.
        Map<String, Object> maps = new HashMap<>();
        maps.put("base64", base64);
        Log.e("上传Logomaps===", String.valueOf(maps));
        HttpClient.post(SonCompActivity.this, "https://api.example/job/index.php?s=/Api/updateImg_logo",
                maps, new HttpResponseHandler() {
                    @Override
                    public void onSuccess(String response) {
                        super.onSuccess(response);
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                Log.e("上传Logo===", response);
                                JSONObject jsonobject = new JSONObject(response);
                                String status = jsonobject.getString("status");
                                if (status.equals("OK")) {
                                    // optString yields an empty string when "data" is absent, so
                                    // the upload is still marked as finished.
                                    String dataPath = jsonobject.optString("data");
                                    logoPath = dataPath;
                                    isUploadLogo = true;
                                    Log.e("dataPath", dataPath);
                                } else {
                                    // On a non-OK status isUploadLogo stays false, so the confirm
                                    // button keeps refusing to submit.
                                    String msg = jsonobject.getString("msg");
                                    Toast.makeText(SonCompActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }


    /**
     * Requested together in onCreate under request code 0.
     */
    String[] permission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    /**
     * Holds the current pick, so reopening the album shows it already selected.
     */
    private ArrayList<Photo> selectedPhotoList1 = new ArrayList<>();

    /**
     * The last picked image. Being non-null turns on the upload check in onViewClicked.
     */
    File file;

    /**
     * On OK with code 101, it replaces the selection, shows a preview, encodes the image, clears
     * the upload flag and starts the upload. On cancel, it puts back the logo path as loaded; that
     * value is null in "add" mode, where oldLogoPath is never set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {//从相册选择
                final ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                selectedPhotoList1.clear();
                selectedPhotoList1.addAll(resultPhotos);
                // Only the first photo is used; setCount(1) keeps the album to one anyway.
                file = new File(resultPhotos.get(0).path);
                Glide.with(SonCompActivity.this).load(file).into(ivLogo);
                String base64 = fileToBase64(file);
                // Cleared before the request goes out, so a submit made during the upload is
                // refused.
                isUploadLogo = false;
                uploadLogo(base64);
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.d("选择照片回调", "cancel");
            logoPath = oldLogoPath;
        }
    }

    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {

        super.onRequestPermissionsResult(requestCode, permissions, results);

        // Matches the request made in onCreate. One denied permission is enough to show the toast.
        // An empty results array leaves hasPermission true, so no toast appears.
        if (requestCode == 0) {

            boolean hasPermission = true;

            for (int permissionResult : results) {
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {

                    hasPermission = false;

                    break;
                }

            }

            if (!hasPermission) {
                //没有给足权限，提示
                Toast.makeText(SonCompActivity.this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * Asks the user to open this app's system settings page. The flags start the settings screen
     * in its own task and keep it out of history and the recents list.
     */
    private void showPermissionDialog() {
        BaseDialog dialogHelper = BaseDialogManager.getInstance(getApplicationContext());
        dialogHelper.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        dialogHelper.setPositiveButton("去设置", (dialog, which) -> {
            //去设置
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + "com.zaltatia.zhichacha"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            dialog.dismiss();
        });
        dialogHelper.setNegativeButton("暂不设置", (dialog, which) -> {
            //not allow
            dialog.dismiss();

        });
        dialogHelper.show();
    }

    /**
     * Reads the file with one read call into a buffer sized by available(), then Base64-encodes
     * only the bytes actually read. A missing file or an I/O error is printed and leaves the
     * result null. The stream is closed in finally whenever it was opened.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
            // NO_WRAP keeps the output on one line, with no line breaks inside the posted value.
            base64 = Base64.encodeToString(bytes, 0, length, Base64.NO_WRAP);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Null after a failure. uploadLogo then posts that null as "base64".
        return base64;
    }



}
