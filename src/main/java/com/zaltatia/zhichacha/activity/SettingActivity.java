/*
 * Builds the settings screen, which shows the cache size and app version and handles a
 * notification switch, cache clearing, links to the agreement, privacy and about pages, log-out
 * and account deregistration. onCreate reads the "type" extra, fills the storage and version
 * labels and loads the saved access token. Row taps reach onViewClicked through the ButterKnife
 * binding class. Log-out and a successful server deregistration (logOff) take the same steps: open
 * LoginActivity, close the activities registered as "mine" and "main", reset the stored token and
 * finish. getFolderSize and getFormatSize are static helpers that sum and format byte counts.
 */
package com.zaltatia.zhichacha.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;
import com.zaltatia.zhichacha.utils.DataCleanManager;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ivFontSize)
    ImageView ivFontSize;
    @BindView(R.id.ivVersion)
    ImageView ivVersion;
    @BindView(R.id.llSettings)
    LinearLayout llSettings;
    @BindView(R.id.tvLogOut)
    TextView tvLogOut;
    @BindView(R.id.rlClean)
    RelativeLayout rlClean;
    @BindView(R.id.tvStorage)
    TextView tvStorage;
    @BindView(R.id.i0)
    ImageView i0;
    @BindView(R.id.rlXieyi)
    RelativeLayout rlXieyi;
    @BindView(R.id.rlYinsi)
    RelativeLayout rlYinsi;
    @BindView(R.id.rlGuanyu)
    RelativeLayout rlGuanyu;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    /**
     * Deregister-account row; onCreate hides it for type "1" and shows it for type "2".
     */
    @BindView(R.id.rlZhuxiao)
    RelativeLayout rlZhuxiao;

    /**
     * Filled from the package manager in onCreate and shown in tvVersion.
     */
    String appVersionName;
    private Switch s_noti;
    /**
     * Read once in onCreate and sent by logOff as the access_token form field.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The "type" extra decides whether the deregister row is shown. Values other than "1" or
        // "2" leave the row as the layout defines it.
        String type = getIntent().getStringExtra("type");
        if (type.equals("1")){
            rlZhuxiao.setVisibility(View.GONE);
        }else if (type.equals("2")){
            rlZhuxiao.setVisibility(View.VISIBLE);
        }
        try {
            // If computing the size throws, the exception is printed and tvStorage keeps its
            // layout text.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            Log.e("storage",totalCacheSize);
            tvStorage.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The literal "access_token" is the fallback when nothing is stored, and it is the same
        // value that log-out writes back.
        token = (String) SPUtils.get(SettingActivity.this, "access_token", "access_token");
        try {
            // Looks up this app's own package. If the lookup fails, only a log line is written and
            // tvVersion stays unset.
            appVersionName = getApplicationContext().getPackageManager().getPackageInfo(
                    getPackageName(), 0).versionName;
            tvVersion.setText(appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        // Looked up by id rather than bound with @BindView, so the ButterKnife unbinder does not
        // clear it.
        s_noti = (Switch) findViewById(R.id.s_noti);
        s_noti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches wait 500 ms and then differ only in the toast text. The switch
                // state is not stored anywhere here.
                if (b) {
                    try {
                        Thread.sleep(500);
                        Toast.makeText(SettingActivity.this, "通知已打开", Toast.LENGTH_LONG).show();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        Thread.sleep(500);
                        Toast.makeText(SettingActivity.this, "通知已关闭", Toast.LENGTH_LONG).show();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.rlXieyi, R.id.rlYinsi, R.id.rlGuanyu, R.id.tvLogOut, R.id.rlClean,R.id.rlZhuxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlClean:
                // Clearing happens only after the user confirms; the negative button just closes
                // the dialog.
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(
                        "你确定清空缓存吗").setPositiveButton("清除", (dialogInterface, which) -> {
                    DataCleanManager.clearAllCache(this);
                    Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
                    String totalCacheSize = null;
                    try {
                        // The size is computed again after clearing so the label shows what is
                        // left, not the old total.
                        totalCacheSize = DataCleanManager.getTotalCacheSize(SettingActivity.this);
                        tvStorage.setText(totalCacheSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).setNegativeButton("取消", null);
                dialog.create().show();
                break;
            case R.id.rlXieyi:
                //用户协议
                Intent intent1 = new Intent(SettingActivity.this, WebPageActivity.class);
                intent1.putExtra("where", "YHXY");
                startActivity(intent1);
                break;
            case R.id.rlYinsi:
                //隐私条款
                Intent intent2 = new Intent(SettingActivity.this, WebPageActivity.class);
                intent2.putExtra("where", "YSTK");
                startActivity(intent2);
                break;
            case R.id.rlGuanyu:
                //关于产品
                Intent intent3 = new Intent(SettingActivity.this, WebPageActivity.class);
                intent3.putExtra("where", "GYCP");
                startActivity(intent3);
                break;
            case R.id.tvLogOut:
                //跳转登录界面
                Intent reLogin = new Intent(SettingActivity.this, LoginActivity.class);
                // TAG "1" is passed to LoginActivity in both log-out paths, so any change must be
                // made in logOff as well.
                reLogin.putExtra("TAG","1");
                startActivity(reLogin);
                //销毁Activity
                ActivityManagerApplication.destoryActivity("mine");
                ActivityManagerApplication.destoryActivity("main");
                // Overwrites the stored token with the fallback value that onCreate reads. After
                // this the next screen finds no real token.
                SPUtils.put(SettingActivity.this, "access_token", "access_token");
                finish();
                break;
            case R.id.rlZhuxiao:
                //注销账号
                AlertDialog.Builder logOut = new AlertDialog.Builder(this);
                logOut.setMessage(
                        "你确定注销该帐号吗？").setPositiveButton("确定", (dialogInterface, which) -> logOff()).setNegativeButton("取消", null);
                logOut.create().show();
                break;
        }
    }

    private void logOff(){
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token",token);
        maps.put("is_app","1");
        // Only the key set is logged, so the token value does not reach the log.
        Log.e("账户注销maps===", String.valueOf(maps.keySet()));
        // The request is asynchronous; the activity stays open until onSuccess handles the reply.
        HttpClient.post(SettingActivity.this, "https://jobsite.example/job/index.php?s=/Api/logOff", maps,new HttpResponseHandler(){
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty response is ignored with no message to the user.
                if (!TextUtils.isEmpty(response)){
                    Log.e("账户注销===", response);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Only a status of exactly "OK" counts as success and runs the same steps
                        // as the log-out button. Any other status shows the server's "msg" text.
                        if (status.equals("OK")){
                            //跳转登录界面
                            Intent reLogin = new Intent(SettingActivity.this, LoginActivity.class);
                            reLogin.putExtra("TAG","1");
                            startActivity(reLogin);
                            //销毁Activity
                            ActivityManagerApplication.destoryActivity("mine");
                            ActivityManagerApplication.destoryActivity("main");
                            SPUtils.put(SettingActivity.this, "access_token", "access_token");
                            finish();
                        }else{
                            String msg = jsonObject.getString("msg");
                            Toast.makeText(SettingActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(SettingActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }
    /**
     * Sums file lengths recursively, descending into each subdirectory. If file is not a
     * directory, listFiles returns null and the resulting exception is caught, so the method
     * returns 0. A failure partway through returns the total gathered so far.
     */
    public static long getFolderSize(File file)throws Exception{
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++)
            {
                if (fileList[i].isDirectory())
                {
                    size = size + getFolderSize(fileList[i]);
                }else
                {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String getFormatSize(double size) throws Exception{
        // Divides by 1024 step by step and stops at the first unit whose next step would fall
        // below 1. For example, 1536 gives 1.5 KB, and 1.5 / 1024 is below 1, so the result is
        // "1.50KB". 500 gives 0.49 KB, so the result is the raw value with "Byte", i.e.
        // "500.0Byte".
        double kiloByte = size/1024;
        if(kiloByte < 1){
            return size + "Byte";
        }
        double megaByte = kiloByte/1024;
        if(megaByte < 1){
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // 保留两位小数四舍五入
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte/1024;
        if(gigaByte < 1){
            BigDecimal result2  = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte/1024;
        if(teraBytes < 1){
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // This branch builds the BigDecimal directly from the double instead of going through
        // Double.toString as the other units do.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }


}
