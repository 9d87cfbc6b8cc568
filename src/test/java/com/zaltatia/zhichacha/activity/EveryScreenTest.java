/*
 * Checks that each app activity can be built to resumed, have its startup requests answered and be
 * torn down without throwing. everyScreenOpens first registers every screen with an account to
 * sign in as and a way to build its intent. It then compares those classes with the activities the
 * manifest declares in this package, so an activity with no registration fails the test. Each
 * screen then runs in turn, and failures are collected rather than thrown, so one broken screen
 * does not hide the others.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Supplier;

/** Every screen of the app opens with the extras its callers pass, its startup replies handled. */
@RunWith(RobolectricTestRunner.class)
public class EveryScreenTest extends Screens {

    /**
     * Account keys handed to signIn; a screen registered with one of them opens with that
     * account's live token stored.
     */
    private static final String COMPANY = "91330100MA2AAAAA1X";
    private static final String PERSON = "13800000004";

    /**
     * Each entry is {activity class, account or null, Supplier<Intent>}, kept in registration
     * order, which is the order the screens run in.
     */
    private final List<Object[]> screens = new ArrayList<>();

    /**
     * The supplier is called only when that screen's turn comes, after the sign-in, so suppliers
     * that drive other screens (identities, mineOf) run as the right user.
     */
    private void screen(Class<? extends Activity> type, String account, Supplier<Intent> intent) {
        screens.add(new Object[]{type, account, intent});
    }

    /**
     * Extras alternate key and value: "where", "ZZH", "ID", "1" puts where=ZZH and ID=1. An odd
     * count throws when the lambda runs, and that is recorded as a failure for the screen.
     */
    private void screen(Class<? extends Activity> type, String account, String... extras) {
        screen(type, account, () -> {
            Intent intent = new Intent();
            for (int i = 0; i < extras.length; i += 2) {
                intent.putExtra(extras[i], extras[i + 1]);
            }
            return intent;
        });
    }

    /** An SMS login of a phone that is person and enterprise contact opens SelectLoginActivity. */
    private Intent identities() {
        LoginActivity login = open(LoginActivity.class, new Intent().putExtra("TAG", "0"));
        smsLogin(login, "13800000003");
        // waitForStart skips permission-request intents, so the returned intent is the real start
        // of SelectLoginActivity, with whatever extras the login passed.
        Intent in = waitForStart(login);
        assertScreen(SelectLoginActivity.class, in);
        return in;
    }

    @Test
    public void everyScreenOpens() {
        screen(StartActivity.class, null);
        screen(LoginActivity.class, null, "TAG", "0");
        screen(SelectLoginActivity.class, null, this::identities);
        screen(SelectRegisterActivity.class, null);
        screen(RegisterActivity.class, null);
        screen(RegisterGerenActivity.class, null);
        screen(ForgetActivity.class, null);
        screen(SearchDenameActivity.class, null);
        screen(MainActivity.class, COMPANY);
        screen(MainActivityGeren.class, PERSON);
        screen(ScanActivity.class, COMPANY);
        screen(ConfirmLoginActivity.class, COMPANY, () -> new Intent().putExtra("urlxx", server.qrLoginCode()));
        screen(MineActivity.class, COMPANY, () -> mineOf(MineActivity.class));
        screen(GerenMineActivity.class, PERSON, () -> mineOf(GerenMineActivity.class));
        screen(ChangeMineActivity.class, PERSON);
        screen(ChangeActivity.class, COMPANY);
        screen(UpdateActivity.class, PERSON);
        screen(SettingActivity.class, COMPANY, "type", "1");
        screen(CompInfoActivity.class, COMPANY);
        screen(SonAccountActivity.class, COMPANY, "where", "ZZH", "ID", "1");
        screen(SonCompanyActivity.class, COMPANY, "where", "XSGS", "ID", "1");
        screen(SonCompActivity.class, COMPANY, "uid", "41", "type", "alter");
        screen(UploadActivity.class, COMPANY);
        screen(WebPageActivity.class, COMPANY, "where", "JBXX", "ID", "1");
        screen(Type2Activity.class, COMPANY, "type", "查询", "url", "http://service.example/job/index.php/Mobile/openService");
        screen(ZJHActivity.class, COMPANY);
        screen(SearchResultActivity.class, COMPANY, "Name", "刘洋", "IDCard", "440104198807083456");
        screen(ServerActivity.class, COMPANY);
        screen(ServerOrderActivity.class, COMPANY);
        screen(ChangeDrawerActivity.class, COMPANY, "Lianxiren", "张伟", "Zuoji", "0571-88880001", "Shouji", "13800000001", "Dizhi", "杭州市西湖区文三路100号");
        screen(ChangeInvoiceInfoActivity.class, COMPANY, "type", "2", "huming", "杭州云帆科技有限公司", "kaihuhang", "工商银行",
                "yinhang", "6222020000000000000", "dizhi", "杭州市西湖区文三路100号", "tel", "0571-88880001", "code", COMPANY);
        screen(NewServerActivity.class, "13800000006", "year1", "198", "year2", "368", "discount", "5", "discount_nums", "0");
        screen(ChargeActivity.class, "13800000006", "num", "0");
        screen(TestActivity.class, COMPANY);

        // TreeSets make the comparison independent of order and print both sides sorted when they
        // differ.
        TreeSet<String> declared = new TreeSet<>();
        TreeSet<String> listed = new TreeSet<>();
        try {
            for (ActivityInfo a : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                // Only activities of this test's own package count; activities from other packages
                // are left out of the comparison.
                if (a.name.startsWith(getClass().getPackage().getName() + ".")) {
                    declared.add(a.name);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError(e);
        }
        screens.forEach(s -> listed.add(((Class<?>) s[0]).getName()));
        assertEquals(declared, listed);

        List<String> failures = new ArrayList<>();
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked") Class<? extends Activity> type = (Class<? extends Activity>) s[0];
            try {
                // Resets the token to the value token() reports when nothing is stored, so a
                // previous screen's sign-in does not carry over and null-account screens run
                // signed out.
                SPUtils.put(RuntimeEnvironment.getApplication(), "access_token", "access_token");
                if (s[1] != null) {
                    signIn((String) s[1]);
                }
                @SuppressWarnings("unchecked") Intent intent = ((Supplier<Intent>) s[2]).get();
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type,
                        intent.setClass(RuntimeEnvironment.getApplication(), type)).setup();
                // settle waits until OkHttp has no running or queued calls and the main looper is
                // idle, so startup replies are handled while the screen is still alive; the second
                // settle covers any calls begun during teardown.
                settle();
                screen.pause().stop().destroy();
                settle();
            } catch (Throwable e) {
                e.printStackTrace();
                failures.add(type.getSimpleName() + ": " + e);
            }
        }
        // The joined messages name every failing screen with its error.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }
}
