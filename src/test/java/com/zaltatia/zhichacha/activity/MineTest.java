package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cjj.MaterialRefreshLayout;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The enterprise and personal "mine" pages, the avatar, settings, sign-out and version screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends Screens {

    static final String CO = "91330100MA2AAAAA1X";

    @Before
    public void ready() {
        Ui.ready();
    }

    /** The extras MainActivity's 我的 passes (from its getUserInfo); it also stores SP headicon. */
    static Intent extras(String token) throws Exception {
        JSONObject d = new JSONObject(Ui.api("getUserInfo", "is_app=1&access_token=" + token)).getJSONObject("data");
        SPUtils.put(RuntimeEnvironment.getApplication(), "headicon", d.getString("head"));
        Intent in = new Intent().putExtra("urlxxxx", "http://service.example/job/index.php/Mobile/workplay");
        for (String k : new String[]{"head", "type", "count", "text1", "text2", "text3", "text4", "text5", "son", "son_use"}) {
            in.putExtra(k, d.optString(k, d.has("text5") && k.startsWith("son") ? k : null));
        }
        return in;
    }

    @Test
    public void companyMinePageShowsUserInfoRefreshesAndOpensEachEntry() throws Exception {
        String token = signIn(CO);
        MineActivity a = open(MineActivity.class, extras(token));
        waitFor(() -> "1".equals(SPUtils.get(a, "uid", "")) && Ui.color(a.ivHead) == 0xFF1E78DC); // the stand-in's head.png
        assertEquals("杭州云帆科技有限公司|统一社会信用代码：" + CO + "\n联系人：张伟\n联系电话：13800000001|1/5|10",
                a.tvName.getText() + "|" + a.tvCode.getText() + "|" + a.tvGeshu.getText() + "|" + a.tvCishu.getText());
        Ui.api("searchCompany", "access_token=" + token + "&keyword=云帆"); // a query uses one
        Ui.pull(a.refresh);
        waitFor(() -> a.tvCishu.getText().toString().equals("9"));

        View[] entries = {a.llInfo, a.llSon, a.llXiashu, a.llUpload, a.tvExample, a.llAdvice, a.llChangePswd, a.ivSetting,
                a.llChange, a.findViewById(R.id.llMenu)};
        String[] opens = {"WebPageActivity JBXX 1 null null", "SonAccountActivity ZZH 1 null null", "SonCompanyActivity XSGS 1 null null",
                "UploadActivity null null null null", "WebPageActivity SSFA null http://service.example/job/index.php/Mobile/workplay null",
                "WebPageActivity CPJY null null null", "ForgetActivity null null null null", "SettingActivity null null null 1",
                "ChangeActivity null null null null", "UpdateActivity null null null null"};
        for (int i = 0; i < entries.length; i++) {
            assertEquals(opens[i], Ui.screen(Ui.clickStarts(a, entries[i]), "where", "ID", "url", "type"));
        }
    }

    @Test
    public void subAccountSeesItsReducedPage() throws Exception {
        MineActivity a = open(MineActivity.class, extras(signIn("13800000005")));
        assertEquals("子账号：赵敏 13800000005", a.tvSon.getText().toString());
        waitFor(() -> a.llChangePswd.getVisibility() == View.GONE);
        assertEquals(View.GONE * 4, a.llRight.getVisibility() + a.llXiashu.getVisibility() + a.llSon.getVisibility() + a.llServer.getVisibility());
        assertEquals(View.VISIBLE, a.tvSon.getVisibility());
    }

    @Test
    public void signedInElsewhereShowsPanelAndExpiredTokenOpensLogin() throws Exception {
        Intent extras = extras(signIn(CO));
        server.signIn(CO); // a login on another device
        MineActivity a = open(MineActivity.class, extras);
        waitFor(() -> a.llError.getVisibility() == View.VISIBLE);
        assertEquals("access_token", SPUtils.get(a, "access_token", ""));
        assertEquals("LoginActivity 1", Ui.screen(Ui.clickStarts(a, a.tvConfirmE), "TAG"));
        assertEquals(View.GONE, a.llError.getVisibility());

        SPUtils.put(a, "access_token", "0123456789abcdef0123456789abcdef");
        assertEquals("LoginActivity 1", Ui.screen(waitForStart(open(MineActivity.class, extras)), "TAG"));
    }

    @Test
    public void tappingTheHeadUploadsThePickedPictureAndShowsIt() throws Exception {
        Intent extras = extras(signIn(CO));
        MineActivity a = open(MineActivity.class, extras);
        waitFor(() -> Ui.color(a.ivHead) == 0xFF1E78DC);
        Ui.pickPhoto(a, a.ivHead, 101, Ui.png(0xFF12AB34));
        waitFor(() -> Ui.color(a.ivHead) == 0xFF12AB34);
        MineActivity b = open(MineActivity.class, extras); // the server keeps it
        waitFor(() -> Ui.color(b.ivHead) == 0xFF12AB34);
    }

    @Test
    public void personMinePageWalletProfileAndSettings() throws Exception {
        signIn("13800000003");
        Intent in = new Intent().putExtra("name", "王强").putExtra("tel", "13800000003").putExtra("image", "");
        GerenMineActivity g = open(GerenMineActivity.class, in);
        waitFor(() -> g.tvZhangshu.getText().toString().equals("2张"));
        assertEquals("王强|13800000003|未开通年度服务", g.tvName.getText() + "|" + g.tvCode.getText() + "|" + g.tvBishu.getText());
        Ui.click(g.llPurse);
        assertEquals("NewServerActivity 198 368 5 2", Ui.screen(waitForStart(g), "year1", "year2", "discount", "discount_nums"));
        assertEquals("SettingActivity 2", Ui.screen(Ui.clickStarts(g, g.ivSetting), "type"));
        Intent p = Ui.clickStarts(g, g.llMine);
        assertEquals("ChangeMineActivity", Ui.screen(p));

        ChangeMineActivity c = open(ChangeMineActivity.class, p);
        waitFor(() -> c.tvPhone.getText().toString().equals("13800000003"));
        assertEquals("王强", c.tvName.getText().toString());
        Ui.pickPhoto(c, c.ivHead, 101, Ui.png(0xFF3355CC));
        waitFor(() -> Ui.color(c.ivHead) == 0xFF3355CC);
        GerenMineActivity g2 = open(GerenMineActivity.class, in);
        waitFor(() -> Ui.color(g2.ivHead) == 0xFF3355CC);
    }

    @Test
    public void settingsShowAndClearTheCacheAndOpenTheirPages() throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.bin");
        java.nio.file.Files.write(f.toPath(), new byte[2048]);
        SettingActivity s = open(SettingActivity.class, new Intent().putExtra("type", "1"));
        assertEquals(View.GONE, s.rlZhuxiao.getVisibility());
        assertEquals("2.00KB", s.tvStorage.getText().toString());
        Ui.click(s.rlClean);
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0Byte", s.tvStorage.getText().toString());
        assertTrue(!f.exists());
        assertEquals("WebPageActivity YHXY", Ui.screen(Ui.clickStarts(s, s.rlXieyi), "where"));
        assertEquals("WebPageActivity YSTK", Ui.screen(Ui.clickStarts(s, s.rlYinsi), "where"));
        assertEquals("WebPageActivity GYCP", Ui.screen(Ui.clickStarts(s, s.rlGuanyu), "where"));
    }

    @Test
    public void signOutFromSettingsOrChangeClosesHomeAndMine() throws Exception {
        for (int i = 0; i < 2; i++) {
            signIn(CO);
            MainActivity home = open(MainActivity.class);
            MineActivity m = open(MineActivity.class, extras(signIn(CO)));
            Activity s = i == 0 ? open(SettingActivity.class, new Intent().putExtra("type", "1")) : open(ChangeActivity.class);
            assertEquals("LoginActivity 1", Ui.screen(Ui.clickStarts(s, s.findViewById(i == 0 ? R.id.tvLogOut : R.id.tvConfirm)), "TAG"));
            assertTrue(home.isFinishing() && m.isFinishing() && s.isFinishing());
            assertEquals("access_token", SPUtils.get(s, "access_token", ""));
        }
    }

    @Test
    public void closingThePersonalAccountRemovesIt() {
        signIn("13800000006");
        SettingActivity s = open(SettingActivity.class, new Intent().putExtra("type", "2"));
        assertEquals(View.VISIBLE, s.rlZhuxiao.getVisibility());
        Ui.click(s.rlZhuxiao);
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent in = waitForStart(s);
        assertEquals("LoginActivity 1", Ui.screen(in, "TAG"));
        assertEquals("access_token", SPUtils.get(s, "access_token", ""));
        assertTrue(s.isFinishing());

        LoginActivity l = open(LoginActivity.class, in); // the phone can no longer sign in
        l.etPhone.setText("13800000006");
        Ui.click(l.tvGetSMS);
        waitFor(() -> server.smsCode("13800000006") != null);
        l.etSMS.setText(server.smsCode("13800000006"));
        Ui.click(l.tvLogin);
        waitFor(() -> l.llToast.getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册，请先注册", l.tvT.getText().toString());
    }

    @Test
    public void updateScreenShowsBothVersionsAndOpensTheDownload() {
        UpdateActivity u = open(UpdateActivity.class);
        assertEquals("1.0", u.tvVersion.getText().toString());
        waitFor(() -> u.tvNewVersion.getText().toString().equals("2.0.0"));
        assertEquals(View.VISIBLE, u.tvUpdate.getVisibility());
        Intent in = Ui.clickStarts(u, u.tvUpdate);
        assertEquals(Intent.ACTION_VIEW + " http://api.example/job/Public/apk/zhichacha-2.0.0.apk", in.getAction() + " " + in.getDataString());
    }
}

