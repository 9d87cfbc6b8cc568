/*
 * Runs the screen where a user buys a one- or two-year service term, optionally applying a
 * voucher, and pays through Alipay or WeChat. Prices and the voucher count arrive as Intent
 * extras. Tapping a term or toggling the voucher sets `selectYear`, `shouldPay` and `isQuan`, then
 * asks the server for the amount due, which is stored in `payPrice`. The confirm button opens a
 * popup built from a view inflated once in `onCreate`; its submit button posts an order and hands
 * the returned data to the chosen payment SDK. Alipay results come back to `mHandler` from a
 * worker thread.
 */
package com.zaltatia.zhichacha.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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

public class NewServerActivity extends BaseActivity {

    /**
     * Message code the Alipay worker thread sets on its result message; `handleMessage` acts only
     * on messages with this code.
     */
    private static final int SDK_PAY_FLAG = 1;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvYear1)
    TextView tvYear1;
    @BindView(R.id.ivYear1)
    ImageView ivYear1;
    @BindView(R.id.rlYear1)
    RelativeLayout rlYear1;
    @BindView(R.id.tvYear2)
    TextView tvYear2;
    @BindView(R.id.ivYear2)
    ImageView ivYear2;
    @BindView(R.id.rlYear2)
    RelativeLayout rlYear2;
    @BindView(R.id.llSelecter)
    LinearLayout llSelecter;
    @BindView(R.id.rlQuan)
    RelativeLayout rlQuan;
    @BindView(R.id.tvDone)
    TextView tvDone;
    /**
     * Inflated once by `initPop` and reused as the content of every popup that `showPop` creates.
     */
    View popView;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_cover)
    TextView tvCover;
    @BindView(R.id.ivQuan)
    ImageView ivQuan;

    private PopupWindow popupWindow;
    //具体支付方式
    private TextView tvCancel;
    private TextView tvSubmit;
    //微信
    private ImageView ivWeChat;
    //支付宝
    private ImageView ivAlipay;
    private LinearLayout llWechat;
    private LinearLayout llAlipay;

    /**
     * The first four come from the launching Intent: prices for one and two years, the voucher
     * value shown in the hint text, and the voucher count that controls the voucher row. `token`
     * is sent with every request.
     */
    private String year1, year2, discount, discount_nums, token;
    //本次支付金额
    private String payPrice;

    //1 支付宝充值，2微信充值
    private String payWay = "1";
    //选择了哪年
    private int selectYear = 1;
    //是否选择抵金券
    private boolean isQuan = false;
    /**
     * Price string of the chosen term, empty until a term is tapped. It is sent as "price" when
     * paying and as "money" when recalculating.
     */
    private String shouldPay = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // `ButterKnife.bind` must run before `intView`, which writes to the bound views. `initPop`
        // must run before the first confirm tap, because `showPop` needs `popView` and its
        // listeners.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_server);
        ButterKnife.bind(this);
        // The cast assumes the stored value under this key is a String.
        token = (String) SPUtils.get(NewServerActivity.this,"access_token","access_token");
        year1 = getIntent().getStringExtra("year1");
        year2 = getIntent().getStringExtra("year2");
        discount = getIntent().getStringExtra("discount");
        discount_nums = getIntent().getStringExtra("discount_nums");
        intView();
        initPop();
    }

    private void intView() {
        tvYear1.setText(year1 + "元/1年");
        tvYear2.setText(year2 + "元/2年");

        // A missing, empty or literal "null" count leaves `rlQuan` at its layout visibility. Any
        // other text that is not an integer makes `parseInt` throw. A count of 0 or below hides
        // the row but keeps its space (INVISIBLE, not GONE).
        if (discount_nums != null && !discount_nums.equals("") && !discount_nums.equals("null")) {
            int quanNums = Integer.parseInt(discount_nums);
            if (quanNums <= 0) {
                rlQuan.setVisibility(View.INVISIBLE);
            } else {
                rlQuan.setVisibility(View.VISIBLE);
            }
        }

        // String concatenation turns a missing `discount` extra into the text "null".
        tv.setText("“我的”\n" +
                "“邀请好友使用”\n" +
                "分享到朋友圈，赠送代金券\n" +
                "代金券价值" + discount + "元");
    }

    /**
     * The text, icon and row of each term share one case, so a tap on any of them has the same
     * effect.
     */
    @OnClick({R.id.ivBack, R.id.tvYear1, R.id.ivYear1, R.id.rlYear1, R.id.tvYear2, R.id.ivYear2, R.id.rlYear2, R.id.rlQuan, R.id.tvDone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvYear1:
            case R.id.ivYear1:
            case R.id.rlYear1:
                // The field and `shouldPay` are set before the request, so a later `pay` sends a
                // `service_year` and price that match the highlighted term.
                selectYear = 1;
                shouldPay = year1;
                selectYear(1,year1);
                break;
            case R.id.tvYear2:
            case R.id.ivYear2:
            case R.id.rlYear2:
                selectYear = 2;
                shouldPay = year2;
                selectYear(2,year2);
                break;
            case R.id.rlQuan:
                // The flag and icon flip before the amount check. A tap with no term chosen still
                // toggles the voucher, and the next term tap recalculates using the new flag.
                if (isQuan) {
                    isQuan = false;
                    Glide.with(NewServerActivity.this).load(R.mipmap.no_select_icon).into(ivQuan);
                } else {
                    isQuan = true;
                    Glide.with(NewServerActivity.this).load(R.mipmap.select_icon).into(ivQuan);
                }
                Log.e("======",shouldPay+"@@");
                // Example: a first tap on the voucher row, before any term is chosen, finds
                // `shouldPay` empty, shows the toast and sends no request.
                if (shouldPay == null || shouldPay.equals("") || shouldPay.equals("null")) {
                    Toast.makeText(NewServerActivity.this,"请选择金额",Toast.LENGTH_SHORT).show();
                    return;
                }else{
                    getPrice(shouldPay,isQuan);
                }

                break;
            case R.id.tvDone:
                showPop();
                break;
        }
    }


    //popWindow
    private void showPop() {
        // A new window is built on every confirm tap, but its content is always the same
        // `popView`, so the earlier payment-method choice stays selected.
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(popView);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);//PopupWindow是否获取焦点
        popupWindow.showAtLocation(tv, Gravity.CENTER, 0, 0);
        // The half-transparent cover dims the screen behind the popup. The dismiss listener hides
        // it however the popup closes.
        tvCover.setVisibility(View.VISIBLE);
        //设置透明度
        tvCover.setAlpha(0.5f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvCover.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void initPop() {
        // Inflated with no parent; the popup supplies the layout parameters when it shows this
        // view.
        popView = LayoutInflater.from(NewServerActivity.this).inflate(R.layout.pop_choice_pay_way, null);
        tvCancel = popView.findViewById(R.id.tvCancel);
        tvSubmit = popView.findViewById(R.id.tvSubmit);
        ivWeChat = popView.findViewById(R.id.ivWeChat);
        ivAlipay = popView.findViewById(R.id.ivAlipay);
        llAlipay = popView.findViewById(R.id.llAlipay);
        llWechat = popView.findViewById(R.id.llWechat);
        //llWechat选择微信 llAlipay选择支付宝
        tvCancel.setOnClickListener(view -> {
            //关闭pop
            popupWindow.dismiss();
        });
        // Submit reads `payWay` at tap time, so it uses whichever row was tapped last, or the
        // default if none was tapped.
        tvSubmit.setOnClickListener(view -> {
            //支付或充值
            pay(payWay);
        });
        // The two rows act as a pair of radio buttons. Each sets `payWay` and swaps the two icons
        // so that only one shows as selected.
        llAlipay.setOnClickListener(view -> {
            payWay = "1";
            ivAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
            ivWeChat.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
        });
        llWechat.setOnClickListener(view -> {
            payWay = "2";
            ivAlipay.setImageDrawable(getResources().getDrawable(R.mipmap.no_select_icon));
            ivWeChat.setImageDrawable(getResources().getDrawable(R.mipmap.select_icon));
        });
    }

    //支付
    private void pay(String payway) {
        // Both branches post the same form to the same endpoint. `moneyforpay` is the last amount
        // from `getPrice` and stays null until a price response arrives. A `payway` other than "1"
        // or "2" sends nothing.
        if (payway.equals("1")) {
            Map<String, Object> maps = new HashMap<>();

            maps.put("payment", payway);
            maps.put("moneyforpay", payPrice);
            maps.put("price", shouldPay);
            if (isQuan) {
                maps.put("is_discount", "1");
            } else {
                maps.put("is_discount", "0");
            }

            maps.put("access_token", token);
            maps.put("is_app", "1");
            maps.put("service_year", selectYear + "");
            // 日志中不输出 access_token
            Map<String, Object> logMaps = new HashMap<>(maps);
            logMaps.remove("access_token");
            Log.e("ZFB充值支付maps===", String.valueOf(logMaps));
            HttpClient.post(NewServerActivity.this, "https://app.example/job/index.php?s=/Pay2/createBalance_server", maps, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");

                            if (status.equals("OK")) {
                                final String result = json.getString("data");
                                Log.e("ZFBxxx", result);
                                // `payV2` blocks until the Alipay flow ends, so it runs on a new
                                // thread. Its result map reaches `mHandler` as a Message, so the
                                // toast and `finish` run on the thread that owns the handler.
                                Runnable payRunnable = () -> {
                                    PayTask alipay = new PayTask(NewServerActivity.this);
                                    Map<String, String> result1 = alipay.payV2(result, true);
                                    Log.i("msp", result1.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result1;
                                    mHandler.sendMessage(msg);
                                };
                                new Thread(payRunnable).start();
                            } else {
                                Toast.makeText(NewServerActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        } else if (payway.equals("2")) {
            Map<String, Object> maps = new HashMap<>();
            maps.put("payment", payway);
            maps.put("moneyforpay", payPrice);
            maps.put("price", shouldPay);
            if (isQuan) {
                maps.put("is_discount", "1");
            } else {
                maps.put("is_discount", "0");
            }
            maps.put("access_token", token);
            maps.put("is_app", "1");
            maps.put("service_year", selectYear + "");
            // 日志中不输出 access_token
            Map<String, Object> logMaps = new HashMap<>(maps);
            logMaps.remove("access_token");
            Log.e("WX充值支付maps===", String.valueOf(logMaps));
            HttpClient.post(NewServerActivity.this, "https://app.example/job/index.php?s=/Pay2/createBalance_server", maps, new HttpResponseHandler() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    if (!TextUtils.isEmpty(response)) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.getString("status");
                            if (status.equals("OK")) {
                                final String result = json.getString("data");
                                // For WeChat, "data" is itself JSON text carrying the fields that
                                // `PayReq` needs.
                                JSONObject json1 = new JSONObject(result);
                                Log.e("WXxxx", result);
                                final String appId = json1.getString("appid");//appid
                                final String noncestr = json1.getString("noncestr");
                                final String partnerid = json1.getString("partnerid");
                                final String prepayid = json1.getString("prepayid");
                                final String timestamp = json1.getString("timestamp");
                                final String sign = json1.getString("sign");

                                // The app id comes from the server response. It is registered with
                                // the WeChat API before the request is sent.
                                IWXAPI msgApi = WXAPIFactory.createWXAPI(NewServerActivity.this, appId, false);
                                msgApi.registerApp(appId);
                                if (msgApi != null) {
                                    PayReq req = new PayReq();
                                    req.appId = appId;
                                    try {
                                        req.partnerId = partnerid;
                                        req.prepayId = prepayid;
                                        req.nonceStr = noncestr;
                                        req.timeStamp = timestamp;
                                        // A fixed package value goes with the server-supplied
                                        // sign; only the other fields vary per order.
                                        req.packageValue = "Sign=WXPay";
                                        req.sign = sign;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        Log.e("PAY_GET", "异常：" + e.getMessage());
                                    }
                                    msgApi.sendReq(req);
                                    Log.e("发起微信支付申请", String.valueOf(req));
                                }

                            } else {
                                Toast.makeText(NewServerActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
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
     * Updates the two term icons and recalculates the amount with the current voucher flag. Values
     * other than 1 and 2 change nothing.
     */
    private void selectYear(int year, String price) {
        if (year == 1) {
            Glide.with(NewServerActivity.this).load(R.mipmap.select_icon).into(ivYear1);
            Glide.with(NewServerActivity.this).load(R.mipmap.no_select_icon).into(ivYear2);
            getPrice(price,isQuan);
        } else if (year == 2) {
            Glide.with(NewServerActivity.this).load(R.mipmap.no_select_icon).into(ivYear1);
            Glide.with(NewServerActivity.this).load(R.mipmap.select_icon).into(ivYear2);
            getPrice(price,isQuan);
        }
    }

    //支付宝的回调
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // `msg.obj` is the map returned by `payV2`; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(NewServerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(NewServerActivity.this, "操作取消", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(NewServerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
            }
        }
    };


    //计算花费
    private void getPrice(String money,boolean isQuan) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("access_token", token);
        maps.put("money", money);
        maps.put("is_app", "1");
        if (isQuan) {
            maps.put("is_discount", "1");
        } else {
            maps.put("is_discount", "0");
        }
        // 日志中不输出 access_token
        Map<String, Object> logMaps = new HashMap<>(maps);
        logMaps.remove("access_token");
        Log.e("计算价格maps===", String.valueOf(logMaps));
        HttpClient.post(NewServerActivity.this, "https://app.example/job/index.php?s=/Api/calculatePrice", maps, new HttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)) {
                    Log.e("计算价格===", response);
                    try {
                        String status = "";
                        JSONObject json = new JSONObject(response);

                        status = json.getString("status");
                        if (status.equals("OK")) {
                            String result = json.getString("data");
                            JSONObject jsonObject = new JSONObject(result);
                            payPrice = jsonObject.getString("moneyforpay");
                        } else {
                            Toast.makeText(NewServerActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
