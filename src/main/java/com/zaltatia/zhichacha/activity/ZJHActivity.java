/*
 * Opens a fixed public website in a WebView. After the first page finishes loading, it injects
 * JavaScript that fills the site's search box with the stored "name" value and clicks its search
 * button. The searched flag limits this to one run, so result pages are not searched again. http
 * and https links load in place and other schemes go to an external app; the back key, the header
 * back icon and the right-hand text all close the activity.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;

public class ZJHActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.webview)
    WebView mWeb;
    @BindView(R.id.tvRight)
    TextView tvRight;
    /**
     * Set in onPageFinished just before loadjs runs, and stays true for the life of the activity.
     */
    private boolean searched = false;//是否已注入搜索

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zjh);
        ButterKnife.bind(this);

        mWeb.getSettings().setJavaScriptEnabled(true);
        mWeb.getSettings().setSupportZoom(true);
        mWeb.getSettings().setDisplayZoomControls(false);
        mWeb.getSettings().setBuiltInZoomControls(true);   //支持放大镜
        mWeb.getSettings().setLoadWithOverviewMode(true);
        mWeb.getSettings().setUseWideViewPort(true);
        //加载需要显示的网页   证监会地址
        mWeb.loadUrl("http://www.csrc.gov.cn/pub/newsite/");
        //设置Web视图
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }
        });
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {          //页面加载完成时
                super.onPageFinished(view, url);
                // The flag is set before injecting, so when the results page finishes loading it
                // finds the flag true and no second search runs.
                if (!searched) {//只在首页搜索一次，结果页不再注入
                    searched = true;
                    loadjs();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            // Non-web schemes open through ACTION_VIEW from the application context, hence
            // FLAG_ACTIVITY_NEW_TASK. Failures are printed, and the link still counts as handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Log.e("urlxxxxx", url);

                //如果 打开的页面是一个网页数据 正常加载
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                } else {                //其他不规范是地址跳转外部浏览器
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getApplicationContext().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            }
        });
    }

    /**
     * 加载js
     */
    public void loadjs() {
        // The first loadUrl defines inputninandpw in the page and the second calls it, so the
        // order must be kept.
        String name = (String) SPUtils.get(this, "name", "name");
        String url_js = StructureJs(name);
        mWeb.loadUrl(url_js);
        mWeb.loadUrl("javascript:inputninandpw();");
    }

    /**
     * JS注入 调用input中进行输入名称并点击搜索按钮
     */
    public String StructureJs(String zhenshi) {
        // 转义名称，避免其中的引号等字符破坏js语句
        String safeName = zhenshi == null ? null : zhenshi.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Backslashes are escaped first so that the backslashes added for quotes and line breaks
        // are not doubled. For example, a'b becomes a\'b inside the single-quoted literal. A null
        // name stays null and concatenates as the text null.
        StringBuffer sbf = new StringBuffer();
        sbf.append("javascript:");
        sbf.append("function inputninandpw(){");
        sbf.append("document.getElementById('schword').value='" + safeName + "';");
        // Needs the page to have an element with id schword and at least one element with class
        // so_btn. Otherwise the script throws inside the page and no search runs.
        sbf.append("document.getElementsByClassName('so_btn')[0].click()");
        sbf.append("};");

        return sbf.toString();
    }

    @OnClick({R.id.ivBack, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvRight:
                ZJHActivity.this.finish();
                break;
        }
    }

    /**
     * 处理返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity at once without using WebView history, and the event still
        // goes on to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ZJHActivity.this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
