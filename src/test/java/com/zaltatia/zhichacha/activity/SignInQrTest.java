/*
 * Checks QR web login from a picture chosen in ScanActivity's gallery. png() renders text as a
 * real QR image, and pick() answers the gallery intent with that file. The scan screen either
 * forwards a recognised login code to ConfirmLoginActivity or refuses the picture with a toast.
 * Native graphics mode is used so the bitmap is truly encoded to PNG and decoded back. The server
 * records whether each login code was confirmed, and a second confirmation of the same code is
 * refused.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zaltatia.zhichacha.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** QR login: a picked QR image on the scan screen and the confirmation (HomeTest covers the home screen's scan result). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInQrTest extends Screens {

    /** Writes a PNG of the text as a QR code (null: a blank picture). */
    private static File png(Activity a, String text) throws Exception {
        // Each of the 240×240 pixels maps from its index to column i % size and row i / size; e.g.
        // i = 241 is column 1, row 1. Set modules become black; every other pixel, and every pixel
        // for a null text, becomes white.
        int size = 240;
        int[] px = new int[size * size];
        BitMatrix m = text == null ? null : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        for (int i = 0; i < px.length; i++) {
            px[i] = m != null && m.get(i % size, i / size) ? 0xFF000000 : 0xFFFFFFFF;
        }
        // The file goes in the screen's cache directory and is later passed as a file Uri.
        File f = File.createTempFile("qrcode", ".png", a.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality argument of 100 leaves the pixels unchanged.
            Bitmap.createBitmap(px, size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Taps the gallery button and answers the pick with the picture. */
    private static void pick(ScanActivity s, File picture) {
        s.ivXC.performClick();
        Intent gallery = shadowOf(s).getNextStartedActivity();
        // The gallery button must start an ACTION_PICK intent. Answering it with RESULT_OK and the
        // file Uri gives the screen the same result a gallery pick would.
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        shadowOf(s).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void pickedQrCodeConfirmsWebLogin() throws Exception {
        signIn("13800000004");
        // qrLoginCode gets a fresh login code from the server, which the test then encodes into
        // the picture.
        String url = server.qrLoginCode();
        ScanActivity s = open(ScanActivity.class);
        pick(s, png(s, url));
        Intent next = waitForStart(s);
        assertScreen(ConfirmLoginActivity.class, next);
        // The code is forwarded unchanged in the urlxx extra, and the scan screen closes.
        assertEquals(url, next.getStringExtra("urlxx"));
        assertTrue(s.isFinishing());

        ConfirmLoginActivity c = open(ConfirmLoginActivity.class, next);
        assertFalse(server.qrLoginConfirmed(url));
        tap(c.tvConfirm);
        waitForToast("登录成功");
        assertTrue(c.isFinishing());
        assertTrue(server.qrLoginConfirmed(url));

        // Reusing the same intent tries the already confirmed code again; the server refuses it
        // and the screen stays open.
        ConfirmLoginActivity again = open(ConfirmLoginActivity.class, next);
        tap(again.tvConfirm);
        waitForToast("该二维码已使用，请刷新二维码");
        assertFalse(again.isFinishing());
    }

    @Test
    public void otherPicturesAreRefused() throws Exception {
        ScanActivity s = open(ScanActivity.class);
        // A readable QR code that is not a login code gets one toast, and a blank picture gets
        // another. Neither closes the screen.
        pick(s, png(s, "https://www.example.com/x"));
        waitForToast("请扫描正确的二维码");
        pick(s, png(s, null));
        waitForToast("解析二维码失败");
        assertFalse(s.isFinishing());
    }
}
