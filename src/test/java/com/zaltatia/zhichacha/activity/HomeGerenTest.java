/*
 * Tests MainActivityGeren's searches, vouchers, scanning and recovery from failed replies against
 * StubServer, reading and driving its views through their fields. A search fills the name and ID
 * card, taps 查询 and expects a WebPageActivity. Its where extra is CXQY for a company and CXGR for
 * a person, and its url starts with HomeTest.RESULTS. Camera and storage permissions are granted
 * before each test.
 */
package com.zaltatia.zhichacha.activity;

import static com.zaltatia.zhichacha.activity.HomeTest.RESULTS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zaltatia.zhichacha.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** MainActivityGeren, the home screen on the api.service.example endpoints, opened directly. */
@RunWith(RobolectricTestRunner.class)
public class HomeGerenTest extends Screens {

    @Before
    public void permitted() {
        grantPhotos();
    }

    /**
     * A disabled 查询 is asserted first because tap() would otherwise fail with "no listener took
     * the tap". A failed reply must re-enable the button.
     */
    private static Intent search(MainActivityGeren a, String name, String card) {
        a.etName.setText(name);
        a.etIDCard.setText(card);
        assertTrue("查询 enabled", a.llClickSearch.isEnabled());
        tap(a.llClickSearch);
        Intent in = waitForStart(a);
        assertScreen(WebPageActivity.class, in);
        return in;
    }

    @Test
    public void companyAndPersonSearchesReachTheirResultPages() {
        signIn("91330100MA2AAAAA1X");
        MainActivityGeren a = open(MainActivityGeren.class);
        // llLeft selects the company search, which is sent with an empty card.
        tap(a.llLeft);
        Intent in = search(a, "云帆", "");
        assertEquals("CXQY", in.getStringExtra("where"));
        assertTrue(in.getStringExtra("url").startsWith(RESULTS + "companyResult/id/"));
        tap(a.llRight);
        a.etName.setText("刘洋");
        // A 16-character card is rejected on the device with a toast before any request.
        a.etIDCard.setText("4401041988070834");
        tap(a.llClickSearch);
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        in = search(a, "刘洋", "440104198807083456"); // getUseDiscount is_search "true"
        assertEquals("CXGR", in.getStringExtra("where"));
        assertTrue(in.getStringExtra("url").startsWith(RESULTS + "personResult/id/"));
    }

    @Test
    public void personWithoutServiceMayUseAVoucher() {
        signIn("13800000003"); // no yearly service, 2 vouchers
        MainActivityGeren a = open(MainActivityGeren.class);
        tap(a.llRight);
        a.etName.setText("刘洋");
        a.etIDCard.setText("440104198807083456");
        tap(a.llClickSearch);
        // The voucher offer appears only once the reply has arrived, so it is waited for.
        waitFor(() -> a.llYouhui.getVisibility() == View.VISIBLE);
        assertEquals("还有2张抵扣券\n每次查询使用一张，是否使用", a.tv.getText().toString());
        // Accepting the voucher starts the person result page and hides the offer.
        tap(a.tvConfirm3);
        Intent in = waitForStart(a);
        assertEquals("CXGR", in.getStringExtra("where"));
        assertEquals(View.GONE, a.llYouhui.getVisibility());
        // The second offer counts one voucher fewer than the first (2 then 1), so the first search
        // used one up.
        tap(a.llClickSearch); // one voucher left
        waitFor(() -> a.llYouhui.getVisibility() == View.VISIBLE);
        assertEquals("还有1张抵扣券\n每次查询使用一张，是否使用", a.tv.getText().toString());
    }

    @Test
    public void scanOpensOnlyTheSitesLoginCodes() {
        signIn("91330100MA2AAAAA1X");
        MainActivityGeren a = open(MainActivityGeren.class);
        tap(a.ivScan);
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertScreen(ScanActivity.class, scan);
        // A login code for the site's own host leads to ConfirmLoginActivity with the scanned URL
        // unchanged.
        String url = server.qrLoginCode("http://www.portal.example");
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", url));
        Intent in = shadowOf(a).getNextStartedActivity();
        assertScreen(ConfirmLoginActivity.class, in);
        assertEquals(url, in.getStringExtra("urlxx"));
        // This host begins with the site's host string but is a different host, so it must be
        // refused with a toast and start nothing.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "http://www.portal.example.other.example/x"));
        waitForToast("请扫描正确的二维码");
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedRepliesGiveTheButtonsBack() {
        signIn("13800000003");
        MainActivityGeren a = open(MainActivityGeren.class);
        settle();
        // Port 1 on this machine refuses connections, so the 我的 request fails; settle waits until
        // that failed call is finished.
        offline("zhichacha.server", "http://127.0.0.1:1", () -> {
            tap(a.tvMine);
            settle();
        });
        assertTrue("我的 enabled", a.tvMine.isEnabled());
        server.signIn("13800000003"); // signed in elsewhere: the pre-check is refused
        tap(a.llRight);
        settle();
        a.etName.setText("刘洋");
        a.etIDCard.setText("440104198807083456");
        tap(a.llClickSearch);
        // The refused pre-check ends in the 多人登录 toast, and 查询 must be usable again afterwards.
        waitForToast("多人登录");
        assertTrue("查询 enabled", a.llClickSearch.isEnabled());
    }
}
