/*
 * Loads the url extra into a JavaScript-enabled WebView, titled with the type extra when that is
 * non-empty. Links open inside the WebView, except a postmessage accountok URL, which closes the
 * screen. ivBack steps back through WebView history before finishing, while tvRight finishes at
 * once.
 */
package com.zaltatia.zhichacha.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;

/**
 * Shows the page at the "url" extra, with the "type" extra as its title when given. Opened from
 * the links in WebPageActivity, SonAccountActivity and SonCompanyActivity.
 *
 * @Desc 网页界面（新闻、第三方网页、建筑、添加/编辑子账号）
 */
public class Type2Activity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.webview)
    WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type2);
        ButterKnife.bind(this);
        String type = getIntent().getStringExtra("type");//标题名称
        String url = getIntent().getStringExtra("url");
        // With no type extra, the title keeps whatever text the layout gives tvTitle.
        if (!TextUtils.isEmpty(type)) {
            TextView tvTitle = findViewById(R.id.tvTitle);
            tvTitle.setText(type);
        }
        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {//在本页面内打开链接
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A prefix match, so extra query text after accountok still closes the screen.
                if (url.startsWith("postmessage://myapp/my?to=accountok")) {//点击操作已完成，回到列表
                    finish();
                    return true;
                }
                // Returning false lets the WebView load every other URL itself rather than handing
                // it to another app.
                return false;
            }
        });
        mWeb.loadUrl(url);
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                if (mWeb.canGoBack()) {
                    mWeb.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
                break;
            case R.id.tvRight://关闭
                finish();
                break;
        }
    }
}
