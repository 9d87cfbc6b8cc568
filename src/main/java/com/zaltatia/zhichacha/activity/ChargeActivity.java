/*
 * Runs a recharge screen: the user types an amount, may apply a voucher, gets a payable total
 * quoted by the server, then pays through the Alipay or WeChat SDK. onCreate binds the views,
 * reads the stored token and the voucher count, and asks for the voucher value. Edits to the
 * amount and confirming the voucher choice both call getPrice, which clears payPrice and sets it
 * again only from the reply that still matches the screen. tvNext calls pay only once payPrice is
 * set. pay posts an order and passes the returned data either to PayTask on a worker thread, whose
 * result comes back through mHandler, or to the WeChat API.
 */
package com.zaltatia.zhichacha.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.alipay.PayResult;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tvShouldPay)
    TextView tvShouldPay;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.llDiscount)
    LinearLayout llDiscount;
    @BindView(R.id.llPopup)
    LinearLayout llPopup;
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.rlNone)
    RelativeLayout rlNone;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rlDis)
    RelativeLayout rlDis;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.ivZFB)
    ImageView ivZFB;
    @BindView(R.id.rlZFB)
    RelativeLayout rlZFB;
    @BindView(R.id.ivWX)
    ImageView ivWX;
    @BindView(R.id.rlWX)
    RelativeLayout rlWX;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.et)
    EditText et;
    /**
     * Voucher choice set by the rlNone and rlDis clicks and sent as is_discount "1" or "0";
     * getPrice also compares it to the choice a reply was requested for.
     */
    private boolean selectDiscount = false;
    /**
     * Selects the branch in pay: "1" (the default, set by rlZFB) or "2" (set by rlWX).
     */
    private String payment = "1";
    /**
     * Sent as access_token with every request below.
     */
    private String token;
    /**
     * The what code that the pay thread puts on its Message so mHandler knows it carries a pay
     * result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * count comes from the "num" intent extra and is read only once. payPrice is the quote for the
     * amount and voucher choice shown now; it is null while that quote is on its way.
     */
    private String count, payPrice;
    /**
     * Voucher amount text from getDiscount; it stays null until that reply succeeds, and tvSure
     * shows it after "-￥".
     */
    private String discountNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        // The default passed to SPUtils.get is the key string itself, so token holds that string
        // when nothing is stored.
        token = (String) SPUtils.get(this, "access_token", "access_token");
        count = getIntent().getStringExtra("num");

        // The reply arrives asynchronously and only fills tvDetails and discountNum; nothing below
        // waits for it.
        getDiscount();

        // Every non-empty edit sends its own quote request. Replies can arrive out of order; only
        // the one for the amount shown now sets payPrice and the total.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the total while the field is empty, since no quote is requested for empty
                // text.
                if (s.length() == 0) {
                    tvShouldPay.setVisibility(View.GONE);
                } else {
                    tvShouldPay.setVisibility(View.VISIBLE);

                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("textchange", String.valueOf(s));
                // Empty text sends no request, so payPrice keeps its last value; tvNext tests for
                // empty text first, so that value can't be paid.
                if (!String.valueOf(s).equals("")) {

                    getPrice(String.valueOf(s), selectDiscount);
                }
            }
        });
    }

    // Copies the request params without the access token so it is not written to the log
    private static Map<String, Object> withoutToken(Map<String, Object> maps) {
        // Works on a copy, so the caller's map keeps the token for the request itself.
        Map<String, Object> copy = new HashMap<>(maps);
        copy.remove("access_token");
        return copy;
    }

    /**
     * Posts the token and reads data.discount from a reply whose status is "OK"; any other status
     * or an unparsable reply leaves discountNum and tvDetails unchanged and only prints the stack
     * trace.
     */
    private void getDiscount() {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("is_app","1");
        Log.e("获取抵扣券额度maps===", String.valueOf(withoutToken(maps)));
        HttpClient.post(this, "https://app.example/job/index.php?s=/Api/getDiscount", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取抵扣券额度===", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equals("OK")) {
                            // data holds JSON text that is parsed a second time into its own
                            // object.
                            String data = object.getString("data");
                            JSONObject js = new JSONObject(data);
                            discountNum = js.getString("discount");
                            tvDetails.setText("使用优惠券，可抵扣"+discountNum+"元");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });

    }

    /**
     * Clearing payPrice first makes tvNext refuse to pay until a reply for this request is
     * accepted; if that reply fails or is not "OK", payPrice stays null until a later quote
     * succeeds.
     */
    private void getPrice(String price, boolean isDis) {
        payPrice = null;
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("money", price);
        maps.put("is_app", "1");
        maps.put("is_discount", isDis ? "1" : "0");
        Log.e("计算价格maps===", String.valueOf(withoutToken(maps)));
        HttpClient.post(this, "https://app.example/job/index.php?s=/Api/calculatePrice", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("计算价格===", response);
                    try {
                        JSONObject object = new JSONObject(response);
                        // A reply counts only if its amount and voucher flag still match the
                        // screen: typing "1" then "10" sends two requests, and if the "1" reply
                        // lands last, "1" differs from "10" and it is dropped.
                        if (object.getString("status").equals("OK") && price.equals(et.getText().toString()) && isDis == selectDiscount) {
                            String data = object.getString("data");
                            JSONObject js = new JSONObject(data);
                            String money = js.getString("moneyforpay");
                            payPrice =money;
                            tvShouldPay.setText("共需支付￥" + money);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Both branches post the same fields (payment code, quoted total, current text, voucher flag,
     * token) and differ only in how they read the "data" of an "OK" reply.
     */
    private void pay(String payment) {
        // Only "1" and "2" are ever assigned to payment, so one of the two branches always runs.
        if (payment.equals("1")) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("payment", payment);
            // payPrice is non-null here because onViewClicked calls pay only after checking it.
            maps.put("moneyforpay", payPrice);
            // price is the text typed now and moneyforpay the quote for it.
            maps.put("price", et.getText().toString());
            if (selectDiscount) {
                maps.put("is_discount", "1");
            } else {
                maps.put("is_discount", "0");

            }

            maps.put("access_token", token);
            maps.put("is_app", "1");
            Log.e("ZFB充值支付maps===", String.valueOf(withoutToken(maps)));

            HttpClient.post(this, "https://app.example/job/index.php?s=/Pay/createBalance_server", maps, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equals("OK")) {
                                // For this channel data is used as a plain order string, not
                                // parsed as JSON.
                                String orderInfo = object.getString("data");
                                Log.e("ZFBxxx", orderInfo);
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        PayTask alipay = new PayTask(ChargeActivity.this);
                                        // payV2 waits until the pay flow ends, so it runs on the
                                        // thread started below rather than on the main thread.
                                        Map<String, String> result = alipay.payV2(orderInfo, true);
                                        Log.i("msp", result.toString());

                                        // The result map goes back to the main thread through
                                        // mHandler, where the toasts and finish run.
                                        Message msg = new Message();
                                        msg.what = SDK_PAY_FLAG;
                                        msg.obj =  result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 在子线程中调用支付
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();

                            } else {
                                // A non-"OK" reply shows the server's msg text, and no payment
                                // starts.
                                Toast.makeText(ChargeActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Catching Exception covers a missing status, data or msg field; the
                            // user sees nothing in that case.
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else if (payment.equals("2")) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("payment", payment);
            maps.put("moneyforpay", payPrice);
            maps.put("price", et.getText().toString());
            if (selectDiscount) {
                maps.put("is_discount", "1");
            } else {
                maps.put("is_discount", "0");

            }
            maps.put("access_token", token);
            maps.put("is_app", "1");
            Log.e("WX充值支付maps===", String.valueOf(withoutToken(maps)));


            HttpClient.post(this, "https://app.example/job/index.php?s=/Pay/createBalance_server", maps, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equals("OK")) {
                                String data = object.getString("data");
                                // Each of the six fields read below is required; if any is
                                // missing, getString throws and the catch below skips the request.
                                JSONObject js = new JSONObject(data);
                                Log.e("WXxxx", data);

                                String appId = js.getString("appid");
                                String noncestr = js.getString("noncestr");
                                String partnerid = js.getString("partnerid");
                                String prepayid = js.getString("prepayid");
                                String time = js.getString("timestamp");
                                String sign = js.getString("sign");


                                // The app id comes from the order reply, not from a constant, and
                                // the API is registered with it before sending.
                                IWXAPI api = WXAPIFactory.createWXAPI(ChargeActivity.this, appId, false);
                                api.registerApp(appId);     // 将该app注册到微信

                                if (api != null) {
                                    PayReq request = new PayReq();
                                    request.appId = appId;  // 应用APPID
                                    try {
                                        request.partnerId = partnerid;  // 商户号
                                        request.prepayId = prepayid;  // 预支付交易会话ID
                                        request.nonceStr = noncestr;  // 随机字符串
                                        request.timeStamp = time;  // 时间戳
                                        request.packageValue = "Sign=WXPay";  // 固定值
                                        request.sign = sign; // 签名
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("PAY_GET", "异常：" + e.getMessage());
                                    }
                                    // Nothing in this class waits for or reads the outcome of this
                                    // request.
                                    api.sendReq(request);  // 发起请求
                                    Log.e("发起微信支付申请", String.valueOf(request));

                                }


                            } else {
                                Toast.makeText(ChargeActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }

    }

    /**
     * Created with no looper argument, so it handles messages on the thread that builds the
     * activity, the main thread, which makes the toasts and finish below run there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ChargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();

                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(ChargeActivity.this, "操作取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ChargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };

    /**
     * One handler for all nine clickable views, chosen by view id.
     */
    @OnClick({R.id.ivBack, R.id.llDiscount, R.id.tvNext, R.id.llPopup, R.id.rlNone
            , R.id.rlDis, R.id.tvSure, R.id.rlZFB, R.id.rlWX})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.llDiscount:
                llPopup.setVisibility(View.VISIBLE);
                // Shows the count string exactly as it came in the "num" extra.
                tvHead.setText("共有" + count + "张抵扣券\t优惠");
                break;
            case R.id.tvNext:
                // Empty text is checked before the pending quote, so an old payPrice can't be used
                // once the field is cleared.
                if (et.getText().toString().equals("")) {
                    Toast.makeText(ChargeActivity.this, "请输入充值金额", Toast.LENGTH_SHORT).show();
                } else if (payPrice == null) {
                    Toast.makeText(ChargeActivity.this, "正在计算支付金额，请稍候", Toast.LENGTH_SHORT).show();
                } else {
                    pay(payment);
                }

                break;
            case R.id.llPopup:
                llPopup.setVisibility(View.GONE);
                break;
            case R.id.rlNone:
                // Choosing an option only changes selectDiscount and the two icons; no new quote
                // is requested until tvSure.
                selectDiscount = false;
                Glide.with(this).load(R.mipmap.select_icon).into(iv);
                Glide.with(this).load(R.mipmap.no_select_icon).into(iv2);
                break;
            case R.id.rlDis:
                // A count of zero or less keeps the voucher unselected and leaves the popup open.
                if (Integer.parseInt(count) <= 0) {
                    Toast.makeText(ChargeActivity.this, "抵扣券数量不足", Toast.LENGTH_SHORT).show();
                    break;
                }
                selectDiscount = true;
                Glide.with(this).load(R.mipmap.no_select_icon).into(iv);
                Glide.with(this).load(R.mipmap.select_icon).into(iv2);
                break;
            case R.id.tvSure:
                llPopup.setVisibility(View.GONE);
                // Confirming updates the voucher label and, when an amount is present, asks for a
                // new quote, because the current payPrice was requested with the previous choice.
                if (selectDiscount) {
                    tvDiscount.setText("-￥" + discountNum);
                } else {
                    tvDiscount.setText("未使用抵扣券");
                }
                if(!et.getText().toString().equals("")){
                    getPrice(et.getText().toString(), selectDiscount);
                }
                break;
            case R.id.rlZFB:
                // Switching channel needs no new quote, since getPrice does not send the payment
                // code.
                payment = "1";
                Glide.with(this).load(R.mipmap.select_icon).into(ivZFB);
                Glide.with(this).load(R.mipmap.no_select_icon).into(ivWX);
                break;
            case R.id.rlWX:
                payment = "2";
                Glide.with(this).load(R.mipmap.no_select_icon).into(ivZFB);
                Glide.with(this).load(R.mipmap.select_icon).into(ivWX);
                break;
        }
    }
}
