/*
 * Shows a web page listing sub-accounts for the ID passed in the intent and bridges its links to
 * native screens. onCreate configures the WebView for JavaScript and zoom and installs a client
 * that inspects every navigation. http and https links load inside the WebView. "postmessage"
 * links for adding or editing an account open Type2Activity with the embedded web address, and any
 * other scheme goes to the system. onResume reloads the page each time the screen returns to the
 * front.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;

/**
 * @Desc  子账号界面
 */
public class SonAccountActivity extends BaseActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.webview)
    WebView mWeb;
    /**
     * Taken from the "ID" extra and placed into the page path in onResume.
     */
    private String ID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_son_account);
        ButterKnife.bind(this);
        ID = getIntent().getStringExtra("ID");

        WebSettings webSettings = mWeb.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //支持缩放，默认为true。
        mWeb.getSettings().setSupportZoom(true);
        // Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons are
        // hidden.
        mWeb.getSettings().setDisplayZoomControls(false);
        //设置内置的缩放控件。若为false，则该WebView不可缩放
        mWeb.getSettings().setBuiltInZoomControls(true);
        // Together with the wide viewport, this scales the page to fit the screen width on first
        // load.
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setUseWideViewPort(true);
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlxxxxx",url);
                // Returning false for http and https lets the WebView load those pages itself.
                // Every other scheme returns true so the WebView never tries to load it.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    if (url.startsWith("postmessage://myapp/my?to=addAccount") ){//添加子账号
                        // Everything from the first "http" in the message URL onward is passed as
                        // the page for Type2Activity to open.
                        String url_new = url.substring(url.indexOf("http"));
                        Log.e("url_new",url_new);
                        Intent intent = new Intent(SonAccountActivity.this, Type2Activity.class);
                        intent.putExtra("url",url_new);
                        startActivity(intent);
                        return true;
                    }else if(url.startsWith("postmessage://myapp/my?to=alterAccount")){//编辑子账号
                        String url_new = url.substring(url.indexOf("http"));
                        Log.e("url_new",url_new);
                        Intent intent = new Intent(SonAccountActivity.this, Type2Activity.class);
                        intent.putExtra("url",url_new);
                        startActivity(intent);
                        return true;
                    }
                    // 其他协议交给系统处理
                    try{
                        Intent intent
                                = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        // A NEW_TASK flag is required because the intent is started from the
                        // application context rather than from this activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    }catch(Exception e) {
                        e.printStackTrace();
                    }

                    return true;
                }
                return false;

            }
        });
    }

    @Override
    public void onResume() {
        // Loading in onResume rather than onCreate refreshes the list after returning from
        // Type2Activity.
        mWeb.loadUrl("https://jobsite.example/job/index.php/Mobile/accountChild/id/"+ID+"/phonetype/2");
        Log.e("lifecycle","onresume");
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishes on back instead of navigating the WebView history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            default:
                break;
        }
    }
}
