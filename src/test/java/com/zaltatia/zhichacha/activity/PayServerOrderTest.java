/*
 * Drives the service-order screen end to end against the shared test server from Screens. Each
 * test picks a service and a term, checks the computed total and submits, then reads back the
 * order the server recorded. The first test also edits the contact and the invoice in their own
 * screens. Results from those editor screens are fed back by hand with receiveResult, so each
 * editor must have finished before its result is read. The second test shadows PayTask.payV2 so
 * that submitting reaches the paid branch. In the first test, submitting ends with the 操作取消 toast
 * and an unpaid order.
 */
package com.zaltatia.zhichacha.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** Service orders (ServerOrderActivity with its contact and invoice editors, ServerActivity). */
@RunWith(RobolectricTestRunner.class)
public class PayServerOrderTest extends Screens {

    /** Alipay answering paid: lives among the tests only. */
    @Implements(value = PayTask.class, isInAndroidSdk = false)
    public static class PaidPayTask {
        /**
         * Shadow method that replaces payV2 in tests configured with this class. It ignores the
         * order string and returns a fixed result map. ServerOrderActivity turns that map into the
         * 支付成功 toast and finishes, as buyFromServerScreenPaidCloses checks.
         */
        @Implementation
        public Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> r = new HashMap<>();
            r.put("resultStatus", "9000");
            r.put("result", "");
            return r;
        }
    }

    /** Opens the order screen as the company (MineActivity stores "uid") and waits for its lists. */
    private ServerOrderActivity openOrder(Intent intent) {
        // Both values are set before open, so the screen already sees them when it starts loading.
        signIn("91330100MA2AAAAA1X");
        SPUtils.put(RuntimeEnvironment.getApplication(), "uid", "1");
        ServerOrderActivity a = open(ServerOrderActivity.class, intent);
        // Two separate replies fill the screen: the service list and the contact. Waiting on both
        // a service title and the contact name keeps the tests from reading half-loaded fields.
        waitFor(() -> a.tvS0.getText().toString().equals("企业基础服务") && a.tvLianxiren.getText().toString().equals("张伟"));
        return a;
    }

    private static String text(android.widget.TextView v) {
        return v.getText().toString();
    }

    @Test
    public void orderWithNewContactAndInvoiceUnpaidStays() throws Exception {
        ServerOrderActivity a = openOrder(new Intent());
        // Before any pick, the fourth service row shows and the fifth is hidden. The invoice block
        // stays hidden with the 去填写 prompt because no invoice is saved yet.
        assertEquals("子账号20个", text(a.tvS3));
        assertEquals(View.VISIBLE, a.rlS3.getVisibility());
        assertEquals(View.GONE, a.rlS4.getVisibility());
        assertEquals(View.GONE, ((View) a.ivSer10.getParent()).getVisibility());  // no untitled rows
        assertEquals(View.GONE, ((View) a.ivSer11.getParent()).getVisibility());
        assertTrue(text(a.tvHead).contains("购买3年享8折优惠"));
        assertEquals("0571-88880001", text(a.tvZuoji));
        assertEquals(View.GONE, a.llInvoice.getVisibility());
        assertEquals("去填写", text(a.tvChange2));
        tap(a.tvTijiao);  // nothing picked yet
        waitForToast("请选择服务项目");

        tap(a.ivSer1);  // 子账号5个, one year
        waitFor(() -> text(a.tvTotal).equals("共500元"));
        tap(a.ivDisCount1);  // 两年
        // Worked total: 500 per year × 2 years × 0.9 for the two-year discount gives 900, the same
        // figures tvJisuan spells out.
        waitFor(() -> text(a.tvTotal).equals("共900元"));
        assertEquals("500元/年 × 2年 × 9折 = 900元", text(a.tvJisuan));

        tap(a.tvChange1);
        // waitForStart returns the intent the screen launched. The drawer is opened from a copy,
        // and that same intent is later handed to receiveResult so the result matches the request.
        Intent toDrawer = waitForStart(a);
        ChangeDrawerActivity d = open(ChangeDrawerActivity.class, new Intent(toDrawer));
        assertEquals("13800000001", text(d.etShouji));
        // An empty phone is refused with a toast before anything is sent back, so the drawer stays
        // open.
        d.etShouji.setText("");
        tap(d.tvMakeSure);
        assertEquals("请输入手机", ShadowToast.getTextOfLatestToast());
        d.etLianxiren.setText("王五");
        d.etShouji.setText("13900000009");
        tap(d.tvMakeSure);
        waitFor(d::isFinishing);
        // Robolectric does not carry a finished screen's result back by itself. receiveResult
        // delivers the drawer's result code and data to the order screen.
        shadowOf(a).receiveResult(toDrawer, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        assertEquals("王五", text(a.tvLianxiren));
        assertEquals("13900000009", text(a.tvShouji));

        tap(a.tvChange2);
        Intent toInvoice = waitForStart(a);
        // The order screen starts the invoice editor with type 1.
        assertEquals("1", toInvoice.getStringExtra("type"));
        ChangeInvoiceInfoActivity v = open(ChangeInvoiceInfoActivity.class, new Intent(toInvoice));
        tap(v.tvMakeSure);
        // Validation stops at the first empty field, so a blank form names the account name first.
        // After five fields are filled, the credit code is still missing.
        assertEquals("请输入户名", ShadowToast.getTextOfLatestToast());
        v.etHuming.setText("杭州云帆科技有限公司");
        v.etKaihuhang.setText("招商银行杭州分行");
        v.etKahao.setText("6225880000000001");
        v.etDizhi.setText("杭州市西湖区文三路100号");
        v.etDianhua.setText("0571-88880001");
        tap(v.tvMakeSure);
        assertEquals("请输入社会信用代码", ShadowToast.getTextOfLatestToast());
        v.etCode.setText("91330100MA2AAAAA1X");
        tap(v.tvMakeSure);
        waitFor(v::isFinishing);
        shadowOf(a).receiveResult(toInvoice, shadowOf(v).getResultCode(), shadowOf(v).getResultIntent());
        // Once the invoice comes back, the block shows with its bank number and the link text
        // switches to 修改.
        assertEquals(View.VISIBLE, a.llInvoice.getVisibility());
        assertEquals("6225880000000001", text(a.yinhangNumber));
        assertEquals("修改", text(a.tvChange2));

        tap(a.tvTijiao);
        waitForToast("操作取消");                         // the Alipay stand-in answers unpaid
        assertFalse(a.isFinishing());
        // The order is created on the server even without payment: exactly one record, marked
        // unpaid. Its amount is the displayed total without prefix and suffix, e.g. 共900元 is
        // stored as 900.
        assertEquals(1, server.orders().length());
        JSONObject o = server.orders().getJSONObject(0);
        assertEquals(text(a.tvTotal), "共" + o.getString("amount") + "元");
        assertEquals("unpaid", o.getString("state"));
        assertEquals("2", o.getString("year"));
        assertEquals("王五", o.getString("pinfo1"));
        // Contact and invoice fields travel under the pinfo and tinfo keys: pinfo1 holds the
        // contact name and tinfo6 the credit code.
        assertEquals("91330100MA2AAAAA1X", o.getString("tinfo6"));

        // The saved invoice and contact come back with the services on the next visit.
        ServerOrderActivity b = open(ServerOrderActivity.class, new Intent());  // its two replies both set the contact
        // A fresh visit shows the company name and 修改 only if the server kept the invoice and
        // contact from the submitted order.
        waitFor(() -> text(b.userName).equals("杭州云帆科技有限公司") && text(b.tvChange2).equals("修改"));
    }

    @Test
    @Config(shadows = PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
    public void buyFromServerScreenPaidCloses() throws Exception {
        // The buy button on the service screen leads to the order screen, and its launch intent is
        // reused to open it.
        ServerActivity s = open(ServerActivity.class);
        tap(s.tvBuy);
        Intent next = waitForStart(s);
        assertScreen(ServerOrderActivity.class, next);
        ServerOrderActivity a = openOrder(next);
        tap(a.ivSer);  // 企业基础服务, one year
        waitFor(() -> text(a.tvTotal).equals("共1000元"));
        tap(a.ivDisCount2);  // 三年
        // Worked total: 1000 for one year × 3 years × 0.8 for the three-year offer in the header
        // gives 2400.
        waitFor(() -> text(a.tvTotal).equals("共2400元"));
        tap(a.tvTijiao);
        waitForToast("支付成功");
        // With the paid result the screen finishes itself, and the recorded amount matches the
        // 2400 total.
        assertTrue(a.isFinishing());
        assertEquals("2400", server.orders().getJSONObject(0).getString("amount"));
    }
}
