package com.zaltatia.zhichacha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.zaltatia.zhichacha.activity.LoginActivity;
import com.zaltatia.zhichacha.activity.MainActivity;
import com.zaltatia.zhichacha.net.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stub.server.StubServer;

/**
 * Base of the tests: runs the server stand-in for each test, opens screens, taps and waits for replies.
 */
public abstract class Screens {

    protected StubServer server;

    @Before
    public void startServer() {
        server = StubServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Turns clicks on: ButterKnife re-enables them by a posted task, which a test that ends right after a click drops. */
    @Before
    public void clicksEnabled() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Grants the camera and storage permissions the album and the scanner ask for. */
    protected static void grantPhotos() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the view as a user does (ButterKnife lets one click through per frame: the looper runs before and after); a listener must take it. */
    protected static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no listener took the tap", v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen it starts. */
    protected static Intent tapStarts(Activity a, View v) {
        tap(v);
        Intent in = shadowOf(a).getNextStartedActivity();
        assertNotNull(in);
        return in;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper until the app's requests are answered and their replies handled. */
    protected static void settle() {
        Dispatcher calls = ((OkHttpClient) ReflectionHelpers.getStaticField(HttpClient.class, "client")).dispatcher();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** Runs the step and returns the status it passes to System.exit (which it stops), or -1 when it passes none. */
    protected static int exitStatus(Runnable step) {
        SecurityManager before = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            step.run();
        } catch (SecurityException e) {
            if (status[0] == -1) {
                throw e;
            }
        } finally {
            System.setSecurityManager(before);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return status[0];
    }

    /** Runs the step while the property points the app's requests at a closed port of this machine, then restores it. */
    protected static void offline(String property, String closed, Runnable step) {
        String was = System.getProperty(property);
        System.setProperty(property, closed);
        try {
            step.run();
        } finally {
            System.setProperty(property, was);
        }
    }

    /** Stores the account's live token as the signed-in user, as a login does. */
    protected String signIn(String account) {
        String token = server.tokenOf(account);
        SPUtils.put(RuntimeEnvironment.getApplication(), "access_token", token);
        return token;
    }

    /** Opens a screen with the intent's extras and runs it to resumed. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    /** The stored access token, or "access_token" when there is none. */
    protected static String token() {
        return (String) SPUtils.get(RuntimeEnvironment.getApplication(), "access_token", "access_token");
    }

    /** Checks that the intent (null: none started) starts the screen. */
    protected static void assertScreen(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null || intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName());
    }

    /** The started screen's simple name and the extras, e.g. "LoginActivity 1". */
    protected static String screen(Intent in, String... keys) {
        StringBuilder b = new StringBuilder(in.getComponent().getClassName().replaceAll(".*\\.", ""));
        for (String k : keys) {
            b.append(' ').append(in.getStringExtra(k));
        }
        return b.toString();
    }

    /** Waits for a toast with the text. */
    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the screen starts another one (permission requests skipped), and returns its intent. */
    protected static Intent waitForStart(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next[0].getAction()));
        return next[0];
    }

    /** The intent MainActivity's 我的 starts for the signed-in user, once the home screen's replies are in. */
    protected static Intent mineOf(Class<? extends Activity> mine) {
        MainActivity main = open(MainActivity.class);
        settle();
        tap(main.findViewById(R.id.tvMine));
        Intent in = waitForStart(main);
        assertScreen(mine, in);
        return in;
    }

    /** On the login screen: asks a code for the phone, enters the one the stand-in sent and taps 登录. */
    protected void smsLogin(LoginActivity a, String phone) {
        ((TextView) a.findViewById(R.id.etPhone)).setText(phone);
        tap(a.findViewById(R.id.tvGetSMS));
        waitFor(() -> server.smsCode(phone) != null);
        ((TextView) a.findViewById(R.id.etSMS)).setText(server.smsCode(phone));
        tap(a.findViewById(R.id.tvLogin));
    }

    /** A pull down on the refresh layout, released past its threshold; the page asks again 1.5 s later. */
    protected static void pull(MaterialRefreshLayout r) {
        long t = SystemClock.uptimeMillis();
        int[] ys = {0, 40, 1000, 1000};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            r.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** A small one-colour PNG on the device. */
    protected static File png(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), Integer.toHexString(color) + ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the view, which opens the album for the request code, and picks the file there. */
    protected static void pickPhoto(Activity a, View v, int request, File f) {
        tap(v);
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName() + request, r.intent.getComponent().getClassName() + r.requestCode);
        ArrayList<Photo> list = new ArrayList<>();
        list.add(new Photo(f.getAbsolutePath()));
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, list));
    }

    /** The centre colour of the picture an ImageView shows, or 0. */
    protected static int color(ImageView v) {
        Bitmap b = v.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) v.getDrawable()).getBitmap() : null;
        return b == null ? 0 : b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** Every view of the class in the newest dialog. */
    private static <T extends View> List<T> inDialog(Class<T> type) {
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
    private static TextView dialogText(String text) {
        for (TextView t : inDialog(TextView.class)) {
            if (t.getText().toString().equals(text)) {
                return t;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Picks the item on the option picker's wheel that holds it (once the picker shows it) and confirms. */
    protected static void pickOption(String item) {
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
        tap(dialogText("确定"));
    }

    /** Taps the view, which opens the date picker with the title, and picks the day. */
    protected static void pickDate(View v, String title, int year, int month, int day) {
        tap(v);
        dialogText(title);
        inDialog(DatePicker.class).get(0).updateDate(year, month, day);
        tap(dialogText("确定"));
    }

    /** A server stand-in API call, as another screen or device makes it; returns the reply. */
    protected static String api(String action, String form) throws Exception {
        return http("/job/index.php?s=/Api/" + action, form);
    }

    /** The page a WebView was given, fetched from the server stand-in as the app's server property directs. */
    protected static String page(String url) throws Exception {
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
