/*
 * Exercises MainActivity against StubServer with several kinds of account: company, person with a
 * yearly service, person with vouchers, zero balance and zero queries. Most tests sign in, open
 * the screen through home() and then drive taps while waiting on view visibility, toasts or
 * started intents, because replies arrive from OkHttp threads. Values the app writes to its
 * preferences (name, headicon, access_token) are read back through sp(). Camera and storage
 * permissions are granted before each test.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen MainActivity: what it loads, its searches, history, suggestion, 我的, scan and back. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends Screens {

    /**
     * Shared with HomeGerenTest: result pages and the workplay link all begin with this prefix.
     */
    static final String RESULTS = "https://service.example/job/index.php/Mobile/";

    /** Opens the home screen and waits until getUserInfo told the user's type. */
    private static MainActivity home() {
        MainActivity a = open(MainActivity.class);
        waitFor(() -> a.tvX.getVisibility() == View.GONE);
        shadowOf(Looper.getMainLooper()).idle(); // the replies that came during its handler's sleep
        return a;
    }

    private static void search(MainActivity a, String name, String card) {
        // Only fills and taps; each caller waits on its own outcome, since a search may start a
        // screen, show a panel or toast.
        a.etName.setText(name);
        a.etIDCard.setText(card);
        tap(a.llClickSearch);
    }

    @Before
    public void permitted() {
        grantPhotos();
    }

    /**
     * The "" default makes a missing key compare as an empty string.
     */
    private static String sp(String key) {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void homeLoadsPhoneNewsAdUserTypeAndNoHistory() {
        signIn("91330100MA2AAAAA1X");
        MainActivity a = home();
        // The phone line, the ad and the news marquee each come from their own reply, so each is
        // waited for separately.
        waitFor(() -> a.cankao0.getText().toString().equals("客服电话：400-800-1234"));
        waitFor(() -> a.llAD.getVisibility() == View.VISIBLE && a.ivPic.getDrawable() != null);
        waitFor(() -> ((TextView) a.tvPMD.getChildAt(0)).getText().toString().equals("新版上线：企业除名查询服务全面开放"));
        // A company account shows the company details table and hides the person one.
        assertEquals(View.VISIBLE, a.tlPerDetails.getVisibility());
        assertEquals(View.GONE, a.tlPerDetailsG.getVisibility());
        assertEquals("请输入身份证号（非必填）", a.etIDCard.getHint().toString());
        waitFor(() -> a.tagFlowLayout.getVisibility() == View.GONE); // 暂无搜索记录
        // ivDel closes the ad panel at once, without a request.
        tap(a.ivDel);
        assertEquals(View.GONE, a.llAD.getVisibility());
    }

    @Test
    public void companySearchOpensResultAndUsesAQuery() {
        signIn("91330100MA2AAAAA1X");
        MainActivity a = home();
        tap(a.llLeft);
        assertEquals(View.GONE, a.llIDCard.getVisibility());
        // An empty company name is refused with a toast before any request.
        tap(a.llClickSearch);
        waitForToast("请输入企业名称");
        search(a, "云帆", "");
        Intent in = waitForStart(a);
        assertScreen(WebPageActivity.class, in);
        assertEquals("CXQY", in.getStringExtra("where"));
        assertTrue(in.getStringExtra("url").startsWith(RESULTS + "companyResult/id/"));
        // The searched name is stored under "name".
        assertEquals("云帆", sp("name"));
        tap(a.tvMine);
        // A fresh company account reports 10 queries (see mineAdviceAndScan); after one search the
        // count is 9, so the search used one.
        assertEquals("9", waitForStart(a).getStringExtra("count"));
    }

    @Test
    public void companySearchErrors() {
        signIn("91310000MA1BBBBB2Y"); // 0 queries left
        MainActivity a = home();
        tap(a.llLeft);
        search(a, "云帆", "");
        // With 0 queries left, the share panel shows instead of a result page.
        waitFor(() -> a.llShare.getVisibility() == View.VISIBLE);
        search(a, "没有这家公司", "");
        // An unknown company name shows the error panel with its text.
        waitFor(() -> a.llError.getVisibility() == View.VISIBLE);
        assertEquals("未查询到相关企业", a.tvTextE.getText().toString());
        tap(a.tvConfirmE);
        assertEquals(View.GONE, a.llError.getVisibility());

        server.signIn("91310000MA1BBBBB2Y"); // signed in elsewhere
        search(a, "云帆", "");
        waitFor(() -> a.llDuoren.getVisibility() == View.VISIBLE);
        // The app has reset the stored token to the default value that token() treats as none.
        assertEquals("access_token", sp("access_token"));
        tap(a.tvConfirmD);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertScreen(LoginActivity.class, in);
        // Confirming 多人登录 opens LoginActivity and finishes the home screen.
        assertTrue(a.isFinishing());

        // A well-formed token that no signIn produced; the startup requests answer token失效.
        SPUtils.put(RuntimeEnvironment.getApplication(), "access_token", "0123456789abcdef0123456789abcdef");
        MainActivity b = open(MainActivity.class);
        waitForToast("token失效");
        tap(b.llLeft);
        settle(); // the history loads also answer token失效
        // Clears earlier starts so waitForStart sees only the one this search causes.
        shadowOf(b).clearNextStartedActivities();
        search(b, "云帆", "");
        in = waitForStart(b);
        assertScreen(LoginActivity.class, in);
        assertEquals("1", in.getStringExtra("TAG"));
        tap(b.llRight);
        settle();
        shadowOf(b).clearNextStartedActivities();
        search(b, "刘洋", ""); // the user's type never came: the person search asks to log in too
        assertScreen(LoginActivity.class, waitForStart(b));
    }

    @Test
    public void personSearchChecksInputAndOpensResult() {
        signIn("13800000004"); // yearly service
        MainActivity a = home();
        assertEquals(View.VISIBLE, a.tlPerDetailsG.getVisibility());
        // An empty name is refused before the card is checked.
        search(a, "", "330106199205052345");
        waitForToast("请输入姓名");
        for (String bad : new String[]{"33010619920505234", "330106199213052345"}) {
            // Resetting the toasts makes the second bad card need a fresh toast, rather than
            // matching the first one's.
            ShadowToast.reset();
            search(a, "陈静", bad);
            waitForToast("请输入正确的身份证号");
        }
        // None of the refused inputs started a screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
        search(a, "陈静", "330106199205052345");
        Intent in = waitForStart(a);
        assertScreen(WebPageActivity.class, in);
        assertEquals("CXGR", in.getStringExtra("where"));
        assertTrue(in.getStringExtra("url").startsWith(RESULTS + "personResult/id/"));
    }

    @Test
    public void personSearchOffersYearlyServiceOrCharge() {
        signIn("13800000003"); // person without yearly service, 2 vouchers
        MainActivity a = home();
        // Without a service the search offers NewServerActivity: the two yearly prices, the
        // discount, and discount_nums equal to the account's 2 vouchers.
        search(a, "刘洋", "440104198807083456");
        Intent in = waitForStart(a);
        assertScreen(NewServerActivity.class, in);
        assertEquals("198", in.getStringExtra("year1"));
        assertEquals("368", in.getStringExtra("year2"));
        assertEquals("5", in.getStringExtra("discount"));
        assertEquals("2", in.getStringExtra("discount_nums"));

        signIn("13800000006"); // balance 0
        MainActivity b = home();
        search(b, "刘洋", "");
        // A zero balance shows the charge panel; tvYES hides it and starts ChargeActivity with num
        // "0".
        waitFor(() -> b.llCharge.getVisibility() == View.VISIBLE);
        assertTrue(b.tvTextC.getText().toString().contains("余额不足请充值"));
        tap(b.tvYES);
        assertEquals(View.GONE, b.llCharge.getVisibility());
        in = shadowOf(b).getNextStartedActivity();
        assertScreen(ChargeActivity.class, in);
        assertEquals("0", in.getStringExtra("num"));
    }

    @Test
    public void historyTagsFillTheSearchPerTab() {
        signIn("13800000004");
        // The controller is kept so the test can pause and resume the screen as if returning from
        // the result page.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        waitFor(() -> a.tvX.getVisibility() == View.GONE);
        // A new account has no history, so the tag list starts hidden.
        waitFor(() -> a.tagFlowLayout.getVisibility() == View.GONE);
        search(a, "陈静", "330106199205052345");
        waitForStart(a);
        tap(a.llLeft);
        waitFor(() -> a.tagFlowLayout.getVisibility() == View.GONE);
        search(a, "星河", "");
        waitForStart(a);
        c.pause().resume(); // back from the result page: the company tab's history
        // Only the company search is listed on the company tab.
        waitFor(() -> a.tagFlowLayout.getVisibility() == View.VISIBLE && a.tagFlowLayout.getChildCount() == 1);
        a.etName.setText("");
        tap(a.tagFlowLayout.getChildAt(0));
        assertEquals("星河", a.etName.getText().toString());
        tap(a.llRight);
        // The person tab lists only the person search, and its tag fills both the name and the ID
        // card.
        waitFor(() -> a.tagFlowLayout.getChildCount() == 1
                && ((TextView) a.tagFlowLayout.getChildAt(0)).getText().toString().equals("陈静"));
        tap(a.tagFlowLayout.getChildAt(0));
        assertEquals("陈静", a.etName.getText().toString());
        assertEquals("330106199205052345", a.etIDCard.getText().toString());
    }

    @Test
    public void suggestionIsAskedAfterSearchesAndStored() {
        signIn("91330100MA2AAAAA1X");
        MainActivity a = home();
        tap(a.llLeft);
        // A finished search is what makes the next home screen ask for a suggestion.
        search(a, "云帆", "");
        waitForStart(a);
        MainActivity b = home();
        waitFor(() -> b.llJY.getVisibility() == View.VISIBLE);
        tap(b.tvConfirm);
        // An empty suggestion is refused with a toast and the panel stays.
        waitForToast("请输入您的宝贵意见");
        b.etText.setText("希望增加更多企业数据");
        tap(b.tvConfirm);
        waitForToast("提交成功，感谢您的宝贵意见");
        assertEquals(View.GONE, b.llJY.getVisibility());
        MainActivity c = home();
        settle(); // the replies of the start, the suggestion's among them, have come
        assertEquals(View.GONE, c.llJY.getVisibility());
    }

    @Test
    public void mineAdviceAndScan() {
        signIn("91330100MA2AAAAA1X");
        MainActivity a = home();
        waitFor(() -> a.cankao0.getText().toString().startsWith("客服电话："));
        tap(a.tvMine);
        Intent in = waitForStart(a);
        assertScreen(MineActivity.class, in);
        // These extras come from the getUserInfo reply for the company account.
        assertEquals("1", in.getStringExtra("type"));
        assertEquals("10", in.getStringExtra("count"));
        assertEquals("杭州云帆科技有限公司", in.getStringExtra("text1"));
        assertEquals("5", in.getStringExtra("son"));
        assertEquals("1", in.getStringExtra("son_use"));
        assertEquals(RESULTS + "workplay", in.getStringExtra("urlxxxx"));
        // The head picture passed to MineActivity is the one stored under headicon.
        assertEquals(in.getStringExtra("head"), sp("headicon"));
        assertTrue(sp("headicon").startsWith("http://api.example/"));

        offline("zhichacha.server", "http://127.0.0.1:1", () -> {
            tap(a.tvMine);
            settle();
        });
        // A failed 我的 request must not leave the button disabled.
        assertTrue("我的 enabled again after a failed request", a.tvMine.isEnabled());

        tap(a.tvAdvice);
        // 产品建议 opens a page with where CPJY.
        assertEquals("CPJY", shadowOf(a).getNextStartedActivity().getStringExtra("where"));

        tap(a.ivScan);
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertScreen(ScanActivity.class, scan);
        // A login code for the site's own host opens ConfirmLoginActivity with the scanned URL.
        String url = server.qrLoginCode("http://api.example");
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", url));
        in = shadowOf(a).getNextStartedActivity();
        assertScreen(ConfirmLoginActivity.class, in);
        assertEquals(url, in.getStringExtra("urlxx"));
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://other.example/x"));
        // Any other host is refused with a toast.
        waitForToast("请扫描正确的二维码");
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.login.example.other.example/x"));
        assertEquals(null, shadowOf(a).getNextStartedActivity());    // a host that only begins like the site's

        signIn("13800000004");
        MainActivity b = home();
        tap(b.tvMine);
        in = waitForStart(b);
        // A person account's 我的 opens GerenMineActivity instead, carrying name and tel.
        assertScreen(GerenMineActivity.class, in);
        assertEquals("陈静", in.getStringExtra("name"));
        assertEquals("13800000004", in.getStringExtra("tel"));
    }

    @Test
    public void backTwiceExits() {
        signIn("91330100MA2AAAAA1X");
        MainActivity a = home();
        // The same ACTION_DOWN event is sent twice.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is not consumed, only shows a toast, and leaves the screen open.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        waitForToast("再按一次退出程序");
        assertFalse(a.isFinishing());
        // The second press calls System.exit with status 0, which exitStatus intercepts and
        // returns; the activity is finishing as well.
        assertEquals(0, exitStatus(() -> a.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(a.isFinishing());
    }
}