/** Shared steps of the Mine*Test classes. */
final class Ui extends Screens {

    /** Grants the album's permissions; drops Glide's caches. */
    static void ready() {
        grantPhotos();
        com.bumptech.glide.Glide.tearDown(); // the stand-in's file names repeat from test to test
    }

    /** Clicks as a user does (ButterKnife lets one click through per frame); a listener must take it. */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tap(v));
    }

    /** The started screen's simple name and the extras, e.g. "LoginActivity 1". */
    static String screen(Intent in, String... keys) {
        StringBuilder b = new StringBuilder(in.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String k : keys) {
            b.append(' ').append(in.getStringExtra(k));
        }
        return b.toString();
    }

    static Intent clickStarts(Activity a, View v) {
        click(v);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertTrue(in != null);
        return in;
    }

    /** A pull down on the refresh layout, released past its threshold; the page asks again 1.5 s later. */
    static void pull(MaterialRefreshLayout r) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {0, 40, 1000, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** A small one-colour PNG on the device. */
    static File png(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the view, which opens the album for the request code, and picks the file there. */
    static void pickPhoto(Activity a, View v, int request, File f) {
        click(v);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName() + request, r.intent.getComponent().getClassName() + r.requestCode);
        ArrayList<Photo> list = new ArrayList<>();
        list.add(new Photo(f.getAbsolutePath()));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", list));
    }

    /** The centre colour of the picture an ImageView shows, or 0. */
    static int color(ImageView v) {
        Bitmap b = v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Every view of the class in the newest dialog. */
    static <T extends View> List<T> inDialog(Class<T> type) {
        List<T> found = new ArrayList<>();
        List<View> todo = new ArrayList<>();
        todo.add(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.remove(0);
            if (type.isInstance(v)) {
                found.add(type.cast(v));
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                todo.add(((ViewGroup) v).getChildAt(i));
            }
        }
        return found;
    }

    /** The newest dialog's view showing the text. */
    static TextView dialogText(String text) {
        for (TextView t : inDialog(TextView.class)) {
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Picks the item on the option picker's wheel that holds it (once the picker shows it) and confirms. */
    static void pickOption(String item) {
        ListView[] wheel = new ListView[1];
        int[] at = new int[1];
        waitFor(() -> {
            for (ListView l : ShadowDialog.getLatestDialog() == null ? new ArrayList<ListView>() : inDialog(ListView.class)) {
                for (int i = 0; i < l.getCount(); i++) {
                    if (item.equals(l.getItemAtPosition(i))) {
                        wheel[0] = l;
                        at[0] = i;
                    }
                }
            }
            return wheel[0] != null;
        });
        wheel[0].performItemClick(null, at[0], at[0]);
        click(dialogText("确定"));
    }

    /** Taps the view, which opens the date picker with the title, and picks the day. */
    static void pickDate(View v, String title, int year, int month, int day) {
        click(v);
        dialogText(title);
        inDialog(DatePicker.class).get(0).updateDate(year, month, day);
        click(dialogText("确定"));
    }

    /** A server stand-in API call, as another screen or device makes it; returns the reply. */
    static String api(String action, String form) throws Exception {
        return http("/job/index.php?s=/Api/" + action, form);
    }

    /** The page a WebView was given, fetched from the server stand-in as the app's server property directs. */
    static String page(String url) throws Exception {
        return http(new URL(url).getFile(), null);
    }

    private static String http(String file, String form) throws Exception {
        URLConnection c = new URL(System.getProperty("zhichacha.server") + file).openConnection(Proxy.NO_PROXY);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }
}
