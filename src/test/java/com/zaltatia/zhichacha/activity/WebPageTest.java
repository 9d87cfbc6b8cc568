/*
 * Checks WebPageActivity, which shows a web page chosen by its where extra. It tests the title,
 * the refresh button and the first url loaded for each where, plus back handling. It also tests
 * how the WebViewClient routes app links and other schemes, and how the WebChromeClient hands a
 * picked file back to the page. The Loads shadow records every loadUrl call in a static list that
 * @Before clears. Each assertion therefore compares the exact loads made since the last clear. App
 * links are built as APP_LINK followed by an action and &-separated parameters.
 */
package com.zaltatia.zhichacha.activity;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads is installed for every test here, so every WebView these tests create records its urls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageTest.Loads.class)
public class WebPageTest extends Screens {

    /**
     * Prefix shared by the page urls the screen builds and the tests compare against.
     */
    static final String PAGES = "https://service.example/job/index.php/Mobile/";
    /**
     * Marks an app link; the text after to= is the action and parameters the screen acts on.
     */
    static final String APP_LINK = "postmessage://myapp/my?to=";

    /** Records, in order, every url a WebView is asked to load. */
    @Implements(WebView.class)
    public static class Loads extends ShadowWebView {
        /**
         * Static, so it spans every activity in a test; clearLoads empties it before each test.
         */
        static final List<String> urls = new ArrayList<>();

        @Implementation
        @Override
        protected void loadUrl(String url) {
            urls.add(url);
            // Calling through keeps ShadowWebView's own bookkeeping working, such as the last
            // loaded url.
            super.loadUrl(url);
        }
    }

    @Before
    public void clearLoads() {
        Loads.urls.clear();
    }

    private static WebPageActivity page(String where, String key, String value) {
        Intent in = new Intent().putExtra("where", where);
        // With key null the screen gets only the where extra.
        return open(WebPageActivity.class, key == null ? in : in.putExtra(key, value));
    }

