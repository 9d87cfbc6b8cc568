/*
 * Tests the yearly-service and balance top-up payment screens against the orders the server
 * records, with the WeChat OpenSDK factory replaced by a Robolectric shadow. WeChat.createWXAPI
 * records the app id and returns a proxy that also records what registerApp and sendReq receive,
 * so given fills with app id, registered id and PayReq, in that order. An Alipay attempt ends in
 * the "操作取消" toast; each test then reads the newest order from server.orders() and checks its
 * kind, amount, payment and state. weChatPaid checks the PayReq against that order and clears
 * given for the next payment.
 */
package com.zaltatia.zhichacha.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.Screens;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/** The yearly service (NewServerActivity) and the balance top-up (ChargeActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayChargeTest.WeChat.class)
public class PayChargeTest extends Screens {

    /**
     * The OpenSDK's factory handing out an IWXAPI that keeps the app id it is made and registered with, then the request
     * it is handed: lives among the tests only (instrumenting the SDK's own IWXAPI class fails Robolectric's verifier).
     */
    @Implements(value = WXAPIFactory.class, isInAndroidSdk = false)
    public static class WeChat {
        /**
         * Static and cleared only in weChatPaid, so its count of three assumes each WeChat payment
         * is checked before the next one starts.
         */
        static final List<Object> given = new ArrayList<>();

        @Implementation
        public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
            given.add(appId);
            // The proxy implements only the IWXAPI interface. A method returning boolean answers
            // true, which lets the screen go on as if WeChat accepted the call; every other method
            // answers null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
                if (m.getName().equals("registerApp") || m.getName().equals("sendReq")) {
                    given.add(args[0]);
                }
                return m.getReturnType() == boolean.class ? true : null;
            });
        }
    }

    /** Waits until the screen hands the OpenSDK a pay request; checks it carries the stand-in's reply for the newest order, and returns that. */
    private JSONObject weChatPaid() throws Exception {
        // Three entries means createWXAPI's app id, registerApp's id and sendReq's request have
        // all arrived.
        waitFor(() -> WeChat.given.size() == 3);
        PayReq r = (PayReq) WeChat.given.get(2);
        // Both recorded ids must equal the request's own app id, so the screen registers and pays
        // under one id.
        assertEquals(asList(r.appId, r.appId), WeChat.given.subList(0, 2));
        WeChat.given.clear();
        // Each payment adds an order, so the newest is the last index.
        JSONObject order = server.orders().getJSONObject(server.orders().length() - 1);
        // The prepay id is "wx" followed by the order's number, which ties the request to that
        // order.
        assertEquals("wx0000000000000000|1900000000|wx" + order.getString("no") + "|Sign=WXPay",
                r.appId + "|" + r.partnerId + "|" + r.prepayId + "|" + r.packageValue);
        // Keys are joined in alphabetical order with "&", and the request's own nonce and
        // timestamp go into the string.
        String signed = "appid=" + r.appId + "&noncestr=" + r.nonceStr + "&package=Sign=WXPay&partnerid=" + r.partnerId
                + "&prepayid=" + r.prepayId + "&timestamp=" + r.timeStamp;  // as the stand-in signs its reply: pins its nonce and time
        // BigInteger with signum 1 reads the MD5 digest as positive, and %032X pads it back to 32
        // upper-case hex digits, so leading zero bytes survive.
        assertEquals(String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(UTF_8)))), r.sign);
        return order;
    }

    @Test
    public void yearlyServiceWithVoucherByAlipayAndWeChat() throws Exception {
        signIn("13800000003");                          // a person without a yearly service
        NewServerActivity a = open(NewServerActivity.class, new Intent().putExtra("year1", "198")
                .putExtra("year2", "368").putExtra("discount", "5").putExtra("discount_nums", "2"));
        assertEquals("368元/2年", a.tvYear2.getText().toString());
        assertEquals(View.VISIBLE, a.rlQuan.getVisibility());
        assertTrue(a.tv.getText().toString().endsWith("代金券价值5元"));
        tap(a.rlQuan);  // the voucher before a term
        assertEquals("请选择金额", ShadowToast.getTextOfLatestToast());
        tap(a.rlYear2);  // priced with the voucher on
        // The priced answer is visible only through this log tag, so the test waits for it before
        // paying.
        waitFor(() -> !ShadowLog.getLogsForTag("计算价格===").isEmpty());

        tap(a.tvDone);
        // tvDone opens the payment panel and shows the cover behind it.
        assertEquals(View.VISIBLE, a.tvCover.getVisibility());
        tap(a.popView.findViewById(R.id.llAlipay));
        tap(a.popView.findViewById(R.id.tvSubmit));
        waitForToast("操作取消");
        JSONObject o = server.orders().getJSONObject(0);
        assertEquals("year", o.getString("kind"));
        assertEquals("2", o.getString("service_year"));
        assertEquals("363", o.getString("amount"));     // 368 less the 5 shown
        // The amount the client sent must equal the amount the server priced.
        assertEquals(o.getString("amount"), o.getString("client_amount"));
        // The order is recorded even though the payment was cancelled.
        assertEquals("unpaid", o.getString("state"));

        // The panel stays open after the Alipay cancel, so WeChat is chosen in it and creates a
        // second order, which weChatPaid reads as the newest.
        tap(a.popView.findViewById(R.id.llWechat));
        tap(a.popView.findViewById(R.id.tvSubmit));
        o = weChatPaid();
        assertEquals("wechat", o.getString("payment"));
        assertEquals("363", o.getString("amount"));
        // Handing the request to the SDK does not close the screen.
        assertFalse(a.isFinishing());
    }

    @Test
    public void topUpQuoteVoucherPanelAndBothWays() throws Exception {
        signIn("13800000003");
        // With "num" 0 the user holds no vouchers, which the panel below reports.
        ChargeActivity a = open(ChargeActivity.class, new Intent().putExtra("num", "0"));
        waitFor(() -> a.tvDetails.getText().toString().equals("使用优惠券，可抵扣5元"));
        tap(a.tvNext);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        a.et.setText("100");
        // The quote for 100 without a voucher arrives asynchronously.
        waitFor(() -> a.tvShouldPay.getText().toString().equals("共需支付￥100"));
        assertEquals(View.VISIBLE, a.tvShouldPay.getVisibility());

        tap(a.llDiscount);
        // With no vouchers, choosing the voucher row gives the shortage toast, and confirming
        // leaves the discount unused.
        assertEquals("共有0张抵扣券\t优惠", a.tvHead.getText().toString());
        tap(a.rlDis);
        assertEquals("抵扣券数量不足", ShadowToast.getTextOfLatestToast());
        tap(a.tvSure);
        assertEquals(View.GONE, a.llPopup.getVisibility());
        assertEquals("未使用抵扣券", a.tvDiscount.getText().toString());  // none to use: not chosen
        tap(a.llDiscount);
        tap(a.rlNone);
        tap(a.tvSure);
        assertEquals("未使用抵扣券", a.tvDiscount.getText().toString());
        // settle lets pending answers arrive before paying, so the quote on screen is final.
        settle();

        tap(a.tvNext);  // Alipay is the default way
        waitForToast("操作取消");
        JSONObject o = server.orders().getJSONObject(0);
        assertEquals("balance", o.getString("kind"));
        // The ordered amount must match the quote on screen, with the currency sign and label
        // around it.
        assertEquals(a.tvShouldPay.getText().toString(), "共需支付￥" + o.getString("amount"));
        assertEquals("alipay", o.getString("payment"));

        tap(a.rlWX);
        tap(a.tvNext);
        o = weChatPaid();
        assertEquals("wechat", o.getString("payment"));
        assertEquals("100", o.getString("amount"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void topUpWithAVoucherIsQuotedAndOrderedLess() throws Exception {
        signIn("13800000003");                          // 2 vouchers worth 5
        // With "num" 2 the voucher can be chosen, which takes 5 off: 100 − 5 = 95.
        ChargeActivity a = open(ChargeActivity.class, new Intent().putExtra("num", "2"));
        a.et.setText("100");
        waitFor(() -> a.tvShouldPay.getText().toString().equals("共需支付￥100"));
        tap(a.llDiscount);
        tap(a.rlDis);
        tap(a.tvSure);
        assertEquals("-￥5", a.tvDiscount.getText().toString());
        waitFor(() -> a.tvShouldPay.getText().toString().equals("共需支付￥95"));
        tap(a.tvNext);
        waitForToast("操作取消");
        JSONObject o = server.orders().getJSONObject(0);
        // is_discount "1" marks the voucher order, and both amounts are the reduced 95.
        assertEquals("1|95|95", o.getString("is_discount") + "|" + o.getString("amount") + "|" + o.getString("client_amount"));

        synchronized (server) {     // the stand-in answers nothing meanwhile: the new amount's quote is still on its way
            a.et.setText("200");
            tap(a.tvNext);
        }
        // Paying while the 200 quote is pending gives the please-wait toast and makes no order.
        // After settle the quote reads 200 − 5 = 195, and the order count is still 1.
        assertEquals("正在计算支付金额，请稍候", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals("共需支付￥195", a.tvShouldPay.getText().toString());
        assertEquals(1, server.orders().length());
    }
}
