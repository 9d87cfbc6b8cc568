/*
 * Runs the launch screen. Whether the launching Intent carries a "TAG" extra decides between
 * showing an agreement panel with two tappable links and going straight to a server version check.
 * Agreeing also starts the version check. Its reply either reveals the update panel (llDuoren) or,
 * after 2000 ms, opens MainActivity when a token is stored and LoginActivity otherwise. Confirming
 * the update asks for storage if it is missing, then downloads the APK on a worker thread behind a
 * progress dialog. The file goes to the system installer only when its package name and signatures
 * match the installed app. The field newUrl is the state shared along this path: getVersion writes
 * it and DownloadApk reads it.
 */
package com.zaltatia.zhichacha.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.BaseDialog;
import com.zaltatia.zhichacha.utils.BaseDialogManager;
import com.zaltatia.zhichacha.utils.PermissionUtils;
import com.zaltatia.zhichacha.views.MyProgressDialog;
import com.zhy.base.fileprovider.FileProvider7;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launch screen. With no "TAG" extra it shows the agreement panel. With one it hides the panel and
 * goes straight to the version check, which then offers the update or routes to MainActivity or
 * LoginActivity.
 */
public class StartActivity extends AppCompatActivity {
    @BindView(R.id.tvCancelD)
    TextView tvCancelD;
    @BindView(R.id.tvConfirmD)
    TextView tvConfirmD;
    @BindView(R.id.llDuoren)
    LinearLayout llDuoren;
    @BindView(R.id.tv)
    TextView tvA;
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.llXieyi)
    RelativeLayout llXieyi;
    /**
     * Holds the "TAG" extra from the launching Intent; null means the agreement panel is shown
     * first.
     */
    private String TAG;
    public static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Stored access token, read with the literal "access_token" as the default argument; both
     * routing paths treat that literal as having no token and send the user to LoginActivity with
     * TAG "0".
     */
    private String token;
    /**
     * Storage pair that is checked and requested, with PERMISSION_REQUEST_CODE2, after agreeing
     * and before the update download.
     */
    String[] permission2 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    String[] permission = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Download address of the latest APK; getVersion sets it from a reply with status "OK" and
     * DownloadApk reads it, so it stays empty until such a reply arrives.
     */
    private String newUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        //view注解
        ButterKnife.bind(this);
        token = (String) SPUtils.get(this, "access_token", "access_token");
        Log.e("access_token",token);
        Log.e("MOBILE_MODEL",android.os.Build.MODEL);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        TAG = getIntent().getStringExtra("TAG");
        //没有传TAG时显示协议页，否则直接检查版本
        if (TAG == null){
            // initView runs only on this path, so the agreement text is built only when its panel
            // is shown.
            initView();
            llXieyi.setVisibility(View.VISIBLE);
        }else{
            llXieyi.setVisibility(View.GONE);
            getVersion();
        }
    }


    /**
     * Builds the agreement text from five pieces appended in order: lead-in, service-agreement
     * link, joiner, privacy link and closing text. Each link opens WebPageActivity with a "where"
     * code ("YHXY" or "YSTK") and is drawn in btn_color with no underline. A second call would
     * append the text again, since append never clears tvA.
     */
    private void initView() {
        SpannableString ss2 = new SpannableString("为保障您的权益，请在注册和使用流程中，阅读并理解");
        SpannableString ss2_3 = new SpannableString("《用户服务协议》");//找到需要处理点击事件的字符串
        SpannableString gtv2 = new SpannableString("和");
        SpannableString ss2_4 = new SpannableString("《隐私条款》");
        SpannableString ss3 = new SpannableString("的条款内容，以了解您的权利和义务。点击同意即表示您已充分阅读并接受以上协议内容。阅读中若对相关协议或条款有任何疑问，可咨询职查查平台客服。我们将严格按照条款规定内容，使用和保护您的个人信息，为您提供更好的服务，感谢您的信任。");
        /**
         * 设置部分文字点击事件
         */
        ClickableSpan clickableSpan2_3 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件处理
                Intent pushIntent = new Intent(StartActivity.this, WebPageActivity.class);
                pushIntent.putExtra("where", "YHXY");
                startActivity(pushIntent);
            }@Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_color));
                //设置文本颜色
                ds.setUnderlineText(false);
                //不显示下划线
            }
        };
        // The span runs from 0 to the title's length, so tapping any character of the bracketed
        // title fires onClick.
        ss2_3.setSpan(clickableSpan2_3, 0, ss2_3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2_4 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //点击事件处理
                Intent pushIntent = new Intent(StartActivity.this, WebPageActivity.class);
                pushIntent.putExtra("where", "YSTK");
                startActivity(pushIntent);
            }@Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.btn_color));
                //设置文本颜色
                ds.setUnderlineText(false);
                //不显示下划线
            }
        };
        ss2_4.setSpan(clickableSpan2_4, 0, ss2_4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvA.append(ss2);
        tvA.append(ss2_3);
        tvA.append(gtv2);
        tvA.append(ss2_4);
        tvA.append(ss3);
        //多个span也能同时生效
        tvA.setMovementMethod(LinkMovementMethod.getInstance());//使span可点击

    }

    /**
     * Only forwards to the superclass, so a grant does not resume anything here; after granting
     * storage the user must tap the confirm button again to download.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Shows a two-button dialog whose positive button opens this package's system settings page in
     * a new task, with no history and excluded from recents.
     */
    private void showPermissionDialog() {
        BaseDialog dialog = BaseDialogManager.getInstance(getApplicationContext());
        dialog.setMessage(getString(R.string.app_name)+ getString(R.string.camera_qx));
        dialog.setPositiveButton("去设置", (di, i) -> {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:com.zaltatia.zhichacha"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(intent);
            di.dismiss();
        });
        dialog.setNegativeButton("暂不设置", (di, i) -> {
            di.dismiss();
        });

        dialog.show();
    }

    /**
     * Returns the installed versionCode as decimal text, e.g. 37 becomes "37", or an empty string
     * if the package lookup throws; getVersion compares this text with the server's "version"
     * string.
     */
    public String getLocalVersion() {
        String versionCode = "";
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode + "";
        } catch (Exception e) {
        }
        return versionCode;
    }

    /**
     * Posts an empty parameter map to the version endpoint. Only a reply whose "status" is "OK"
     * moves on: to the update panel when its version differs from the installed one, else to the
     * next screen. An empty body, any other status, a JSON error or a network failure leaves the
     * user on this screen.
     */
    private void getVersion(){
        final HashMap<String, Object> maps = new HashMap<>();
        Log.e("获取当前版本号maps===", String.valueOf(maps));
        HttpClient.post(StartActivity.this, "https://api.example/job/index.php?s=/Api/get_version", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("获取当前版本号===", response);
                        JSONObject jsonObject = new JSONObject(response);
                        // getString throws JSONException when "status" is missing, and the catch
                        // below absorbs it.
                        String state = jsonObject.getString("status");
                                if (state.equals("OK")) {
                                    // "data" is read as text and parsed again; getString returns a
                                    // nested object's JSON text, so this works whether the server
                                    // sends an object or a JSON string.
                                    String data = jsonObject.getString("data");
                                    JSONObject jsonObject2 = new JSONObject(data);
                                    String versioncode = jsonObject2.optString("version");//当前最新版本号
                                    String url = jsonObject2.optString("url");

                                    String localVersion = getLocalVersion();//本地版本号

                                    // Saved before the comparison so that the update panel's
                                    // confirm button can download from it.
                                    newUrl = url;
                                    // The test is text inequality, not newer-than: server "12"
                                    // against local "13" still shows the update panel, and a
                                    // missing "version" (optString gives "") differs from any
                                    // non-empty local code.
                                    if (!versioncode.equals(localVersion)) {//有新版本，显示更新弹框
                                        llDuoren.setVisibility(View.VISIBLE);
                                        return;
                                    }
                                    Log.e("APP----", "APP已经是最新版本" + "  " + localVersion + "   " + versioncode);
                                    // After 2000 ms this screen is replaced: a stored token leads
                                    // to MainActivity, otherwise LoginActivity with TAG "0";
                                    // finish drops this screen from the back stack.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent;
                                            if (!token.equals("access_token")) {
                                                intent = new Intent(StartActivity.this, MainActivity.class);
                                            } else {
                                                intent = new Intent(StartActivity.this, LoginActivity.class);
                                                intent.putExtra("TAG","0");
                                            }
                                            startActivity(intent);
                                            finish();
                                        }
                                    }, 2000);
                                }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onFailure(Request request, IOException e) {
                super.onFailure(request, e);
            }
        });
    }
    /**
     * Handles the four buttons bound in StartActivity_ViewBinding: agree and disagree on the
     * agreement panel, cancel and confirm on the update panel.
     */
    @OnClick({R.id.tvCancelD,R.id.tvDisagree, R.id.tvConfirmD, R.id.tvAgree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAgree:
                // The version request starts before the storage request, so a good reply routes on
                // (or shows the update panel) whether or not storage is granted.
                getVersion();
                llXieyi.setVisibility(View.GONE);
                if (!PermissionUtils.checkPermissionsGroup(this, permission2)) {
                    PermissionUtils.requestPermissions(this, permission2,PERMISSION_REQUEST_CODE2);
                }
                break;
            case R.id.tvDisagree:
                // System.exit ends the whole process right after finish, so no other screen of the
                // app resumes.
                llXieyi.setVisibility(View.GONE);
                finish();
                System.exit(0);
                break;
            case R.id.tvCancelD:
                // Skipping the update uses the same 2000 ms delayed routing as the up-to-date path
                // in getVersion.
                llDuoren.setVisibility(View.GONE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent;
                        if(!token.equals("access_token")){
                            intent = new Intent(StartActivity.this, MainActivity.class);
                        }else {
                            intent = new Intent(StartActivity.this, LoginActivity.class);
                            intent.putExtra("TAG","0");
                        }
                        startActivity(intent);
                        finish();
                    }
                }, 2000);
                break;
            case R.id.tvConfirmD:
                // Without both storage permissions this only raises the request and keeps the
                // panel open; the download starts only on a later tap once they are granted.
                if (!PermissionUtils.checkPermissionsGroup(this, permission2)) {
                    PermissionUtils.requestPermissions(this, permission2,PERMISSION_REQUEST_CODE2);
                } else {
                    downloadApk();
                    llDuoren.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Request code for storage requests from this screen; onRequestPermissionsResult does not read
     * it.
     */
    public static final int PERMISSION_REQUEST_CODE2 = 1;
    /**
     * Shows a non-cancelable horizontal progress dialog and starts DownloadApk on a new thread,
     * which updates that dialog and finally dismisses it.
     */
    private void downloadApk() {
        MyProgressDialog dialog = new MyProgressDialog(StartActivity.this);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setCancelable(false);
        dialog.show();
        // The width of 500 is in pixels and is applied to the window of the dialog already shown.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = 500;
        dialog.getWindow().setAttributes(params);
        // 设置透明背景
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        new Thread(new DownloadApk(dialog)).start();

    }

    /**
     * Streams the APK at newUrl to external storage. It sets the dialog's max to the body length
     * and its progress to the bytes written so far. It installs the file only when
     * isSameAppAndSigner accepts it and deletes it otherwise. The streams live in fields so that
     * finally can close whichever one was opened.
     */
    private class DownloadApk implements Runnable {
        private String TAG;
        private MyProgressDialog dialog;
        FileOutputStream fos;
        InputStream is;

        public DownloadApk(MyProgressDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            OkHttpClient client = new OkHttpClient();
            String url = newUrl;
            Request request = new Request.Builder().get().url(url).build();
            try {
                Response response = client.newCall(request).execute();
                if (response.isSuccessful()) {
                    Log.d(TAG, "开始下载apk");
                    long total = response.body().contentLength();

                    // The length is cast to int for the dialog's range, e.g. a 5,242,880-byte body
                    // gives max 5242880.
                    dialog.setMax((int) total);

                    // The name is the current epoch milliseconds plus ".apk", so each download
                    // gets a new file in the storage root.
                    File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".apk");
                    fos = new FileOutputStream(file);

                    is = response.body().byteStream();
                    long sum = 0;
                    byte[] buf = new byte[1024];
                    int len = 0;

                    // Reads at most 1024 bytes per pass and sleeps 1 ms each time, so a 1 MB body
                    // (1024 chunks) spends at least about one second sleeping.
                    while ((len = is.read(buf)) != -1) {
                        try {
                            Thread.sleep(1);
                            fos.write(buf, 0, len);
                            fos.flush();
                            sum += len;

                            dialog.setProgress((int) sum);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                    // Closing and nulling fos here completes the file before the signature check
                    // and keeps finally from closing it again.
                    fos.close();
                    fos = null;
                    if (isSameAppAndSigner(file)) {
                        installApk(file);
                    } else {
                        Log.e(TAG, "apk package or signature mismatch");
                        file.delete();
                    }
                } else {
                    // A non-2xx reply closes the body and installs nothing; the dialog is still
                    // dismissed below.
                    response.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    is = null;
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    fos = null;
                }
            }
            // Reached after success, an unsuccessful reply or an IOException alike, so the dialog
            // is taken down in each of those outcomes.
            dialog.dismiss();
        }
    }

    /**
     * Returns true only when the downloaded archive parses, names this app's package and carries
     * signatures equal, element by element in order, to the installed app's non-empty set; any
     * exception counts as false.
     */
    private boolean isSameAppAndSigner(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && installed.signatures.length > 0
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    // 安装apk
    public void installApk(File file) {
        // FileProvider7 fills in the data URI and the package-archive MIME type so that the system
        // installer can open the file.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        FileProvider7.setIntentDataAndType(this,
                intent,
                "application/vnd.android.package-archive", file, true);
        startActivity(intent);

    }


}
