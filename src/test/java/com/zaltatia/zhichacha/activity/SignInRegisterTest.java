/*
 * Walks registration and password recovery through their screens against the shared test server,
 * then proves each result by logging in. accountLogin drives LoginActivity's account form and
 * returns once one of three outcomes appears: the error panel, the welcome ad, or the screen
 * finishing. toastOn clears earlier toasts before each tap, so every form check asserts only the
 * message that tap raised. Enterprise registration also uploads a licence picture, delivered
 * through the photo picker's result intent.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.zaltatia.zhichacha.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

/** Enterprise and personal registration, and the password reset. */
@RunWith(RobolectricTestRunner.class)
public class SignInRegisterTest extends Screens {

    /**
     * Base64 text decoded and written to disk as the licence picture that registration uploads.
     */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Account login on LoginActivity opened with the intent; returns the screen after the reply. */
    private static LoginActivity accountLogin(Intent intent, String account, String password) {
        LoginActivity a = open(LoginActivity.class, intent);
        tap(a.SMS);
        a.etName.setText(account);
        a.etPasswd.setText(password);
        tap(a.tvLogin);
        // Waiting on any of the three outcomes lets each caller assert the one it expects.
        waitFor(() -> a.llToast.getVisibility() == View.VISIBLE || a.llAD.getVisibility() == View.VISIBLE || a.isFinishing());
        return a;
    }

    /** Taps the button and checks the toast it shows. */
    private static void toastOn(View button, String text) {
        // If the tap raises no toast, the reset leaves the latest toast null and the assertion
        // fails, instead of matching a stale message.
        ShadowToast.reset();
        tap(button);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enterpriseRegistrationThenLogin() throws Exception {
        SelectRegisterActivity sr = open(SelectRegisterActivity.class);
        tap(sr.rlQiye);
        tap(sr.tvNext);
        Intent next = shadowOf(sr).getNextStartedActivity();
        assertScreen(RegisterActivity.class, next);

        grantPhotos();
        RegisterActivity r = open(RegisterActivity.class, next);
        assertTrue(r.tv.getText().toString().contains("《用户服务协议》和《隐私条款》"));
        tap(r.tvAgree);
        assertEquals(View.GONE, r.llXieyi.getVisibility());

        toastOn(r.tvNext, "请输入公司名称");
        r.etNameM.setText("杭州测试科技有限公司");
        toastOn(r.tvNext, "请输入社会统一信用代码");
        r.etzhanghuM.setText("91330100MA7TEST01");
        // A 17-character code is refused as malformed. The 18-character 91330100MA2AAAAA1X passes
        // this local check, though the server later reports it as registered.
        toastOn(r.tvNext, "请输入正确的社会统一信用代码");
        r.etzhanghuM.setText("91330100MA2AAAAA1X");
        toastOn(r.tvNext, "请输入密码");
        r.etpswdM.setText("pw2024");
        toastOn(r.tvNext, "请输入联系人姓名");
        r.etlianxirenM.setText("孙丽");
        toastOn(r.tvNext, "请输入手机号");
        r.etshoujihaoM.setText("13900000002");
        toastOn(r.tvNext, "请上传营业执照图片");

        tap(r.ivAdd);
        Intent album = shadowOf(r).getNextStartedActivity();
        assertScreen(EasyPhotosActivity.class, album);
        File png = new File(r.getCacheDir(), "licence.png");
        Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
        ArrayList<Photo> picked = new ArrayList<>();
        picked.add(new Photo(png.getPath()));
        // The picked photo comes back in the EasyPhotos.RESULT_PHOTOS list. The screen shows the
        // progress bar until the upload ends and the next button is enabled again.
        shadowOf(r).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, picked));
        assertEquals(View.VISIBLE, r.progressBar.getVisibility());
        waitFor(() -> r.progressBar.getVisibility() == View.GONE && r.tvNext.isEnabled());

        tap(r.tvNext);
        waitForToast("该社会统一信用代码已注册");
        // Adding an 18th character gives a code the server has not seen, so registration succeeds
        // and hands over to login with TAG 1.
        r.etzhanghuM.setText("91330100MA7TEST01K");
        tap(r.tvNext);
        next = waitForStart(r);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertScreen(LoginActivity.class, next);
        assertEquals("1", next.getStringExtra("TAG"));

        // the new account's first login shows the welcome ad; its button opens the home screen
        LoginActivity a = accountLogin(next, "91330100MA7TEST01K", "pw2024");
        assertEquals(View.VISIBLE, a.llAD.getVisibility());
        // Since the ad is visible, the home screen starts only from its button.
        a.tvConfirm.performClick();
        assertScreen(MainActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(server.tokenOf("91330100MA7TEST01K"), token());
    }

    @Test
    public void personalRegistration() {
        SelectRegisterActivity sr = open(SelectRegisterActivity.class);
        tap(sr.rlGeren);
        tap(sr.tvNext);
        Intent next = shadowOf(sr).getNextStartedActivity();
        assertScreen(RegisterGerenActivity.class, next);

        RegisterGerenActivity g = open(RegisterGerenActivity.class, next);
        toastOn(g.tvRegister, "请输入手机号");
        g.etPhone.setText("13900000003");
        toastOn(g.tvRegister, "请输入验证码");
        tap(g.tvGetSMS);
        waitForToast("验证码已发送");
        String code = server.smsCode("13900000003");
        // Prefixing a digit makes a wrong code while keeping the right one for the retry.
        g.etSMS.setText("1" + code);
        tap(g.tvRegister);
        waitForToast("验证码错误");
        g.etSMS.setText(code);
        tap(g.tvRegister);
        assertScreen(MainActivity.class, waitForStart(g));
        assertEquals(server.tokenOf("13900000003"), token());
    }

    @Test
    public void forgottenPasswordIsChanged() {
        ForgetActivity f = open(ForgetActivity.class);
        // Each empty field is checked in order, and a mismatched repeat password is refused before
        // anything is sent.
        toastOn(f.tvGetSMS, "请输入手机号");
        toastOn(f.tvMakeSure, "请输入手机号");
        f.etShoujihao.setText("13800000002");
        toastOn(f.tvMakeSure, "请输入验证码");
        tap(f.tvGetSMS);
        waitForToast("验证码已发送");
        f.etYanzhengma.setText(server.smsCode("13800000002"));
        toastOn(f.tvMakeSure, "请输入新密码");
        f.etPswd.setText("newpass1");
        toastOn(f.tvMakeSure, "请再次输入新密码");
        f.etRePswd.setText("newpass2");
        toastOn(f.tvMakeSure, "两次输入密码不一致");
        f.etRePswd.setText("newpass1");
        tap(f.tvMakeSure);
        waitForToast("密码修改成功");
        assertTrue(f.isFinishing());

        // The phone used for the reset belongs to this credit-code account, so the old password is
        // now refused and the new one logs in.
        LoginActivity old = accountLogin(new Intent(), "91310000MA1BBBBB2Y", "abc12345");
        assertEquals("账号或密码错误", old.tvT.getText().toString());
        LoginActivity a = accountLogin(new Intent(), "91310000MA1BBBBB2Y", "newpass1");
        assertScreen(MainActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals(server.tokenOf("91310000MA1BBBBB2Y"), token());
    }
}
