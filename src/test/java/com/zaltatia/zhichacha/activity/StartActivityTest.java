/*
 * Covers StartActivity's start-up flow. It checks the agreement panel and its two links, the
 * version check against the server's conf, and routing to login or home depending on whether a
 * token is stored. It also checks the update panel, with its storage permission gate and download.
 * routed() advances the main looper's clock in small steps because the screen routes after a
 * delay, and it ignores started intents that carry no component. The first test sets the server's
 * version so no update is offered; the last relies on the server's version differing from the
 * installed one.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zaltatia.zhichacha.Screens;
import com.zaltatia.zhichacha.views.MyProgressDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** First start: the agreement panel, the version check and its routing, the update panel. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest extends Screens {

    /** Runs the main looper and its clock (the screen routes 2 s after the reply) until it starts another screen. */
    private static Intent routed(Activity screen) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each loop moves the clock 200 ms, so the 2 s delay is covered after about ten loops.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            next[0] = shadowOf(screen).getNextStartedActivity();
            return next[0] != null && next[0].getComponent() != null;     // skips the permission request
        });
        return next[0];
    }

    /**
     * Expects two links in the agreement text. The link at index must cover title and start
     * WebPageActivity with the given where extra.
     */
    private static void link(StartActivity screen, int index, String title, String where) {
        Spanned text = (Spanned) screen.tvA.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        ClickableSpan span = links[index];
        assertEquals(title, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        span.onClick(screen.tvA);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertScreen(WebPageActivity.class, web);
        assertEquals(where, web.getStringExtra("where"));
    }

    @Test
    public void agreeChecksTheVersionAndRoutesByToken() throws Exception {
        ((JSONObject) ReflectionHelpers.getField(server, "conf")).put("version", "1"); // the installed versionCode: no update
        StartActivity screen = open(StartActivity.class);
        assertEquals(View.VISIBLE, screen.llXieyi.getVisibility());
        link(screen, 0, "《用户服务协议》", "YHXY");
        link(screen, 1, "《隐私条款》", "YSTK");

        screen.tvAgree.performClick();
        assertEquals(View.GONE, screen.llXieyi.getVisibility());
        // Agreeing also requests permissions with PERMISSION_REQUEST_CODE2 before routing.
        assertEquals(StartActivity.PERMISSION_REQUEST_CODE2, shadowOf(screen).getLastRequestedPermission().requestCode);
        Intent next = routed(screen);
        assertScreen(LoginActivity.class, next);
        // With no stored token, the screen opens login with TAG 0 and finishes.
        assertEquals("0", next.getStringExtra("TAG"));
        assertTrue(screen.isFinishing());
        assertEquals(View.GONE, screen.llDuoren.getVisibility());

        // After signIn stores a token, the same flow goes to the home screen instead.
        signIn("13800000004");
        screen = open(StartActivity.class);
        screen.tvAgree.performClick();
        assertScreen(MainActivity.class, routed(screen));
    }

    @Test
    public void disagreeFinishesAndExits() {
        StartActivity screen = open(StartActivity.class);
        assertEquals(0, exitStatus(screen.tvDisagree::performClick));
        assertTrue(screen.isFinishing());
        // Disagreeing finishes the screen without routing anywhere.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void newerVersionShowsUpdatePanelCancelRoutesConfirmDownloadsChecksAndDeletes() {
        StartActivity first = open(StartActivity.class);
        assertEquals(View.GONE, first.llDuoren.getVisibility());
        first.tvAgree.performClick();
        waitFor(() -> first.llDuoren.getVisibility() == View.VISIBLE);    // the stand-in's 2.0.0 is not the installed 1
        // Earlier intents are cleared, so the null check below sees only what the extra three
        // seconds might start.
        shadowOf(first).clearNextStartedActivities();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(first).getNextStartedActivity());           // waits for the user's choice
        // Cancel hides the panel and lets the normal routing to login go ahead.
        first.tvCancelD.performClick();
        assertEquals(View.GONE, first.llDuoren.getVisibility());
        assertScreen(LoginActivity.class, routed(first));

        // a later start (TAG given) checks the version at once; the panel waits over the splash
        StartActivity screen = open(StartActivity.class, new Intent().putExtra("TAG", "1"));
        // With TAG 1 the version check runs at once, so after settle the panel already shows.
        settle();
        assertEquals(View.VISIBLE, screen.llDuoren.getVisibility());
        screen.tvConfirmD.performClick();               // storage not granted: only asks
        assertEquals(View.VISIBLE, screen.llDuoren.getVisibility());
        assertEquals(StartActivity.PERMISSION_REQUEST_CODE2, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Discards the permission request intent and drains the looper, so that request is not
        // counted as a later start.
        shadowOf(screen).getNextStartedActivity();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With storage granted, confirm hides the panel and shows a progress dialog for the
        // download.
        screen.tvConfirmD.performClick();
        assertEquals(View.GONE, screen.llDuoren.getVisibility());
        MyProgressDialog dialog = (MyProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        waitFor(() -> !dialog.isShowing());
        // The download completed when the dialog closes with progress equal to a positive maximum.
        // Afterwards no .apk file remains on external storage and no installer screen is started.
        assertTrue(dialog.getMax() > 0);
        assertEquals(dialog.getMax(), dialog.getProgress());
        File[] left = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith(".apk"));
        assertEquals(0, left == null ? 0 : left.length);
        assertNull(shadowOf(screen).getNextStartedActivity());    // no installer
    }
}
