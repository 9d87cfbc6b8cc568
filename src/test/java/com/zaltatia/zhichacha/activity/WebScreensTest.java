/*
 * Robolectric tests of the app's web-view and search-result screens. Each test opens an activity
 * through the inherited open helper and drives its WebViewClient, buttons or keys directly. It
 * then checks the loaded URL, the JavaScript the page injects, what the views show, or whether the
 * activity finishes. The WebPageTest.Loads shadow collects injected loads into a static list
 * shared by every test, so a test clears it just before the step it checks.
 */
package com.zaltatia.zhichacha.activity;

import static com.zaltatia.zhichacha.activity.WebPageTest.PAGES;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageTest.Loads.class)
public class WebScreensTest extends Screens {

    @Test
    public void csrcPageSearchesTheLastNameThenCloses() {
        // The name stored under "name" is what the injected search script types into the search
        // box, as the expected script below shows.
        SPUtils.put(RuntimeEnvironment.getApplication(), "name", "杭州云帆科技有限公司");
        ZJHActivity z = open(ZJHActivity.class); // as the result page's nationnalProve link opens it, with no extras
        assertEquals("http://www.csrc.gov.cn/pub/newsite/", shadowOf(z.mWeb).getLastLoadedUrl());
        WebViewClient client = shadowOf(z.mWeb).getWebViewClient();
        // The list is static and still holds whatever opening the activity loaded, so it is
        // emptied right before the page-finished call whose loads are compared.
        WebPageTest.Loads.urls.clear();
        client.onPageFinished(z.mWeb, "http://www.csrc.gov.cn/pub/newsite/");
        // Two loads are expected in order: first the script that defines the helper function, then
        // the call that runs it.
        assertEquals(asList("javascript:function inputninandpw(){document.getElementById('schword').value='杭州云帆科技有限公司';"
                + "document.getElementsByClassName('so_btn')[0].click()};", "javascript:inputninandpw();"), WebPageTest.Loads.urls);
        WebPageTest.Loads.urls.clear();
        client.onPageFinished(z.mWeb, "http://www.csrc.gov.cn/wcm/govsearch/simp_gov_list.jsp"); // the results page: no second search
        assertEquals(emptyList(), WebPageTest.Loads.urls);
        assertFalse(client.shouldOverrideUrlLoading(z.mWeb, "http://www.csrc.gov.cn/pub/zjhpublic/"));
        assertTrue(client.shouldOverrideUrlLoading(z.mWeb, "weixin://dl/business"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(z).getNextStartedActivity().getAction());
        tap(z.ivBack);
        assertTrue(z.isFinishing());
        // A fresh activity is needed because z is already finishing; the right-hand header view
        // closes this one just as the back arrow does.
        ZJHActivity z2 = open(ZJHActivity.class);
        tap(z2.tvRight);
        assertTrue(z2.isFinishing());
    }

    @Test
    public void urlPageShowsItsTitleAndPageAndCloses() {
        Type2Activity t = open(Type2Activity.class, new Intent().putExtra("type", "新闻").putExtra("url", "https://www.toutiao.com/a/1"));
        assertEquals("新闻", ((TextView) t.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("https://www.toutiao.com/a/1", shadowOf(t.mWeb).getLastLoadedUrl());
        // With two history entries the first back tap steps the web view back to the first page
        // and keeps the activity open; only the next tap finishes it.
        shadowOf(t.mWeb).pushEntryToHistory("https://www.toutiao.com/a/1");
        shadowOf(t.mWeb).pushEntryToHistory("https://www.toutiao.com/a/2");
        tap(t.ivBack);
        assertEquals("https://www.toutiao.com/a/1", t.mWeb.getUrl());
        assertFalse(t.isFinishing());
        tap(t.ivBack);
        assertTrue(t.isFinishing());
        // No "type" extra is given here, so the title falls back to 网页.
        Type2Activity add = open(Type2Activity.class, new Intent().putExtra("url", PAGES + "accountAdd/id/1"));
        assertEquals("网页", ((TextView) add.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(PAGES + "accountAdd/id/1", shadowOf(add.mWeb).getLastLoadedUrl());
        // The same URL is pushed twice; a load of that URL is still allowed to proceed (false),
        // and tvRight closes the page whatever the history holds.
        shadowOf(add.mWeb).pushEntryToHistory(PAGES + "accountAdd/id/1");
        shadowOf(add.mWeb).pushEntryToHistory(PAGES + "accountAdd/id/1");
        assertFalse(shadowOf(add.mWeb).getWebViewClient().shouldOverrideUrlLoading(add.mWeb, PAGES + "accountAdd/id/1"));
        tap(add.findViewById(R.id.tvRight));
        assertTrue(add.isFinishing());
        Type2Activity saved = open(Type2Activity.class, new Intent().putExtra("url", PAGES + "accountEdit/id/1"));
        assertTrue(shadowOf(saved.mWeb).getWebViewClient().shouldOverrideUrlLoading(saved.mWeb, "postmessage://myapp/my?to=accountok"));
        assertTrue(saved.isFinishing());  // 完成 goes back to the list
    }

    @Test
    public void searchResultShowsTheCompanyOrThePersonBlock() {
        // The "status" extra picks the block: true shows the company scroll view and hides the
        // person one, false does the reverse and also shows the IDCard extra.
        SearchResultActivity c = open(SearchResultActivity.class, new Intent().putExtra("status", true).putExtra("Name", "杭州云帆科技有限公司"));
        assertEquals(View.VISIBLE, c.svComp.getVisibility());
        assertEquals(View.GONE, c.svPer.getVisibility());
        assertEquals("杭州云帆科技有限公司", c.tvCompantName.getText().toString());
        SearchResultActivity p = open(SearchResultActivity.class,
                new Intent().putExtra("status", false).putExtra("Name", "赵六").putExtra("IDCard", "330102199001011234"));
        assertEquals(View.GONE, p.svComp.getVisibility());
        assertEquals(View.VISIBLE, p.svPer.getVisibility());
        assertEquals("赵六", p.tvPersonName.getText().toString());
        assertEquals("330102199001011234", p.tvPersonID.getText().toString());
        tap(p.ivBack);
        assertTrue(p.isFinishing());
    }

    @Test
    public void pagesCloseOnBackAndNotOnOtherKeys() {
        // All three screens go through the same loop; the simple class name labels any assertion
        // that fails.
        Activity[] screens = {open(SonAccountActivity.class, new Intent().putExtra("where", "ZZH").putExtra("ID", "1")),
                open(SonCompanyActivity.class, new Intent().putExtra("where", "XSGS").putExtra("ID", "1")), open(ZJHActivity.class)};
        for (Activity a : screens) {
            // A key other than back must leave the activity open, which proves the close that
            // follows comes from the back key and not from any key press.
            a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
            assertFalse(a.getClass().getSimpleName(), a.isFinishing());
            a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
    }
}