    @Test
    public void eachWhereShowsItsTitleAndLoadsItsPage() {
        String token = signIn("13800000001");
        // The signed-in token and uid 1 feed urls that embed them, such as CPJY's token and CMCX's
        // id/1.
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "1");
        String qy = PAGES + "companyResult/id/101", gr = PAGES + "personResult/id/102/need/1";
        // Each row gives where, extra name, extra value, expected title and expected first url.
        // Rows with a url extra load it as given. Rows with an ID extra build the url from it,
        // e.g. JBXX with ID 1 gives companyBase/id/1/phonetype/2.
        String[][] rows = {
                {"YHXY", null, null, "用户协议", PAGES + "xieyi/pt=2"},
                {"YSTK", null, null, "隐私条款", "https://www.portal.example/job/index.php/Mobile/yinsi"},
                {"GYCP", null, null, "关于产品", PAGES + "aboutus"},
                {"CPJY", null, null, "产品建议", PAGES + "proAdv/token/" + token + "/phonetype/2"},
                {"CMCX", null, null, "除名查询服务", PAGES + "rQuery/phonetype/2/id/1"},
                {"CXQY", "url", qy, "查询企业", qy},
                {"CXGR", "url", gr, "查询个人", gr},
                {"JBXX", "ID", "1", "公司基本信息", PAGES + "companyBase/id/1/phonetype/2"},
                {"XSGS", "ID", "2", "下属公司设置", PAGES + "companyChild/id/2/phonetype/2"},
                {"ZZH", "ID", "3", "子账户设置", PAGES + "accountChild/id/3/phonetype/2"},
                {"SSFA", "url", PAGES + "workplay", "企业实施方案", PAGES + "workplay"},
                {"KTFW", null, null, "服务开通", PAGES + "openService"},
                {"XGMM", null, null, "修改密码", PAGES + "pesPaw"},
        };
        for (String[] r : rows) {
            Intent in = new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class).putExtra("where", r[0]);
            // setup() takes the screen through resume. The controller is kept so the JBXX row can
            // drive the lifecycle further.
            ActivityController<WebPageActivity> c = Robolectric.buildActivity(WebPageActivity.class, r[1] == null ? in : in.putExtra(r[1], r[2])).setup();
            WebPageActivity a = c.get();
            assertEquals(r[0], r[3], a.tvTitle.getText().toString());
            // Only the CX pages, the query results, show the refresh button.
            assertEquals(r[0], r[0].startsWith("CX") ? View.VISIBLE : View.GONE, a.tvRight.getVisibility());
            assertEquals(r[0], r[4], shadowOf(a.webView).getLastLoadedUrl());
            if (r[0].equals("JBXX")) {    // back from editing the company, the page shows the new data
                Loads.urls.clear();
                // Going through stop and restart must reload the page url exactly once.
                c.pause().stop().restart().start().resume();
                assertEquals(singletonList(r[4]), Loads.urls);
            }
        }
    }

    @Test
    public void refreshReloadsTheResultAndBackGoesBackThenCloses() {
        String url = PAGES + "personResult/id/102/need/1";
        // Both result pages get two history entries before refresh. Refresh must make one load and
        // leave no history to go back to.
        for (String where : new String[]{"CXQY", "CXGR"}) {
            WebPageActivity a = page(where, "url", url);
            shadowOf(a.webView).pushEntryToHistory(url);
            shadowOf(a.webView).pushEntryToHistory(PAGES + "personResult/id/103");
            Loads.urls.clear();
            a.tvRight.performClick();
            // CXGR drops the /need/1 tail, so personResult/id/102/need/1 reloads as
            // personResult/id/102. CXQY reloads its url unchanged.
            assertEquals(singletonList(where.equals("CXGR") ? PAGES + "personResult/id/102" : url), Loads.urls);
            assertFalse(a.webView.canGoBack());
        }
        WebPageActivity a = page("GYCP", null, null);
        for (String p : new String[]{"aboutus", "p2", "p3"}) {
            shadowOf(a.webView).pushEntryToHistory(PAGES + p);
        }
        // With three entries, the back key steps from p3 to p2 and the back icon from p2 to
        // aboutus. Only when no history is left does the icon finish the screen.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(PAGES + "p2", a.webView.getUrl());
        tap(a.ivBack);
        assertEquals(PAGES + "aboutus", a.webView.getUrl());
        assertFalse(a.isFinishing());
        tap(a.ivBack);
        assertTrue(a.isFinishing());
    }

    @Test
    public void pageLinksOpenOrLoadWhatTheySay() {
        WebPageActivity a = page("ZZH", "ID", "1");
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        // link, what shouldOverrideUrlLoading returns, screen started, its "type|url or uid", page loaded
        Object[][] rows = {
                {"CompanySearch", true, SearchDenameActivity.class, null, null},
                {"serviceOrder", true, ServerOrderActivity.class, null, null},
                {"queryRemove&url=" + PAGES + "personResult/id/7", true, null, null, PAGES + "personResult/id/7"},
                {"queryRemove&url=javascript:alert(1)", true, null, null, null},
                {"nationnalProve", true, ZJHActivity.class, null, null},
                {"jumpurl&url=https://www.toutiao.com/a/1&type=新闻", true, Type2Activity.class, "新闻|https://www.toutiao.com/a/1", null},
                {"jumpurl&url=http://news.example/n?id=2&name=x&type=行业资讯", true, Type2Activity.class, "行业资讯|http://news.example/n?id=2", null},
                {"architect&url=http://build.example/a", true, Type2Activity.class, "null|http://build.example/a", null},
                {"addAccount&url=" + PAGES + "accountAdd/id/1", true, Type2Activity.class, "null|" + PAGES + "accountAdd/id/1", null},
                {"editcompany", true, CompInfoActivity.class, null, null},
                {"alterAccount&url=" + PAGES + "accountEdit/id/9", true, null, null, PAGES + "accountEdit/id/9"},
                {"accountok", true, null, null, PAGES + "accountChild/id/1/phonetype/2"},
                {"alterChild&id=12", true, SonCompActivity.class, "alter|12", null},
                {"addChild", true, SonCompActivity.class, "add|uid", null},
        };
        // For each row the full app link is passed to the client. The test then checks the
        // returned flag, the class of any started screen, its type and url-or-uid extras, and the
        // urls loaded into the WebView.
        for (Object[] r : rows) {
            String link = (String) r[0];
            Loads.urls.clear();
            // Every app link returns true. queryRemove loads an http page url but loads nothing
            // for a javascript: url. jumpurl keeps the url only up to the next &, so &name=x is
            // dropped and type becomes its own extra. accountok reloads this screen's own ZZH url
            // for ID 1.
            assertEquals(link, r[1], client.shouldOverrideUrlLoading(a.webView, APP_LINK + r[0]));
            Intent next = shadowOf(a).getNextStartedActivity();
            // next is null when a link only loads a page or does nothing, and the expected class
            // is then null as well.
            assertEquals(link, r[2] == null ? null : ((Class<?>) r[2]).getName(), next == null ? null : next.getComponent().getClassName());
            assertEquals(link, r[3], next == null || next.getExtras() == null ? null
                    : next.getStringExtra("type") + "|" + (next.hasExtra("url") ? next.getStringExtra("url") : next.getStringExtra("uid")));
            assertEquals(link, r[4] == null ? emptyList() : singletonList(r[4]), Loads.urls);
        }
        // A plain page url returns false and starts nothing, leaving the load to the WebView. tel:
        // returns true and starts an implicit ACTION_VIEW with the number as data and no
        // component.
        assertFalse(client.shouldOverrideUrlLoading(a.webView, PAGES + "aboutus"));    // the WebView loads web pages itself
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(a.webView, "tel:4000000000"));
        Intent system = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, system.getAction());
        assertEquals(Uri.parse("tel:4000000000"), system.getData());
        assertNull(system.getComponent());
    }

    @Test
    public void pageFileChooserHandsThePickedFileToThePage() {
        WebPageActivity a = page("JBXX", "ID", "1");
        WebChromeClient chrome = shadowOf(a.webView).getWebChromeClient();
        Uri file = Uri.fromFile(new File(a.getFilesDir(), "licence.png"));
        List<Object> got = new ArrayList<>();
        // Fixed params whose createIntent returns a GET_CONTENT image intent; the picker the
        // screen starts is checked to use that action.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            @Override
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("image/*");
            }

            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }
        };
        // The callback wraps each array it gets as a list, so a one-file pick is recorded as a
        // one-element list and a null stays null.
        assertTrue(chrome.onShowFileChooser(a.webView, v -> got.add(v == null ? null : asList(v)), params));
        Intent picker = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A RESULT_OK pick delivers the picked Uri to the page as a one-element array.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(singletonList(singletonList(file)), got);
        // a cancelled pick tells the page that nothing was chosen
        chrome.onShowFileChooser(a.webView, v -> got.add(v), params);
        // A cancelled pick with no data still calls the callback, with null; got then holds two
        // entries, the second null.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(2, got.size());
        assertNull(got.get(1));
        // older WebViews ask through openFileChooser
        chrome.openFileChooser(v -> got.add(v), "image/*", "");
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, got.get(2));
    }
}
