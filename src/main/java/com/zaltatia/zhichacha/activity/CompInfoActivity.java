/*
 * Lets a signed-in company user view, edit and submit the company profile. On create it reads the
 * stored token and user id, builds the scale picker and the licence image list, and fetches the
 * current profile to fill the form. Picking a logo or licence photo turns the file into Base64 and
 * uploads it at once. The server returns a path that is kept in logoPath or appended to dataPath,
 * and isLOGO and isLicence record that those uploads succeeded. Submitting checks the required
 * fields and posts the form, sending an image path only when its flag is set, and closes the
 * screen when the server answers OK.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zaltatia.zhichacha.adapter.MainAdapter;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CompInfoActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvGuiMo)
    TextView tvGuiMo;
    @BindView(R.id.tvWebsite)
    TextView tvWebsite;
    @BindView(R.id.tvDizhi)
    TextView tvDizhi;
    @BindView(R.id.tvLianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvZuoji)
    TextView tvZuoji;
    @BindView(R.id.ivLicence)
    ImageView ivLicence;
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
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etWebsite)
    EditText etWebsite;
    @BindView(R.id.etLianxiren)
    EditText etLianxiren;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etDizhi)
    EditText etDizhi;
    @BindView(R.id.etZuoji)
    EditText etZuoji;

    /**
     * User id read at start-up; getInfo sends it as the key for loading the profile.
     */
    private String id;
    /**
     * Access token read at start-up; makeSure sends it with the update but strips it from the
     * logged copy.
     */
    private String token;

    /**
     * Licence photos picked in the album. MainAdapter is built on this same list, so
     * onActivityResult clears and refills it in place instead of replacing it, and the
     * RecyclerView then shows the new picks.
     */
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();
    /**
     * Current logo pick, handed back to the album so the earlier choice starts out selected.
     */
    private ArrayList<Photo> selectedPhotoList1 = new ArrayList<>();
    private MainAdapter adapter;

    /**
     * Requested together in onCreate with request code 0, which onRequestPermissionsResult checks
     * for.
     */
    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Server paths of the licence uploads, each followed by a comma, for example "a," after one
     * upload and "a,b," after two. A new licence pick resets it, and makeSure drops the final
     * comma before sending.
     */
    private String dataPath = "";

    private OptionsPickerView pvNoLinkOptions;
    /**
     * Column data for the three-column scale picker. food and computer each hold a single empty
     * entry, so only the middle list, clothes, carries real choices.
     */
    private ArrayList<String> food = new ArrayList<>();
    private ArrayList<String> clothes = new ArrayList<>();
    private ArrayList<String> computer = new ArrayList<>();
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    File file;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    /**
     * Server path returned by the logo upload; makeSure sends it only while isLOGO is true.
     */
    private String logoPath;
    /**
     * True only after a logo upload has answered OK. It is cleared when a new logo is picked, so a
     * submit made while that upload is still running sends an empty logo.
     */
    private boolean isLOGO = false;
    /**
     * Set once a licence pick has started its upload. It tells makeSure to send dataPath rather
     * than an empty licence value.
     */
    private boolean isLicence = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comp_info);
        ButterKnife.bind(this);

        // Asks for camera and storage access up front, since both album pickers need them; the
        // answer arrives in onRequestPermissionsResult.
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            //当所需权限集缺少权限时，进行权限请求
            PermissionUtils.requestPermissions(this, permission, 0);
        }

        //获取id和token
        token = (String) SPUtils.get(this, "access_token", "access_token");
        // Both values come from saved preferences and must be loaded before getInfo runs, because
        // getInfo posts id straight away.
        id = (String) SPUtils.get(this, "uid", "uid");

        // Fills the picker columns first, because initNoLinkOptionsPicker passes these lists to
        // setNPicker.
        getNoLinkData();
        initNoLinkOptionsPicker();

        initView();

        // Runs last, so the views that the response fills in are already bound.
        getInfo();
    }

    /**
     * 获取公司信息
     */
    private void getInfo() {
        // Only the user id is sent; the reply carries every profile field that the form shows.
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Log.e("获取公司信息maps===", String.valueOf(map));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/getCompanyInfo", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (!TextUtils.isEmpty(content)) {
                    Log.e("获取公司信息===", content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        // Any status other than OK shows the server's msg text and leaves the form
                        // empty.
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            JSONObject json = new JSONObject(data);
                            Log.e("获取公司信息xxx", data);
                            String id = json.getString("id");
                            String name = json.getString("name");
                            String logo = json.getString("logo");
                            String scale = json.getString("scale");
                            String home = json.getString("home");
                            String address = json.getString("address");
                            String contact = json.getString("contact");
                            String tel = json.getString("tel");
                            String info = json.getString("info");

                            // Turns the licence value into a bare URL. For a value whose text is
                            // ["a\/b.jpg"], dropping quotes and "[" gives a\/b.jpg], cutting the
                            // last character gives a\/b.jpg, and dropping backslashes gives
                            // a/b.jpg. An empty value skips the cut.
                            String licence = json.getString("licence").replaceAll("\"", "").replaceAll("\\[", "");
                            String trimmed = licence.isEmpty() ? licence : licence.substring(0, licence.length() - 1);
                            String licenceUrl = trimmed.replaceAll("\\\\", "");
                            Log.e("licencexxxxx", licenceUrl);
                            // Shows the saved licence image. It is hidden again once the user
                            // picks new licence photos, which then appear in the RecyclerView
                            // instead.
                            ivLicence.setVisibility(View.VISIBLE);

                            etName.setText(name);
                            Glide.with(CompInfoActivity.this).load(logo).into(ivLogo);
                            tvGuiMo.setText(scale);
                            etWebsite.setText(home);
                            etDizhi.setText(address);
                            etLianxiren.setText(contact);
                            etPhone.setText(tel);
                            etZuoji.setText(info);
                            Glide.with(CompInfoActivity.this).load(licenceUrl).into(ivLicence);
                        } else {
                            Toast.makeText(CompInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        // A missing key or malformed reply is only logged, and the form keeps
                        // whatever had been filled in before the error.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 执照图片初始化
     */
    private void initView() {
        //使横向居中
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The adapter shares selectedPhotoList, so later changes reach it through
        // notifyDataSetChanged.
        adapter = new MainAdapter(this, selectedPhotoList);
        rvImage.setLayoutManager(linearLayoutManager);
        rvImage.setAdapter(adapter);

        // Makes the horizontal list settle on one photo at a time after a swipe.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvImage);
    }

    @OnClick({R.id.ivBack, R.id.llLogo, R.id.llGuimo, R.id.tvGuiMo, R.id.ivAdd, R.id.tvNext})
    public void onViewClicked(View view) {
        // The two album calls use request codes 101 for the logo and 102 for the licence;
        // onActivityResult tells the results apart by these codes.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llLogo://上传公司Logo
                // Opens the album with camera enabled and one photo at most, pre-selecting the
                // last logo choice.
                EasyPhotos.createAlbum(CompInfoActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false)
                        .setOriginalMenu(true, true, "")
                        .setCount(1)//参数说明：最大可选择数
                        .setSelectedPhotos(selectedPhotoList1)
                        .start(101);
                break;
            case R.id.llGuimo://选择公司规模
            case R.id.tvGuiMo:
                // The row and its text both open the same scale picker; its choice is written back
                // into tvGuiMo.
                pvNoLinkOptions.show();
                break;
            case R.id.ivAdd://上传营业执照
                // Same album setup as the logo, but it shares selectedPhotoList with the licence
                // list on screen.
                EasyPhotos.createAlbum(CompInfoActivity.this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false)
                        .setOriginalMenu(true, true, "")
                        .setCount(1)//参数说明：最大可选择数
                        .setSelectedPhotos(selectedPhotoList)
                        .start(102);
                break;
            case R.id.tvNext:
                // Checks name, address, contact, mobile and landline in that order and stops at
                // the first empty one with its own toast. Website and scale are not required.
                if (etName.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                } else if (etDizhi.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入公司地址", Toast.LENGTH_SHORT).show();
                } else if (etLianxiren.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                } else if (etPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }
                else if (etZuoji.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入座机号", Toast.LENGTH_SHORT).show();
                }
                else {
                    makeSure();
                }
                break;
        }
    }

    /**
     * 提交修改公司信息
     */
    private void makeSure() {
        // Builds the full update from the current form, so fields the user did not touch are
        // resent as loaded by getInfo.
        Map<String, Object> map = new HashMap<>();
        map.put("access_token", token);
        map.put("name", etName.getText().toString());
        // logoPath only counts once its upload answered OK; otherwise the logo is sent as an empty
        // string.
        if (isLOGO) {
            map.put("logo", logoPath);
        } else {
            map.put("logo", "");
        }
        map.put("scale", tvGuiMo.getText().toString());
        map.put("home", etWebsite.getText().toString());
        map.put("address", etDizhi.getText().toString());
        map.put("contact", etLianxiren.getText().toString());
        map.put("tel", etPhone.getText().toString());
        map.put("info", etZuoji.getText().toString());
        if (isLicence) {
            // Removes the separator left by the last upload, so "a,b," is sent as "a,b". Because
            // dataPath itself is shortened, a second submit does not cut a path character.
            if (dataPath.endsWith(",")) {
                dataPath = dataPath.substring(0, dataPath.length() - 1);
            }
            map.put("licence", dataPath);
        } else {
            map.put("licence", "");
        }
        map.put("is_app", "1");
        //日志中不输出token
        Map<String, Object> logMap = new HashMap<>(map);
        // The logged copy leaves out the token; the request itself still carries it.
        logMap.remove("access_token");
        Log.e("修改基本信息maps===", String.valueOf(logMap));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/updateCompanyInfo", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (!TextUtils.isEmpty(content)) {
                    Log.e("修改基本信息===", content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");
                            Log.e("修改基本信息xxx", data);
                            Toast.makeText(CompInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();

                            // Closes the screen only after the server answers OK. On any other
                            // status the user stays on the form with the server's msg text shown.
                            finish();
                        } else {
                            Toast.makeText(CompInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (
                            Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上传公司Logo
     */
    private void uploadLogo(String path) {
        // Sends the Base64 text of the whole image file as a single form value.
        Map<String, Object> map = new HashMap<>();
        map.put("base64", path);
        Log.e("上传Logomaps===", String.valueOf(map));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/updateImg_logo", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        Log.e("上传Logo===", content);
                        JSONObject jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.optString("data");
                            // The returned path is kept for makeSure, and isLOGO is set only here,
                            // after an OK status.
                            logoPath = data;
                            isLOGO = true;
                            Log.e("dataPath", data);
                        } else {
                            Toast.makeText(CompInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 上传营业执照
     */
    private void upload(String path) {
        // Blocks submitting while the licence upload is in flight and shows progress. Both are
        // undone when the success callback runs.
        tvNext.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("base64", path);
        Log.e("上传营业执照maps===", String.valueOf(map));
        HttpClient.post(this, "https://api.example/job/index.php?s=/Api/updateImg_licence", map, new HttpResponseHandler() {
            @Override
            public void onSuccess(String content) {
                super.onSuccess(content);
                // Restored before parsing, so an error status or malformed reply still unlocks the
                // Next button.
                tvNext.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(content)) {
                    try {
                        Log.e("上传营业执照===", content);
                        JSONObject jsonObject = new JSONObject(content);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.optString("data");
                            // Each OK upload appends its path plus a comma, so uploads add to the
                            // list in the order their replies arrive.
                            dataPath += data + ",";
                            Log.e("dataPath", dataPath);
                        } else {
                            Toast.makeText(CompInfoActivity.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a confirmed album result is handled; a cancel is just logged and keeps earlier
        // picks and flags.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                //公司LOGO回调
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // Keeps the new pick so the album starts with it checked next time.
                selectedPhotoList1.clear();
                selectedPhotoList1.addAll(resultPhotos);
                file = new File(resultPhotos.get(0).path);
                Glide.with(CompInfoActivity.this).load(file).into(ivLogo);
                // Cleared before the new upload so that makeSure sends no logo until this upload
                // answers OK.
                isLOGO = false;
                uploadLogo(fileToBase64(file));
            } else if (requestCode == 102) {
                //营业执照回调
                ivLicence.setVisibility(View.GONE);
                // Refreshes the shared list in place and scrolls the RecyclerView to the first new
                // photo.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                adapter.notifyDataSetChanged();
                rvImage.smoothScrollToPosition(0);

                // Starts a new set of licence paths, so earlier uploads are not sent with the new
                // pick.
                dataPath = "";
                // Converts a picked file to Base64 and uploads it; each reply then adds a path to
                // dataPath.
                for (int i = 0; i < resultPhotos.size(); i++) {
                    Log.e("选择照片回调path", String.valueOf(resultPhotos.get(i).path));
                    file = new File(resultPhotos.get(0).path);
                    upload(fileToBase64(file));
                }
                // Set as soon as uploads start, so makeSure sends dataPath even if no reply has
                // arrived yet.
                isLicence = true;
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.d("选择照片回调", "cancel");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // Walks the results and stops at the first permission that was not granted.
            boolean isHaveAll = true;
            for (int i = 0, grantResultsLength = grantResults.length; i < grantResultsLength; i++) {
                int grantResult = grantResults[i];
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    continue;
                }
                //被勾选禁止提示
                boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
                // When rationale is not to be shown, the user has denied the permission for good,
                // so only the system settings page can grant it. The dialog offers a button that
                // opens this app's details page there.
                if (!showRequestPermission) {
                    new AlertDialog.Builder(this)
                            .setMessage("获取相册或相机权限失败,将导致部分功能无法正常使用，需要到设置页面手动授权")
                            .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                                    startActivity(intent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .setOnCancelListener(new DialogInterface.OnCancelListener() {
                                @Override
                                public void onCancel(DialogInterface dialogInterface) {

                                }
                            }).show();
                }
                // One denial is enough to end the check. A toast follows whether or not the dialog
                // was shown.
                isHaveAll = false;
                break;
            }

            //部分授权
            if (!isHaveAll) {
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Builds a dialog that explains why camera access is needed and offers to open the system
     * settings page.
     */
    private void showPermissionDialog() {
        BaseDialog dialog = BaseDialogManager.getInstance(getApplicationContext());
        dialog.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        dialog.setPositiveButton("去设置", (di, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // Points the settings page at this app's package. The flags start it as a new task
            // that stays out of history and recents.
            intent.setData(Uri.parse("package:" + "com.zaltatia.zhichacha"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            di.dismiss();
        });
        dialog.setNegativeButton("暂不设置", (di, which) -> {
            di.dismiss();
        });
        dialog.show();
    }

    /**
     * Reads an image file into memory and returns it as Base64 text with no line breaks, for
     * example 3 bytes become 4 characters. Returns null if the file cannot be opened or read.
     */
    public static String fileToBase64(File imgFile) {
        FileInputStream inputFile = null;
        String imgBase64 = null;
        try {
            inputFile = new FileInputStream(imgFile);

            // The buffer is sized from available() and filled by one read, and only the length
            // that read returned is encoded.
            byte[] byteData = new byte[inputFile.available()];
            int length = inputFile.read(byteData);

            imgBase64 = Base64.encodeToString(byteData, 0, length, Base64.NO_WRAP);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closes the stream on every path, including after a read error.
            if (inputFile != null) {
                try {
                    inputFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imgBase64;
    }

    /**
     * 公司规模选择器
     */
    private void initNoLinkOptionsPicker() {
        // Builds the scale picker. The selected row index of the middle column is looked up in
        // clothes and shown in tvGuiMo, while the outer columns' indexes are ignored.
        pvNoLinkOptions = new OptionsPickerBuilder(CompInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                tvGuiMo.setText(clothes.get(option2));
            }
        })
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })

                .setTitleText("规模等级")
                .setItemVisibleCount(5)
                .build();

        // Uses independent columns, so the middle list stays the same whatever is chosen in the
        // outer ones.
        pvNoLinkOptions.setNPicker(food, clothes, computer);//三级选择器
        // Opens on the second middle entry, the index 1 that is passed as the middle argument,
        // with both outer columns on their only row.
        pvNoLinkOptions.setSelectOptions(0, 1, 0);//设置选择的三级单位
    }

    /**
     * 初始化公司规模
     */
    private void getNoLinkData() {
        //选项1
        food.add("");

        //选项2
        clothes.add("世界500强");
        // Row order matters: the picker reports a position, and that position is used to fetch the
        // label from this list.
        clothes.add("中国500强");
        clothes.add("民营500强");
        clothes.add("行业3强");
        clothes.add("行业10强");
        clothes.add("行业50强");
        clothes.add("行业100强");
        clothes.add("中型企业");
        clothes.add("小型企业");
        clothes.add("微型企业");

        //选项3
        computer.add("");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears both upload flags when the activity is destroyed.
        isLOGO = false;
        isLicence = false;
    }
}
