/*
 * Shows a company web page for the ID passed in the launching intent and turns custom links
 * clicked in that page into app navigation. The page is loaded in onResume rather than onCreate,
 * so it is fetched again each time the user returns, for example after adding or editing an entry
 * in SonCompActivity. http and https links stay in the WebView. Three postmessage link prefixes
 * open Type2Activity or SonCompActivity, and links with any other scheme are handed to the system.
 * The back key and the back icon both finish the activity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;

public class SonCompanyActivity extends BaseActivity {
    private String ID;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.webview)
    WebView mWeb;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_son_company);
        ButterKnife.bind(this);
        // Read once here and appended to the page URL on every resume; if the extra is missing,
        // the field is null.
        this.ID = getIntent().getStringExtra("ID");
        this.mWeb.getSettings().setJavaScriptEnabled(true);
        this.mWeb.getSettings().setSupportZoom(true);
        this.mWeb.getSettings().setDisplayZoomControls(false);
        this.mWeb.getSettings().setBuiltInZoomControls(true);
        this.mWeb.getSettings().setLoadWithOverviewMode(true);
        this.mWeb.getSettings().setUseWideViewPort(true);
        this.mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
        this.mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Non-http links are app commands from the page or are handed to other apps.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("urlxxxxx", url);
                // The negated checks nest, so each inner branch runs only when none of the outer
                // prefixes matched. Returning false lets the WebView load ordinary web links
                // itself, while true tells it the link was handled here.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    if (!url.startsWith("postmessage://myapp/my?to=addAccount")) {
                        if (!url.startsWith("postmessage://myapp/my?to=alterChild")) {
                            if (!url.startsWith("postmessage://myapp/my?to=addChild")) {
                                // Any other scheme goes to whichever app handles it. The new-task
                                // flag is needed because the start uses the application context. A
                                // failure, such as no app handling the link, is only printed, and
                                // true is still returned so the WebView does not try to load it.
                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    SonCompanyActivity.this.getApplicationContext().startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return true;
                            }
                            // Add mode passes the literal string "uid" as the uid extra rather
                            // than a real id.
                            Intent intent2 = new Intent(SonCompanyActivity.this, SonCompActivity.class);
                            intent2.putExtra("uid", "uid");
                            intent2.putExtra("type", "add");
                            SonCompanyActivity.this.startActivity(intent2);
                            return true;
                        }
                        String id = url.substring(url.indexOf("&id=")).replaceAll("&id=", "");
                        Intent intent3 = new Intent(SonCompanyActivity.this, SonCompActivity.class);
                        intent3.putExtra("uid", id);
                        intent3.putExtra("type", "alter");
                        SonCompanyActivity.this.startActivity(intent3);
                        return true;
                    }
                    // Requires "http" in the link; everything from its first occurrence onward,
                    // such as an embedded page address, becomes the URL opened in Type2Activity.
                    String act_url = url.substring(url.indexOf("http"));
                    Log.e("url_new", act_url);
                    Intent intent4 = new Intent(SonCompanyActivity.this, Type2Activity.class);
                    intent4.putExtra("url", act_url);
                    SonCompanyActivity.this.startActivity(intent4);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        // The ID is concatenated into the path as-is, so a null ID becomes the text "null" in the
        // URL.
        this.mWeb.loadUrl("https://app.example/job/index.php/Mobile/companyChild/id/" + this.ID + "/phonetype/2");
        Log.e("lifecycle", "onresume");
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of stepping back through the WebView's page
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivBack})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }
}
