/*
 * Registers a company account: the user fills in company and contact details, picks one
 * business-licence image, and submits everything to the server. Picking an image in the EasyPhotos
 * album returns through onActivityResult, which Base64-encodes the file and passes it to upload().
 * A successful upload appends the server's returned path to dataPath, and the Next button refuses
 * to submit until dataPath is non-empty. register() then posts the form with a phone-derived MD5
 * token and, on an "OK" status, opens the login screen. Storage and camera permissions are
 * requested at creation, and the agreement text carries two tappable links.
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.adapter.MainAdapter;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.BaseDialog;
import com.zaltatia.zhichacha.utils.BaseDialogManager;
import com.zaltatia.zhichacha.utils.GlideEngine;
import com.zaltatia.zhichacha.utils.MD5;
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

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.etNameM)
    EditText etNameM;
    @BindView(R.id.etzhanghuM)
    EditText etzhanghuM;
    @BindView(R.id.etpswdM)
    EditText etpswdM;
    @BindView(R.id.etyaoqingmaM)
    EditText etyaoqingmaM;
    @BindView(R.id.etlianxirenM)
    EditText etlianxirenM;
    @BindView(R.id.etshoujihaoM)
    EditText etshoujihaoM;
    @BindView(R.id.etzuojihaoM)
    EditText etzuojihaoM;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.llXieyi)
    LinearLayout llXieyi;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.llText)
    LinearLayout llText;

    /**
     * Holds the same selectedPhotoList instance, so onActivityResult must change that list in
     * place and then notify the adapter.
     */
    private MainAdapter adapter;
    /**
     * Last picked image file, set only in onActivityResult before it is encoded.
     */
    File file;

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to the request made in
     * onCreate.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Requested as one group, and the result handler looks up a denied entry in this same order.
     */
    String[] permission = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ArrayList<Photo> selectedPhotoList = new ArrayList<>();//选中的图片数据集合
    /**
     * Comma-separated server paths of uploaded licence images. An empty string means nothing has
     * been uploaded yet, and the Next check relies on that.
     */
    private String dataPath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The request runs only if at least one permission is missing, and view setup continues
        // without waiting for the answer.
        if (!PermissionUtils.checkPermissionsGroup(this, permission)) {
            PermissionUtils.requestPermissions(this, permission, PERMISSION_REQUEST_CODE);
        }
        initView();
    }

    private void initView() {
        rvImage = findViewById(R.id.rv_image);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        adapter = new MainAdapter(this, selectedPhotoList);

        rvImage.setLayoutManager(mLayoutManager);
        rvImage.setAdapter(adapter);
        // Makes the horizontal list settle on one whole image per swipe.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(rvImage);

        // The five pieces are appended to tv in order, and only s2 and s4 get a ClickableSpan, so
        // only the two bracketed titles react to taps.
        final SpannableString s1 = new SpannableString("为保障您的权益，请在注册和使用流程中，阅读并理解");
        final SpannableString s2 = new SpannableString("《用户服务协议》");
        final SpannableString s3 = new SpannableString("和");
        final SpannableString s4 = new SpannableString("《隐私条款》");
        final SpannableString s5 = new SpannableString("的条款内容，以了解您的权利和义务。点击同意即表示您已充分阅读并接受以上协议内容。阅读中若对相关协议或条款有任何疑问，可咨询职查查平台客服。我们将严格按照条款规定内容，使用和保护您的个人信息，为您提供更好的服务，感谢您的信任。");

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //在这里处理点击时间
                Intent intent = new Intent(RegisterActivity.this, WebPageActivity.class);
                // The two link spans differ only in this "where" value, "YHXY" here and "YSTK" in
                // the second span, which is passed on to WebPageActivity.
                intent.putExtra("where", "YHXY");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //在这里更改部分文字样式
                int color = getResources().getColor(R.color.btn_color);
                ds.setColor(color);
                // Runs when the span is drawn, giving the link the button colour without the
                // default underline.
                ds.setUnderlineText(false);
            }

        };
        // The span covers the whole of s2, from 0 to its length.
        s2.setSpan(clickableSpan, 0, s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //在这里处理点击时间
                Intent intent = new Intent(RegisterActivity.this, WebPageActivity.class);
                intent.putExtra("where", "YSTK");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //在这里更改部分文字样式
                int color = getResources().getColor(R.color.btn_color);
                ds.setColor(color);
                ds.setUnderlineText(false);
            }

        };
        s4.setSpan(clickableSpan2, 0, s4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.append(s1);
        tv.append(s2);
        tv.append(s3);
        tv.append(s4);
        tv.append(s5);
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpans.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.ivAdd, R.id.ivBack, R.id.tvAgree, R.id.tvDisagree, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAdd:
                // Cleared before the album opens because upload() appends to dataPath. A fresh
                // pick therefore replaces the earlier uploaded path instead of being added to it.
                dataPath = "";
                // Allows a single photo, pre-checks the current selection, and uses request code
                // 101, which onActivityResult tests for.
                EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.zaltatia.zhichacha.activity.fileprovider")
                        .setPuzzleMenu(false)
                        .setOriginalMenu(true, true, "")
                        .setCount(1)//参数说明：最大可选择图片数量
                        .setSelectedPhotos(selectedPhotoList)
                        .start(101);
                break;
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvAgree:
                llXieyi.setVisibility(View.GONE);
                break;
            // Declining hides the agreement panel and also closes the registration screen, while
            // tvAgree only hides the panel.
            case R.id.tvDisagree:
                llXieyi.setVisibility(View.GONE);
                finish();
                break;
            case R.id.tvNext:
                // Checks run in order, and the first failure shows its toast and stops. Invite
                // code and landline are not checked, so they may be empty.
                if (etNameM.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入公司名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etzhanghuM.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入社会统一信用代码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The credit code must be exactly 18 characters, counted on the untrimmed text.
                if (etzhanghuM.getText().toString().length() != 18) {
                    Toast.makeText(this, "请输入正确的社会统一信用代码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etpswdM.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etlianxirenM.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入联系人姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (etshoujihaoM.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stays empty until an upload reports status "OK", so this blocks submission
                // without a licence.
                if (dataPath.equals("")) {
                    Toast.makeText(this, "请上传营业执照图片", Toast.LENGTH_SHORT).show();
                    return;
                }
                register();
                break;
        }
    }

    private void register() {
        // For phone "13800000000" the hashed string is "job13800000000_admin", using the trimmed
        // phone text.
        String token = MD5.GetMD5Code("job" + etshoujihaoM.getText().toString().trim() + "_admin");
        // strip the trailing separator left by upload()
        if (dataPath.endsWith(",")) {
            // For example, "img/a.jpg," becomes "img/a.jpg" before it is sent as "licence".
            dataPath = dataPath.substring(0, dataPath.length() - 1);
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("name", etNameM.getText().toString().trim());
        maps.put("account", etzhanghuM.getText().toString().trim());
        maps.put("password", etpswdM.getText().toString().trim());
        // An empty invite code is still sent as an empty string, so the key is always in the
        // request, and the same holds for "info" below.
        if (etyaoqingmaM.getText().toString().equals("")) {
            maps.put("invite_code", "");
        } else {
            maps.put("invite_code", etyaoqingmaM.getText().toString().trim());
        }
        maps.put("contact", etlianxirenM.getText().toString().trim());
        maps.put("tel", etshoujihaoM.getText().toString().trim());
        if (etzuojihaoM.getText().toString().equals("")) {
            maps.put("info", "");
        } else {
            maps.put("info", etzuojihaoM.getText().toString().trim());
        }
        maps.put("licence", dataPath);
        maps.put("token", token);
        // Logs only the key names, not the field values.
        Log.e("注册maps===", String.valueOf(maps.keySet()));
        HttpClient.post(this, "https://app.example/job/index.php?s=/Api/register", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response does nothing: no toast is shown and the screen stays open.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("注册===", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // A reply without "status" or "msg" makes getString throw, which lands in
                        // the catch below and shows the network-error toast.
                        if (object.getString("status").equals("OK")) {
                            Intent intent = new Intent(RegisterActivity.this, LoginActivity.class);
                            intent.putExtra("TAG", "1");
                            // The activity registered under "login" is passed to destoryActivity
                            // before a new LoginActivity starts with TAG "1" and this screen
                            // finishes.
                            ActivityManagerApplication.destoryActivity("login");
                            Toast.makeText(RegisterActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(RegisterActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(RegisterActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sends one Base64 image and records the returned path in dataPath. Next stays disabled and
     * the progress bar visible from here until onSuccess runs, so the form cannot be submitted
     * mid-upload.
     */
    private void upload(String imgbase64) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("base64", imgbase64);
        Log.e("上传营业执照maps===", String.valueOf(maps));
        tvNext.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        HttpClient.post(this, "https://app.example/job/index.php?s=/Api/updateImg_licence", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                tvNext.setEnabled(true);
                progressBar.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("上传营业执照===", response);
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equals("OK")) {
                            String data = object.optString("data");
                            // Each success adds "path," to dataPath, and register() strips the
                            // final comma. With one photo, "p.jpg" is stored as "p.jpg,".
                            dataPath = dataPath + data + ",";
                            Log.e("dataPath", dataPath);
                        } else {
                            // On a non-"OK" status dataPath is left unchanged, so the Next check
                            // still blocks submission.
                            Toast.makeText(RegisterActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Parse errors are only printed, and dataPath keeps its previous value.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_REQUEST_CODE) {
            // The loop stops at the first denied result, so isGranted is false as soon as any
            // permission is refused.
            boolean isGranted = true;
            int granted = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    granted++;
                } else {
                    // Because the loop breaks at the first denial, granted equals that entry's
                    // index. For results [granted, denied, granted], granted is 1 and
                    // permissions[1] is checked. A false rationale flag after a denial leads to
                    // the dialog that points to the settings screen.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[granted])) {
                        new AlertDialog.Builder(RegisterActivity.this).setMessage("获取相册或相机权限失败,将导致部分功能无法正常使用，需要到设置页面手动授权")
                                .setPositiveButton("去授权", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // A "package" URI with this app's own package name opens
                                        // its details page in system settings.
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
                                }).show();
                    }
                    isGranted = false;
                    break;
                }
            }
            // The toast appears on any denial, whether or not the settings dialog was shown.
            if (!isGranted) {
                Toast.makeText(this, "授权被禁止", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a dialog from BaseDialogManager with the application context. Its positive button
     * opens this app's system settings page, and either button dismisses the dialog.
     */
    private void showPermissionDialog() {
        BaseDialog dialog = BaseDialogManager.getInstance(getApplicationContext());
        dialog.setMessage(getString(R.string.app_name) + getString(R.string.camera_qx));
        dialog.setPositiveButton("去设置", (positiveButton, which) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + "com.zaltatia.zhichacha"));
            // NEW_TASK starts settings in its own task, while NO_HISTORY and EXCLUDE_FROM_RECENTS
            // keep that page out of the back stack and the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            positiveButton.dismiss();
        });
        dialog.setNegativeButton("暂不设置", (negativeButton, which) -> {
            negativeButton.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 101 is handled, and a cancel is just logged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS);
                // The list is cleared and refilled rather than replaced, because the adapter holds
                // this same instance.
                selectedPhotoList.clear();
                selectedPhotoList.addAll(resultPhotos);
                adapter.notifyDataSetChanged();
                rvImage.smoothScrollToPosition(0);
                for (int i = 0; i < resultPhotos.size(); i++) {
                    Log.e("选择照片回调path", String.valueOf(resultPhotos.get(i).path));
                    // setCount(1) in the album request allows at most one photo, and that photo's
                    // path becomes the file to encode.
                    file = new File(resultPhotos.get(0).path);
                    String imgBase64 = fileToBase64(file);
                    // A null from fileToBase64 means opening or reading the file failed, so that
                    // photo is skipped and no upload starts.
                    if (imgBase64 == null) {
                        Toast.makeText(RegisterActivity.this, "图片读取失败", Toast.LENGTH_SHORT).show();
                        continue;
                    }
                    upload(imgBase64);
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            Log.d("选择照片回调", "cancel");
        }
    }

    /**
     * Opens the file, sizes a buffer from available(), reads it and Base64-encodes only the bytes
     * read, with NO_WRAP so the result is one line without line breaks. Any failure is printed and
     * yields null. The stream is closed in finally whenever it was opened.
     */
    public static String fileToBase64(File file) {
        String base64 = null;
        InputStream in = null;

        try {
            in = new FileInputStream(file);
            byte[] bytes = new byte[in.available()];
            int length = in.read(bytes);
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

        // Still null here if opening or reading threw, and callers test for that.
        return base64;
    }
}
