/*
 * Exercises LoginActivity's sign-in paths against the shared test server. It covers SMS code
 * login, login by credit code and password, the identity picker shown to a phone tied to a
 * company, the back key, and the delisting search reached from the login screen. Local input
 * checks raise toasts. Refusals that come back from the server appear instead in the llToast
 * panel, with their text in tvT, and close with tvConfirmT. Every test opens the screen through
 * login(). Success is judged by the next started screen and by token() matching the server's token
 * for that account.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import com.zaltatia.zhichacha.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in on LoginActivity: SMS code, account, identity choice, back key, delisting check. */
@RunWith(RobolectricTestRunner.class)
public class SignInLoginTest extends Screens {

    private static LoginActivity login() {
        // TAG 0 is the extra StartActivity passes when no token is stored, as StartActivityTest
        // checks.
        return open(LoginActivity.class, new Intent().putExtra("TAG", "0"));
    }

    /** The agreement's two links open the agreement and the privacy page. */
    private static void checkAgreement(LoginActivity a) {
        // Expects exactly two ClickableSpans in the agreement text, the first covering 《用户服务协议》.
        // Each click starts a screen whose where extra selects the page to show.
        Spanned text = (Spanned) a.tvA.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(a.tvA);
        assertEquals("YHXY", shadowOf(a).getNextStartedActivity().getStringExtra("where"));
        links[1].onClick(a.tvA);
        assertEquals("YSTK", shadowOf(a).getNextStartedActivity().getStringExtra("where"));
        // Agreeing hides the agreement panel.
        tap(a.tvAgree);
        assertEquals(View.GONE, a.llXieyi.getVisibility());
    }

