/*
 * Compares the installed versionName with the version a server reports and offers a download link
 * when they differ. onCreate reads and shows the local versionName, then calls getVersion. Its
 * reply fills tvNewVersion, shows tvUpdate, and either relabels it as up to date or stores the
 * download url in newUrl. onViewClicked opens newUrl with ACTION_VIEW only once it has been set.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the installed and the latest version; when they differ, 立即更新 opens the download url.
 *
 * @Desc 版本更新
 */
public class UpdateActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvNewVersion)
    TextView tvNewVersion;
    @BindView(R.id.tvUpdate)
    TextView tvUpdate;

    /**
     * Read in onCreate before getVersion is called, so it is set before the reply is compared; it
     * stays null if the package lookup fails.
     */
    String appVersionName;
    /**
     * Set only when the server version differs from appVersionName; while it is null or empty,
     * tapping tvUpdate does nothing.
     */
    private String newUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);
        try {
            // Looks up the app's own package, so NameNotFoundException is only caught and logged.
            appVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;//本地版本号
            tvVersion.setText(appVersionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("", e.getMessage());
        }
        getVersion();
    }

    @OnClick({R.id.ivBack, R.id.tvUpdate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUpdate://立即更新
                // When the versions match, newUrl is never set, so a tap on the relabelled button
                // does nothing.
                if (!TextUtils.isEmpty(newUrl)) {
                    // ACTION_VIEW lets the system choose an app that can handle the url, such as a
                    // browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)));
                }
                break;
        }
    }

    private void getVersion() {
        // The map stays empty, so the request carries no parameters.
        HashMap<String, Object> maps = new HashMap<>();
        HttpClient.post(UpdateActivity.this, "https://api.example/job/index.php?s=/Api/get_version", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    try {
                        Log.e("获取当前版本号===", response);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equals("OK")) {
                            JSONObject jsonObject2 = new JSONObject(jsonObject.getString("data"));
                            // optString gives "" when version is absent; that differs from any
                            // non-empty local version and leads to the url branch.
                            String versioncode = jsonObject2.optString("version");//当前最新版本号
                            tvNewVersion.setText(versioncode);
                            tvUpdate.setVisibility(View.VISIBLE);
                            // This is an exact string match, so "1.2" and "1.2.0" count as
                            // different, and a null appVersionName always takes the url branch.
                            if (versioncode.equals(appVersionName)) {
                                tvUpdate.setText("已是最新版本");
                            } else {
                                newUrl = jsonObject2.optString("url");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
