/*
 * Checks the "mine" pages of a company, a sub-account and a person, along with the settings,
 * sign-out, account-closing and update screens, under Robolectric. Each test signs in, opens an
 * activity with the extras mineOf builds, waits for the asynchronous load, then compares view text
 * and visibility. It also checks the screen each tap starts, turned by screen() into a class name
 * followed by the requested extras. ready() grants photo access and resets Glide before each test.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The enterprise and personal "mine" pages, the avatar, settings, sign-out and version screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends Screens {

    /**
     * The company sign-in, shared with MineCompanyTest; the page shows it after its credit-code
     * label.
     */
    static final String CO = "91330100MA2AAAAA1X";

    @Before
    public void ready() {
        grantPhotos();
        Glide.tearDown(); // the stand-in's file names repeat from test to test
    }

    @Test
    public void companyMinePageShowsUserInfoRefreshesAndOpensEachEntry() throws Exception {
        String token = signIn(CO);
        MineActivity a = open(MineActivity.class, mineOf(MineActivity.class));
        // The page stores uid "1" after loading, so the test waits for that and for the head
        // picture before reading any text.
        waitFor(() -> "1".equals(SPUtils.get(a, "uid", "")) && color(a.ivHead) == 0xFF1E78DC); // the stand-in's head.png
        // tvCode joins the code, contact and phone with newlines; "1/5" is the sub-account count
        // and 10 the remaining query count.
        assertEquals("杭州云帆科技有限公司|统一社会信用代码：" + CO + "\n联系人：张伟\n联系电话：13800000001|1/5|10",
                a.tvName.getText() + "|" + a.tvCode.getText() + "|" + a.tvGeshu.getText() + "|" + a.tvCishu.getText());
        api("searchCompany", "access_token=" + token + "&keyword=云帆"); // a query uses one
        // Pulling to refresh reloads the counts, so the query made above lowers them from 10 to 9.
        pull(a.refresh);
        waitFor(() -> a.tvCishu.getText().toString().equals("9"));

        // entries and opens are paired by index. Each expected string is the class followed by the
        // extras where, ID, url and type, with null for any that are missing; e.g. llInfo opens
        // WebPageActivity with where JBXX and ID 1.
        View[] entries = {a.llInfo, a.llSon, a.llXiashu, a.llUpload, a.tvExample, a.llAdvice, a.llChangePswd, a.ivSetting,
                a.llChange, a.findViewById(R.id.llMenu)};
        String[] opens = {"WebPageActivity JBXX 1 null null", "SonAccountActivity ZZH 1 null null", "SonCompanyActivity XSGS 1 null null",
                "UploadActivity null null null null", "WebPageActivity SSFA null https://service.example/job/index.php/Mobile/workplay null",
                "WebPageActivity CPJY null null null", "ForgetActivity null null null null", "SettingActivity null null null 1",
                "ChangeActivity null null null null", "UpdateActivity null null null null"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(opens[i], screen(tapStarts(a, entries[i]), "where", "ID", "url", "type"));
        }
    }

    @Test
    public void subAccountSeesItsReducedPage() {
        // A sub-account's phone: the same page hides the company-only parts and shows the
        // sub-account line.
        signIn("13800000005");
        MineActivity a = open(MineActivity.class, mineOf(MineActivity.class));
        assertEquals("子账号：赵敏 13800000005", a.tvSon.getText().toString());
        // Visibility changes only after the user info loads, hence the wait before the other rows
        // are checked.
        waitFor(() -> a.llChangePswd.getVisibility() == View.GONE);
        for (View v : new View[]{a.llRight, a.llXiashu, a.llSon, a.llServer}) {
            assertEquals(View.GONE, v.getVisibility());
        }
        assertEquals(View.VISIBLE, a.tvSon.getVisibility());
    }

    @Test
    public void signedInElsewhereShowsPanelAndExpiredTokenOpensLogin() {
        signIn(CO);
        Intent extras = mineOf(MineActivity.class);
        server.signIn(CO); // a login on another device
        MineActivity a = open(MineActivity.class, extras);
        waitFor(() -> a.llError.getVisibility() == View.VISIBLE);
        assertEquals("access_token", SPUtils.get(a, "access_token", ""));
        // Confirming opens the login screen with TAG 1 and hides the panel.
        assertEquals("LoginActivity 1", screen(tapStarts(a, a.tvConfirmE), "TAG"));
        assertEquals(View.GONE, a.llError.getVisibility());

        // A token the server has never issued; the page then opens login by itself, with no tap,
        // so the test waits for the start.
        SPUtils.put(a, "access_token", "0123456789abcdef0123456789abcdef");
        assertEquals("LoginActivity 1", screen(waitForStart(open(MineActivity.class, extras)), "TAG"));
    }

    @Test
    public void tappingTheHeadUploadsThePickedPictureAndShowsIt() throws Exception {
        signIn(CO);
        Intent extras = mineOf(MineActivity.class);
        MineActivity a = open(MineActivity.class, extras);
        waitFor(() -> color(a.ivHead) == 0xFF1E78DC);
        // Request code 101 routes the pick to the head image; its upload then replaces the picture
        // on screen.
        pickPhoto(a, a.ivHead, 101, png(0xFF12AB34));
        waitFor(() -> color(a.ivHead) == 0xFF12AB34);
        // A second instance loads the head from the server again, showing the upload was stored.
        MineActivity b = open(MineActivity.class, extras); // the server keeps it
        waitFor(() -> color(b.ivHead) == 0xFF12AB34);
    }

    @Test
    public void personMinePageWalletProfileAndSettings() throws Exception {
        signIn("13800000003");
        Intent in = new Intent().putExtra("name", "王强").putExtra("tel", "13800000003").putExtra("image", "");
        GerenMineActivity g = open(GerenMineActivity.class, in);
        // The voucher count arrives asynchronously, so it is awaited before the other text is
        // compared.
        waitFor(() -> g.tvZhangshu.getText().toString().equals("2张"));
        assertEquals("王强|13800000003|未开通年度服务", g.tvName.getText() + "|" + g.tvCode.getText() + "|" + g.tvBishu.getText());
        tap(g.llPurse);
        // The wallet tap fetches prices first, and the screen it starts gets year1 198, year2 368,
        // discount 5 and discount count 2, the extras PayChargeTest opens NewServerActivity with.
        assertEquals("NewServerActivity 198 368 5 2", screen(waitForStart(g), "year1", "year2", "discount", "discount_nums"));
        assertEquals("SettingActivity 2", screen(tapStarts(g, g.ivSetting), "type"));
        Intent p = tapStarts(g, g.llMine);
        assertEquals("ChangeMineActivity", screen(p));

        ChangeMineActivity c = open(ChangeMineActivity.class, p);
        waitFor(() -> c.tvPhone.getText().toString().equals("13800000003"));
        assertEquals("王强", c.tvName.getText().toString());
        pickPhoto(c, c.ivHead, 101, png(0xFF3355CC));
        waitFor(() -> color(c.ivHead) == 0xFF3355CC);
        // A new personal page with the same extras shows the head changed on the profile screen.
        GerenMineActivity g2 = open(GerenMineActivity.class, in);
        waitFor(() -> color(g2.ivHead) == 0xFF3355CC);
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenTheirPages() throws Exception {
        // 2048 bytes in the cache show as "2.00KB" (2048 / 1024). After clearing, the size reads
        // "0.0Byte" and the file is gone.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        java.nio.file.Files.write(f.toPath(), new byte[2048]);
        SettingActivity s = open(SettingActivity.class, new Intent().putExtra("type", "1"));
        assertEquals(View.GONE, s.rlZhuxiao.getVisibility());
        assertEquals("2.00KB", s.tvStorage.getText().toString());
        tap(s.rlClean);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0Byte", s.tvStorage.getText().toString());
        assertFalse(f.exists());
        assertEquals("WebPageActivity YHXY", screen(tapStarts(s, s.rlXieyi), "where"));
        assertEquals("WebPageActivity YSTK", screen(tapStarts(s, s.rlYinsi), "where"));
        assertEquals("WebPageActivity GYCP", screen(tapStarts(s, s.rlGuanyu), "where"));
    }

    @Test
    public void signOutFromSettingsOrChangeClosesHomeAndMine() {
        // Round 0 signs out through settings and round 1 through ChangeActivity's confirm. Each
        // round signs in again because the sign-out before it reset the token.
        for (int i = 0; i < 2; i++) {
            signIn(CO);
            Intent mine = mineOf(MineActivity.class);
            MainActivity home = open(MainActivity.class); // the home screen the app closes is the newest one
            MineActivity m = open(MineActivity.class, mine);
            Activity s = i == 0 ? open(SettingActivity.class, new Intent().putExtra("type", "1")) : open(ChangeActivity.class);
            assertEquals("LoginActivity 1", screen(tapStarts(s, s.findViewById(i == 0 ? R.id.tvLogOut : R.id.tvConfirm)), "TAG"));
            // One sign-out closes the home screen and the mine page as well as the screen it was
            // made from.
            assertTrue(home.isFinishing() && m.isFinishing() && s.isFinishing());
            assertEquals("access_token", SPUtils.get(s, "access_token", ""));
        }
    }

    @Test
    public void closingThePersonalAccountRemovesIt() {
        signIn("13800000006");
        SettingActivity s = open(SettingActivity.class, new Intent().putExtra("type", "2"));
        assertEquals(View.VISIBLE, s.rlZhuxiao.getVisibility());
        tap(s.rlZhuxiao);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent in = waitForStart(s);
        assertEquals("LoginActivity 1", screen(in, "TAG"));
        assertEquals("access_token", SPUtils.get(s, "access_token", ""));
        assertTrue(s.isFinishing());

        // The login screen opens with the intent the closing started; an SMS login for the closed
        // phone then shows the not-registered message.
        LoginActivity l = open(LoginActivity.class, in); // the phone can no longer sign in
        smsLogin(l, "13800000006");
        waitFor(() -> l.llToast.getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册，请先注册", l.tvT.getText().toString());
    }

    @Test
    public void updateScreenShowsBothVersionsAndOpensTheDownload() {
        UpdateActivity u = open(UpdateActivity.class);
        // The installed version is shown at once, while the newest version arrives asynchronously;
        // once it does, the update button is visible and opens a download link carrying that
        // version.
        assertEquals("1.0", u.tvVersion.getText().toString());
        waitFor(() -> u.tvNewVersion.getText().toString().equals("2.0.0"));
        assertEquals(View.VISIBLE, u.tvUpdate.getVisibility());
        Intent in = tapStarts(u, u.tvUpdate);
        assertEquals(Intent.ACTION_VIEW + " http://api.example/job/Public/apk/zhichacha-2.0.0.apk", in.getAction() + " " + in.getDataString());
    }
}