    @Test
    public void smsLoginOpensHome() {
        LoginActivity a = login();
        checkAgreement(a);
        a.etPhone.setText("13800000004");
        tap(a.tvGetSMS);
        waitForToast("验证码已发送");
        // Once the code is sent, the button switches to a countdown label ending in s后重新获取.
        assertTrue(a.tvGetSMS.getText().toString().endsWith("s后重新获取"));
        // server.smsCode reads the code the server issued for that phone, so the test types the
        // genuine code.
        a.etSMS.setText(server.smsCode("13800000004"));
        tap(a.tvLogin);
        Intent next = waitForStart(a);
        assertScreen(MainActivity.class, next);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.tokenOf("13800000004"), token());
        assertTrue(a.isFinishing());
    }

    @Test
    public void smsLoginChecksAndErrors() {
        LoginActivity a = login();
        tap(a.tvGetSMS);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes the next assertion prove that tvLogin itself raised
        // 请输入手机号. Otherwise the leftover toast from the earlier tvGetSMS tap would satisfy it.
        ShadowToast.reset();
        tap(a.tvLogin);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        a.etPhone.setText("13800000004");
        tap(a.tvLogin);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // a code is replaced by a newer one
        tap(a.tvGetSMS);
        // Sending is asynchronous, so the test waits until the server holds a code before
        // capturing it. The second wait ends only once a different code has replaced it.
        waitFor(() -> server.smsCode("13800000004") != null);
        String first = server.smsCode("13800000004");
        tap(a.tvGetSMS);
        waitFor(() -> !first.equals(server.smsCode("13800000004")));
        // Typing the older code proves the server accepts only the newest one; the refusal appears
        // in the panel.
        a.etSMS.setText(first);
        tap(a.tvLogin);
        waitFor(() -> a.llToast.getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", a.tvT.getText().toString());
        tap(a.tvConfirmT);
        assertEquals(View.GONE, a.llToast.getVisibility());

        // a phone with no account
        smsLogin(a, "13900000001");
        waitFor(() -> a.llToast.getVisibility() == View.VISIBLE);
        assertEquals("该手机号未注册，请先注册", a.tvT.getText().toString());
        // The stored token still reads the value checked here, so the refused login saved nothing.
        assertEquals("access_token", token());

        // sendCode refused: the panel shows the server's msg
        tap(a.tvConfirmT);
        // A five-digit phone passes the local empty check and reaches the server, whose refusal
        // text the panel shows.
        a.etPhone.setText("12345");
        tap(a.tvGetSMS);
        waitFor(() -> a.llToast.getVisibility() == View.VISIBLE);
        assertEquals("请输入正确的手机号", a.tvT.getText().toString());
    }

    @Test
    public void accountLogin() {
        LoginActivity a = login();
        // The control named SMS swaps the two layouts, showing the account fields instead of the
        // SMS fields.
        tap(a.SMS);
        assertEquals(View.VISIBLE, a.llAccount.getVisibility());
        assertEquals(View.GONE, a.llSMS.getVisibility());
        tap(a.tvLogin);
        assertEquals("请输入统一社会信用代码", ShadowToast.getTextOfLatestToast());
        a.etName.setText("91330100MA2AAAAA1X");
        tap(a.tvLogin);
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        a.etPasswd.setText("654321");
        tap(a.tvLogin);
        waitFor(() -> a.llToast.getVisibility() == View.VISIBLE);
        assertEquals("账号或密码错误", a.tvT.getText().toString());
        // After a refused password the login button is enabled again, so another attempt can
        // follow at once.
        assertTrue(a.tvLogin.isEnabled());
        a.etPasswd.setText("123456");
        tap(a.tvLogin);
        assertScreen(MainActivity.class, waitForStart(a));
        // The saved token belongs to the credit-code account that signed in.
        assertEquals(server.tokenOf("91330100MA2AAAAA1X"), token());
    }

    @Test
    public void identityChoiceOfEnterprise() {
        LoginActivity a = login();
        smsLogin(a, "13800000003");
        Intent next = waitForStart(a);
        assertScreen(SelectLoginActivity.class, next);
        // user_type 1 makes the picker list the companies tied to the phone.
        assertEquals("1", next.getStringExtra("user_type"));

        SelectLoginActivity s = open(SelectLoginActivity.class, next);
        assertEquals("王强个人帐号", s.tvName.getText().toString());
        assertEquals(View.VISIBLE, s.rlGeren.getVisibility());
        // The list holds one company. Picking row 0 and confirming signs in as that company, so
        // the token matches the company's credit code rather than the phone's.
        assertEquals(1, s.lvComp.getAdapter().getCount());
        assertEquals("北京华越建设工程有限公司", s.lvComp.getAdapter().getItem(0));
        shadowOf(s.lvComp).performItemClick(0);
        // tvLogin is looked up by id here rather than through a field.
        tap(s.findViewById(com.zaltatia.zhichacha.R.id.tvLogin));
        assertScreen(MainActivity.class, waitForStart(s));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(server.tokenOf("91110000MA0CCCCC3Z"), token());
        // Both the login screen and the picker finish once the home screen starts.
        assertTrue(a.isFinishing());
        assertTrue(s.isFinishing());

        // A copy of the same intent with user_type 2 still shows the personal account name but
        // hides the company list.
        SelectLoginActivity p = open(SelectLoginActivity.class, new Intent(next).putExtra("user_type", "2")); // a personal user
        assertEquals("王强个人帐号", p.tvName.getText().toString());
        assertEquals(View.GONE, p.lvComp.getVisibility());
    }

    @Test
    public void backKeyAsksForASecondPress() {
        LoginActivity a = login();
        // A single back press only shows the toast and leaves the screen open; the test sends no
        // second press.
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void delistingCheck() {
        LoginActivity a = login();
        tap(a.tvMingdan);
        Intent next = shadowOf(a).getNextStartedActivity();
        SearchDenameActivity d = open(SearchDenameActivity.class, next);
        waitFor(() -> d.lv.getAdapter() != null);
        // Before any search, the list shows three entries from the server.
        assertEquals(3, d.lv.getAdapter().getCount());
        tap(d.llClickSearch);
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        d.etNameM.setText("杭州云帆科技有限公司");
        tap(d.llClickSearch);
        // A listed company opens the cover with its name and 已加入. Confirming hides the cover as
        // INVISIBLE, not GONE, and a second name comes back 未加入.
        waitFor(() -> "已加入".contentEquals(d.tvResult.getText()));
        assertEquals("杭州云帆科技有限公司", d.tvCompName.getText().toString());
        assertEquals(View.VISIBLE, d.cover.getVisibility());
        tap(d.tvConfirm);
        assertEquals(View.INVISIBLE, d.cover.getVisibility());
        d.etNameM.setText("上海明川贸易有限公司");
        tap(d.llClickSearch);
        waitFor(() -> "未加入".contentEquals(d.tvResult.getText()));
    }
}
