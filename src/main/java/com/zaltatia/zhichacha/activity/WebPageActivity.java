package com.zaltatia.zhichacha.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.views.ProgressWebView;

public class WebPageActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.webview)
    ProgressWebView webView;
    /**
     * url is filled only for the CXGR, CXQY and SSFA keys, and ID only for JBXX, XSGS and ZZH; for
     * other keys both stay "". The accountok handler builds its reload path from ID whatever key
     * opened the screen.
     */
    private String where = "", token, url = "", ID = "";
    /**
     * Set once in onCreate from Build.MODEL; it only chooses between the pt=1 and pt=2 suffixes
     * for the YHXY page.
     */
    private boolean isOppo = false;
    /**
     * Pending multi-Uri callback from onShowFileChooser. At most one is held; onActivityResult
     * completes it and clears it for REQUEST_SELECT_FILE.
     */
    private ValueCallback<Uri[]> mUploadFilePathCallback;
    /**
     * onActivityResult uses these two request codes to tell which of the two callback fields to
     * complete.
     */
    private static final int REQUEST_SELECT_FILE = 100;
    private static final int REQUEST_FILE_CHOOSER = 102;
    /**
     * Single-Uri callback stored by the openFileChooser overloads and completed for
     * REQUEST_FILE_CHOOSER.
     */
    private ValueCallback<Uri> mUploadMessage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        ButterKnife.bind(this);
        // Case-insensitive substring test on the device model. For example, a model string "OPPO
        // R11" lowercases to "oppo r11" and sets the flag.
        if (Build.MODEL.toLowerCase().contains("oppo")) {
            isOppo = true;
        } else {
            isOppo = false;
        }
        // The token is used only in the CPJY path, where it is appended as a raw path segment.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        WebSettings settings = webView.getSettings();//获取设置属性对象

        settings.setDomStorageEnabled(true);//设置存储方式，默认为false
        settings.setJavaScriptEnabled(true);//设置是否启用JS
        settings.setDatabaseEnabled(true);//设置数据库
        settings.setAllowContentAccess(true);//设置WebView支持网页访问内容
        settings.setSupportZoom(true); // 支持缩放
        // Pinch zoom stays available through the built-in controls, while the on-screen zoom
        // buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode lays pages out at their declared viewport
        // width and opens them zoomed out to fit the screen.
        settings.setUseWideViewPort(true); // 将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //支持webview多窗口模式
        webView.setWebChromeClient(new WebChromeClient());
        // webChromeClient and webViewClient are instance fields initialised at construction, so
        // they are already non-null when onCreate runs.
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        // setMixedContentMode exists only from Lollipop (API 21), so the call is guarded by the
        // SDK check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.
                    MIXED_CONTENT_ALWAYS_ALLOW);
        }
        where = getIntent().getStringExtra("where");
        // The caller must supply a "where" extra. equals is called on it directly, and the switch
        // below also needs it non-null, so a missing extra throws NullPointerException.
        if (where.equals("CXGR") || where.equals("CXQY") || where.equals("SSFA")) {
            url = getIntent().getStringExtra("url");
        }
        if (where.equals("JBXX") || where.equals("XSGS") || where.equals("ZZH")) {
            ID = getIntent().getStringExtra("ID");
        }
        // A key not listed here loads nothing and leaves the title as the layout sets it.
        switch (where) {
            case "KTFW":        //开通服务
                tvTitle.setText("服务开通");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://service.example/job/index.php/Mobile/openService");
                break;
            case "CPJY":      //产品建议
                tvTitle.setText("产品建议");
                tvRight.setVisibility(View.GONE);
                // The token and the phone type become path segments; for example, token "abc"
                // gives ".../proAdv/token/abc/phonetype/2".
                webView.loadUrl("https://service.example/job/index.php/Mobile/proAdv" + "/token/" + token + "/phonetype/2");
                break;
            case "CMCX":      //除名查询
                tvTitle.setText("除名查询服务");
                tvRight.setVisibility(View.GONE);
                // The stored uid is appended as the id path segment of the query page.
                String uid = (String) SPUtils.get(this, "uid", "uid");
                webView.loadUrl("https://service.example/job/index.php/Mobile/rQuery/phonetype/2/id/" + uid);
                Log.e("urlXMCX", "https://service.example/job/index.php/Mobile/rQuery/phonetype/2/id/" + uid);
                break;
            case "XGMM":      //修改密码
                tvTitle.setText("修改密码");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://service.example/job/index.php/Mobile/pesPaw");
                break;
            case "CXQY":      //查询企业
                tvTitle.setText("查询企业");
                tvRight.setVisibility(View.VISIBLE);
                // The right-hand button restarts the same url from scratch: it stops the current
                // load, drops history and cache, and loads again. Because loadUrl is asynchronous,
                // history is cleared once more 1000 ms later so that Back cannot return to pages
                // from before the reload.
                tvRight.setOnClickListener(v -> {
                    webView.stopLoading();
                    webView.clearHistory();
                    webView.clearCache(true);
                    webView.loadUrl(url);
                    webView.postDelayed(() -> webView.clearHistory(), 1000);
                });
                webView.loadUrl(url);
                break;
            case "CXGR":    //查询个人
                tvTitle.setText("查询个人");
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setOnClickListener(v -> {
                    webView.stopLoading();
                    webView.clearHistory();
                    webView.clearCache(true);
                    // Removes every "/need/1" from url and stores the result back, so this reload
                    // and every later click use the shorter address. For example, ".../q/need/1/x"
                    // becomes ".../q/x". replaceAll treats its first argument as a regex, but this
                    // one has no special characters.
                    url = url.replaceAll("/need/1", "");
                    webView.loadUrl(url);
                    Log.e("CXGR", url);
                    webView.postDelayed(() -> webView.clearHistory(), 1000);
                });
                Log.e("CXGR", url);
                webView.loadUrl(url);
                break;
            case "JBXX":      //公司基本信息
                tvTitle.setText("公司基本信息");
                tvRight.setVisibility(View.GONE);
                // ID comes from the intent extra. If that extra was missing, ID is null and the
                // path reads ".../id/null/phonetype/2".
                webView.loadUrl("https://service.example/job/index.php/Mobile/companyBase" + "/id/" + ID + "/phonetype/2");
                break;
            case "XSGS":      //下属公司设置
                tvTitle.setText("下属公司设置");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://service.example/job/index.php/Mobile/companyChild" + "/id/" + ID + "/phonetype/2");
                break;
            case "ZZH":      //子账号设置
                tvTitle.setText("子账户设置");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://service.example/job/index.php/Mobile/accountChild" + "/id/" + ID + "/phonetype/2");
                break;
            case "YSTK":      //隐私条款
                tvTitle.setText("隐私条款");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://www.portal.example/job/index.php/Mobile/yinsi");
                break;
            case "YHXY":      //用户协议

                tvTitle.setText("用户协议");
                tvRight.setVisibility(View.GONE);
                // Devices flagged by isOppo get the pt=1 suffix; all others get pt=2.
                if (isOppo) {
                    webView.loadUrl("https://service.example/job/index.php/Mobile/xieyi" + "/pt=1");
                } else {
                    webView.loadUrl("https://service.example/job/index.php/Mobile/xieyi" + "/pt=2");
                }
                break;
            case "GYCP":      //关于产品
                tvTitle.setText("关于产品");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://service.example/job/index.php/Mobile/aboutus");
                break;
            case "SSFA":    //企业实施方案
                tvTitle.setText("企业实施方案");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl(url);
                break;
        }
        // Runs for every key. A second after the start page begins loading, earlier history
        // entries are dropped, so Back from the start page closes the activity.
        webView.postDelayed(() -> webView.clearHistory(), 1000);
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so JBXX loads twice on start. The page is
        // reloaded each time the activity comes back to the front, for instance after returning
        // from CompInfoActivity.
        switch (where) {
            case "JBXX":      //公司基本信息
                tvTitle.setText("公司基本信息");
                tvRight.setVisibility(View.GONE);
                webView.loadUrl("https://service.example/job/index.php/Mobile/companyBase" + "/id/" + ID + "/phonetype/2");
                break;
        }
        super.onResume();
    }

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Turns automatic image loading on after each page finishes.
            webView.getSettings().setLoadsImagesAutomatically(true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.e("urlxxxxxz", url);
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            } else if (url.startsWith("postmessage://myapp/my?to=CompanySearch")) {    //企业查询
                Intent intent = new Intent(WebPageActivity.this, SearchDenameActivity.class);
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=serviceOrder")) {        //服务订单
                Intent intent = new Intent(WebPageActivity.this, ServerOrderActivity.class);  //去服务订单
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=queryRemove")) {        //个人开通查询到结果 继续查询
                // Takes the text from the first "url=" to the end and deletes every "url=" in it,
                // so "...&url=P" yields P. If "url=" is absent, indexOf returns -1 and substring
                // throws. The page is loaded only when isWebUrl accepts P's scheme.
                String url_new = url.substring(url.indexOf("url=")).replaceAll("url=", "");
                Log.e("url_new", url_new);
                if (isWebUrl(url_new)) {
                    webView.loadUrl(url_new);
                }
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=nationnalProve")) {        //国家证监
                Intent intent = new Intent(WebPageActivity.this, ZJHActivity.class);  //去证监会
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=jumpurl&url=https://www.toutiao.com")) {        //跳转头条新闻
                // The title is everything after "type=" to the end. The target starts at the first
                // "http", which lies inside the url parameter because the prefix contains none,
                // and is cut before "&type". For example, "...&url=httpU&type=T" gives url "httpU"
                // and type "T". A missing "&type" makes substring(0, -1) throw.
                String name = url.substring(url.indexOf("type="))
                        .replaceAll("type=", "");   //标题名称
                String url_new = url.substring(url.indexOf("http"));
                String url_new_new = url_new.substring(0, url_new.indexOf("&type"));
                Intent intent = new Intent(WebPageActivity.this, Type2Activity.class);   //去查询
                intent.putExtra("type", name);
                intent.putExtra("url", url_new_new);
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=jumpurl")) {        //跳转第三方网页类型
                String name = url.substring(url.indexOf("type="))
                        .replaceAll("type=", "");   //标题名称
                String url_new = url.substring(url.indexOf("http"));
                // The url is cut at "&name", but the title is still read from "type=" to the end.
                // For example, "...&url=httpU&name=N&type=T" gives url "httpU" and type "T".
                String url_new_new = url_new.substring(0, url_new.indexOf("&name"));
                Log.e("urltype", name + url_new_new);
                Intent intent = new Intent(WebPageActivity.this, Type2Activity.class);   //去查询
                intent.putExtra("type", name);
                intent.putExtra("url", url_new_new);
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=architect")) {        //建筑
                // Everything from the first "http" to the end becomes the url extra; no type extra
                // is passed.
                String url_new = url.substring(url.indexOf("http"));
                Log.e("url_new", url_new);
                Intent intent = new Intent(WebPageActivity.this, Type2Activity.class);
                intent.putExtra("url", url_new);
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=addAccount")) {        //子账号
                String url_new = url.substring(url.indexOf("http"));
                Log.e("url_new", url_new);
                Intent intent = new Intent(WebPageActivity.this, Type2Activity.class);
                intent.putExtra("url", url_new);
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=editcompany")) {        //去完善企业信息
                Intent intent = new Intent(WebPageActivity.this, CompInfoActivity.class);
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=alterAccount")) {        //点击编辑操作
                // Same url= extraction and scheme check as the queryRemove branch.
                String url_new = url.substring(url.indexOf("url=")).replaceAll("url=", "");
                Log.e("url_new", url_new);
                if (isWebUrl(url_new)) {
                    webView.loadUrl(url_new);
                }
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=accountok")) {        //点击操作已完成
                // Reloads the ZZH list page for the current ID. It clears history and cache the
                // same way the right-hand button does, so Back does not return to the edit pages.
                webView.stopLoading();
                webView.clearHistory();
                webView.clearCache(true);
                webView.loadUrl("https://service.example/job/index.php/Mobile/accountChild" + "/id/" + ID + "/phonetype/2");
                webView.postDelayed(() -> webView.clearHistory(), 1000);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=alterChild")) {            //点击编辑
                Intent intent = new Intent(WebPageActivity.this, SonCompActivity.class);
                // Takes the text from the first "&id=" to the end and removes "&id=". For example,
                // "...&id=42" passes "42" as "uid". If "&id=" is missing, substring throws.
                String uuid = url.substring(url.indexOf("&id=")).replaceAll("&id=", "");
                intent.putExtra("uid", uuid);
                intent.putExtra("type", "alter");
                startActivity(intent);
                return true;
            } else if (url.startsWith("postmessage://myapp/my?to=addChild")) {                //新增子账号
                Intent intent = new Intent(WebPageActivity.this, SonCompActivity.class);
                // The uid extra carries the literal "uid" and type "add", where the alterChild
                // branch passes the parsed id and "alter".
                intent.putExtra("uid", "uid");
                intent.putExtra("type", "add");
                startActivity(intent);
                return true;
            } else {    //调用外部app
                try {
                    // Other schemes go to whatever app handles them. Clearing component and
                    // selector leaves resolution to action, category and data only.
                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the
                    // application context. Any failure, such as no matching app, is printed, and
                    // the link still counts as handled, so the WebView never tries to load it.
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
    };
    /**
     * Compares the scheme case-insensitively: "HTTPS" passes, while "mailto" or a string with no
     * scheme (getScheme returns null) gives false.
     */
    private static boolean isWebUrl(String link) {
        String scheme = Uri.parse(link).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Hands this same WebView back through the transport, so a page that asks for a new
            // window loads here instead. sendToTarget lets the WebView continue with the request.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(view);
            resultMsg.sendToTarget();
            return true;
        }

        // The openFileChooser overloads override nothing in the public WebChromeClient API, so
        // they run only when a WebView calls them by this signature. Each stores its callback and
        // opens a GET_CONTENT chooser under REQUEST_FILE_CHOOSER, with acceptType used as the MIME
        // type.
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Any request still pending is first answered with null, so that page stops waiting,
            // before the new callback replaces it.
            if (mUploadFilePathCallback != null) {
                mUploadFilePathCallback.onReceiveValue(null);
                mUploadFilePathCallback = null;
            }
            mUploadFilePathCallback = filePathCallback;
            // createIntent builds the picker Intent from the accept types and options the page
            // requested.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                mUploadFilePathCallback = null;
                return false;
            }
            return true;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType(acceptType);
            startActivityForResult(Intent.createChooser(i, "File Browser"), REQUEST_FILE_CHOOSER);
        }


        // Same flow with no MIME type set on the Intent.
        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_CHOOSER);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result is null when the picker was cancelled or returned no data. Only getData() is
        // read, and it carries a single Uri.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();   //选择的文件交给网页
        // Each callback is answered exactly once and then cleared; a null array tells the page the
        // selection was cancelled.
        if (requestCode == REQUEST_SELECT_FILE && mUploadFilePathCallback != null) {
            mUploadFilePathCallback.onReceiveValue(result == null ? null : new Uri[]{result});
            mUploadFilePathCallback = null;
        } else if (requestCode == REQUEST_FILE_CHOOSER && mUploadMessage != null) {
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        // 供js调用，弹出提示
        @JavascriptInterface
        public void showToast(String name) {
            Toast.makeText(WebPageActivity.this, name, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 处理返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history first, and the default handling closes the activity only when
        // there is no earlier page. Since history is cleared after the start load and after each
        // reload, the start page has no earlier page.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        // The header back icon mirrors the Back key: it goes back in history, or finishes the
        // activity when there is nothing to go back to.
        switch (view.getId()) {
            case R.id.ivBack:
                if (webView.canGoBack()) {
                    webView.goBack(); //goBack()表示返回WebView的上一页面
                } else {
                    WebPageActivity.this.finish();
                }
                break;
        }
    }
}
