/*
 * Runs a service-purchase screen: the user picks one service item and a one-, two- or three-year
 * term, sees an amount computed by the server, and pays through Alipay's PayTask. onCreate reads
 * the stored token and uid, then starts two requests: getPriceList fills listInfo, the item
 * labels, the invoice fields and the discount text, and getInfo fills the contact fields. Each tap
 * on an item or term option updates selectSer or year and calls calculation, which copies the
 * chosen listInfo entry into the pay fields and asks the server for the amount, stored in
 * payMoney. Submitting posts those pay fields with the invoice and contact text to create an
 * order. The payment then runs on a worker thread, and its result comes back to mHandler on the
 * main thread. The pay fields stay null until calculation has run once, so an order submitted
 * before any tap carries null price, count, year and type.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.alipay.PayResult;
import com.zaltatia.zhichacha.info.ServerPriceInfo;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding all order state in instance fields, so it is lost with the activity; the views
 * are injected by ButterKnife in onCreate.
 */
public class ServerOrderActivity extends BaseActivity {

    /**
     * Back arrow; its click finishes the activity without any order.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * rlS1S and rlS2 to rlS9 are the nine rows whose visibility getPriceList sets from the size of
     * the server2 array.
     */
    @BindView(R.id.rlS1S)
    RelativeLayout rlS1S;
    /**
     * Selection marker for the first item; a tap on it sets selectSer to 1, and a tap on ivSerN
     * sets selectSer to N+1.
     */
    @BindView(R.id.ivSer)
    ImageView ivSer;
    /**
     * Receives each server1 title in turn, so when server1 has several entries only the last title
     * remains visible.
     */
    @BindView(R.id.tvS0)
    TextView tvS0;
    @BindView(R.id.ivSer1)
    ImageView ivSer1;
    /**
     * tvS1 to tvS11 receive the server2 titles by position: entry i goes to tvS(i+1), for i from 0
     * to 10.
     */
    @BindView(R.id.tvS1)
    TextView tvS1;
    @BindView(R.id.ivSer2)
    ImageView ivSer2;
    @BindView(R.id.rlS2)
    RelativeLayout rlS2;
    @BindView(R.id.ivSer3)
    ImageView ivSer3;
    @BindView(R.id.tvS2)
    TextView tvS2;
    @BindView(R.id.rlS3)
    RelativeLayout rlS3;
    @BindView(R.id.ivSer4)
    ImageView ivSer4;
    @BindView(R.id.tvS3)
    TextView tvS3;
    @BindView(R.id.rlS4)
    RelativeLayout rlS4;
    @BindView(R.id.ivSer5)
    ImageView ivSer5;
    @BindView(R.id.tvS4)
    TextView tvS4;
    @BindView(R.id.rlS5)
    RelativeLayout rlS5;
    @BindView(R.id.ivSer6)
    ImageView ivSer6;
    @BindView(R.id.tvS5)
    TextView tvS5;
    @BindView(R.id.rlS6)
    RelativeLayout rlS6;
    @BindView(R.id.ivSer7)
    ImageView ivSer7;
    @BindView(R.id.tvS6)
    TextView tvS6;
    @BindView(R.id.rlS7)
    RelativeLayout rlS7;
    @BindView(R.id.ivSer8)
    ImageView ivSer8;
    @BindView(R.id.tvS7)
    TextView tvS7;
    @BindView(R.id.rlS8)
    RelativeLayout rlS8;
    @BindView(R.id.ivSer9)
    ImageView ivSer9;
    @BindView(R.id.tvS8)
    TextView tvS8;
    @BindView(R.id.tvS9)
    TextView tvS9;
    @BindView(R.id.rlS9)
    RelativeLayout rlS9;
    @BindView(R.id.ivSer10)
    ImageView ivSer10;
    @BindView(R.id.tvS10)
    TextView tvS10;
    @BindView(R.id.tvS11)
    TextView tvS11;
    @BindView(R.id.ivSer11)
    ImageView ivSer11;
    /**
     * Term options: ivDisCount0, 1 and 2 set year to "1", "2" and "3".
     */
    @BindView(R.id.ivDisCount0)
    ImageView ivDisCount0;
    @BindView(R.id.ivDisCount1)
    ImageView ivDisCount1;
    @BindView(R.id.ivDisCount2)
    ImageView ivDisCount2;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    /**
     * Shows the discount entries from the price list, each followed by a blank line.
     */
    @BindView(R.id.tvHead)
    TextView tvHead;
    @BindView(R.id.tvChange1)
    TextView tvChange1;
    /**
     * tvLianxiren, tvZuoji, tvShouji and tvDizhi are written by getPriceList (from pinfolist), by
     * getInfo and by the contact editor's result; whichever write comes last wins, and getPayOrder
     * sends their current text as pinfo1 to pinfo4.
     */
    @BindView(R.id.tvLianxiren)
    TextView tvLianxiren;
    @BindView(R.id.tvZuoji)
    TextView tvZuoji;
    @BindView(R.id.tvShouji)
    TextView tvShouji;
    @BindView(R.id.tvDizhi)
    TextView tvDizhi;
    /**
     * Its label switches between "去填写" and "修改" depending on whether pinfolist was empty; a tap
     * opens the invoice editor.
     */
    @BindView(R.id.tvChange2)
    TextView tvChange2;
    /**
     * userName, kaihu, yinhangNumber, address, userTell and code hold tinfo1 to tinfo6 from the
     * price list, can be replaced by the invoice editor's result, and are sent back unchanged as
     * tinfo1 to tinfo6 when the order is created.
     */
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.kaihu)
    TextView kaihu;
    @BindView(R.id.yinhang_number)
    TextView yinhangNumber;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.user_tell)
    TextView userTell;
    @BindView(R.id.code)
    TextView code;
    /**
     * Starts hidden in onCreate; getPriceList shows it only when pinfolist is non-empty, and the
     * invoice editor's result always shows it.
     */
    @BindView(R.id.llInvoice)
    LinearLayout llInvoice;
    @BindView(R.id.ivDel)
    ImageView ivDel;
    @BindView(R.id.tvSecond1)
    TextView tvSecond1;
    /**
     * tvTotal and tvJisuan are written only by a successful amount response in calculation, so
     * they keep their layout text until the first item or term tap.
     */
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.tvJisuan)
    TextView tvJisuan;
    @BindView(R.id.tvTijiao)
    TextView tvTijiao;
    @BindView(R.id.rlFooter)
    RelativeLayout rlFooter;
    @BindView(R.id.viewFooter)
    View viewFooter;

    /**
     * One-based position in listInfo: calculation reads listInfo.get(selectSer - 1), so a value of
     * 1 picks the first loaded entry.
     */
    private int selectSer=1;//选中的服务
    /**
     * Kept as the string sent to the server, one of "1", "2" or "3"; it starts at "1" to match the
     * term marker that initView selects.
     */
    private String year="1";//选择的年份
    /**
     * token and id are read once in onCreate and reused by every request; id is the stored uid
     * that getInfo posts.
     */
    private String token,id;
    /**
     * payPrice, payCount and payYear are set at the start of calculation, while payMoney is set
     * only when the amount response reports OK, so payMoney can lag behind a selection whose
     * amount request failed.
     */
    private String payMoney,payPrice,payCount,payYear;//支付参数
    /**
     * payServerType is the type of the chosen listInfo entry; type is "1" when pinfolist was empty
     * and "2" otherwise, and is passed to the invoice editor.
     */
    private String payServerType,type;

    /**
     * Filled in response order: every server1 entry first, then every server2 entry. With exactly
     * one server1 entry, selectSer 1 maps to that entry and selectSer 2 to server2[0], which is
     * the title shown in tvS1.
     */
    ArrayList<ServerPriceInfo> listInfo=new ArrayList<>();//计算支付时项目的信息


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass must be set up before the layout is inflated and views are bound.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_order);

        // Binding must come before any view field is used; every field tagged BindView is null
        // until this call.
        ButterKnife.bind(this);
        // Both values are cast to String, so SPUtils.get must return a String for these keys or
        // the cast throws ClassCastException.
        token= (String) SPUtils.get(ServerOrderActivity.this,"access_token","access_token");
        id= (String) SPUtils.get(ServerOrderActivity.this,"uid","uid");

        llInvoice.setVisibility(View.GONE);//隐藏发票信息

        // getPriceList must succeed before any item or term tap, because calculation indexes
        // listInfo, which this request fills.
        getPriceList();//获取服务项目的数据
        getInfo();//获取公司联系信息，用于填充联系人部分
        // Runs after both requests are started; it only changes markers and does not touch the
        // fields those responses write.
        initView();//初始化页面状态
    }

    /**
     * Shows no item as selected even though selectSer starts at 1. The first term option is marked
     * to match year "1".
     */
    private void initView() {
        ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

        // The selected state uses a mipmap icon and the unselected state a drawable frame; every
        // selection handler below swaps between these two resources.
        ivDisCount0.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
        ivDisCount1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
        ivDisCount2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
    }

    /**
     * Makes one request whose response fills listInfo, the item titles and row visibility, the
     * invoice fields, the contact fields when present, type, and the discount text. A
     * JSONException at any step skips all later steps, while entries already added to listInfo
     * stay.
     */
    private void getPriceList() {//获取服务项目的数据
        // Clearing first keeps a repeated call from appending a second copy of every entry, which
        // would shift the indices calculation relies on.
        listInfo.clear();
        Map<String,Object> maps=new HashMap<>();
        maps.put("access_token",token);
        maps.put("is_app","1");
        // Logs only the key names, so the token value does not reach the log.
        Log.e("获取服务价格maps===",maps.keySet()+"");
        HttpClient.post(ServerOrderActivity.this, "https://service.example/job/index.php?s=/Api/getServer",maps, new HttpResponseHandler(){

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // An empty or null response is ignored with no message, leaving listInfo empty.
                if (!TextUtils.isEmpty(response)){
                    Log.e("获取服务价格===",response);
                    try{
                        JSONObject jsonObject=new JSONObject(response);
                        // getString throws JSONException when the key is missing, which jumps to
                        // the catch below. The status comparison is case-sensitive, so only "OK"
                        // counts as success.
                        String status=jsonObject.getString("status");
                        if (status.equals("OK")){
                            // getString returns a nested object as its JSON text, which is parsed
                            // again on the next line; the same pattern is used for the arrays and
                            // the two info objects.
                            String data=jsonObject.getString("data");
                            Log.e("获取服务价格data===",data);
                            JSONObject jsonObject1=new JSONObject(data);
                            String server1=jsonObject1.getString("server1");
                            String server2=jsonObject1.getString("server2");

                            String tinfoList=jsonObject1.getString("tinfolist");
                            String pinfoList=jsonObject1.getString("pinfolist");
                            String discountList=jsonObject1.getString("discountList");

                            // Each server1 entry becomes a ServerPriceInfo with id, title, price,
                            // count and server_type. A missing key in any entry throws and ends
                            // all parsing.
                            JSONArray server1Array=new JSONArray(server1);
                            for (int i=0;i<server1Array.length();i++){
                                JSONObject object=new JSONObject(String.valueOf(server1Array.get(i)));
                                String id1=object.getString("id");
                                String title1=object.getString("title");
                                String price1=object.getString("price");
                                String count1=object.getString("count");
                                String ctype1=object.getString("server_type");

                                Log.e("testJK",id1+"id");

                                ServerPriceInfo priceInfo1=new ServerPriceInfo(id1,title1,price1,count1,ctype1);
                                listInfo.add(priceInfo1);

                                // Overwritten on each pass, so with server1 holding two entries
                                // tvS0 ends up with the second title.
                                tvS0.setText(title1);

                                Log.e("获取服务价格1xxxx",title1);
                            }

                            // An empty server2 array skips the loop entirely, leaving every row's
                            // visibility and the tvS1 to tvS11 texts as they were.
                            JSONArray server2Array=new JSONArray(server2);
                            for (int i=0;i<server2Array.length();i++){

                                // The same visibility choice is recomputed on every pass because
                                // it depends only on the array length. For a length of 4, rlS1S to
                                // rlS4 become visible and rlS5 to rlS9 gone; lengths outside 1 to
                                // 9 change no row.
                                if (server2Array.length()==9){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.VISIBLE);
                                    rlS5.setVisibility(View.VISIBLE);
                                    rlS6.setVisibility(View.VISIBLE);
                                    rlS7.setVisibility(View.VISIBLE);
                                    rlS8.setVisibility(View.VISIBLE);
                                    rlS9.setVisibility(View.VISIBLE);
                                }else if (server2Array.length()==8){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.VISIBLE);
                                    rlS5.setVisibility(View.VISIBLE);
                                    rlS6.setVisibility(View.VISIBLE);
                                    rlS7.setVisibility(View.VISIBLE);
                                    rlS8.setVisibility(View.VISIBLE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==7){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.VISIBLE);
                                    rlS5.setVisibility(View.VISIBLE);
                                    rlS6.setVisibility(View.VISIBLE);
                                    rlS7.setVisibility(View.VISIBLE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==6){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.VISIBLE);
                                    rlS5.setVisibility(View.VISIBLE);
                                    rlS6.setVisibility(View.VISIBLE);
                                    rlS7.setVisibility(View.GONE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==5){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.VISIBLE);
                                    rlS5.setVisibility(View.VISIBLE);
                                    rlS6.setVisibility(View.GONE);
                                    rlS7.setVisibility(View.GONE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==4){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.VISIBLE);
                                    rlS5.setVisibility(View.GONE);
                                    rlS6.setVisibility(View.GONE);
                                    rlS7.setVisibility(View.GONE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==3){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.VISIBLE);
                                    rlS4.setVisibility(View.GONE);
                                    rlS5.setVisibility(View.GONE);
                                    rlS6.setVisibility(View.GONE);
                                    rlS7.setVisibility(View.GONE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==2){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.VISIBLE);
                                    rlS3.setVisibility(View.GONE);
                                    rlS4.setVisibility(View.GONE);
                                    rlS5.setVisibility(View.GONE);
                                    rlS6.setVisibility(View.GONE);
                                    rlS7.setVisibility(View.GONE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }else if (server2Array.length()==1){
                                    rlS1S.setVisibility(View.VISIBLE);
                                    rlS2.setVisibility(View.GONE);
                                    rlS3.setVisibility(View.GONE);
                                    rlS4.setVisibility(View.GONE);
                                    rlS5.setVisibility(View.GONE);
                                    rlS6.setVisibility(View.GONE);
                                    rlS7.setVisibility(View.GONE);
                                    rlS8.setVisibility(View.GONE);
                                    rlS9.setVisibility(View.GONE);
                                }

                                // Entries are parsed after the visibility step, so rows are
                                // already set even when this entry turns out to be missing a key.
                                JSONObject object=new JSONObject(String.valueOf(server2Array.get(i)));
                                String id2=object.getString("id");
                                String title2=object.getString("title");
                                String price2=object.getString("price");
                                String count2=object.getString("count");
                                String ctype2=object.getString("server_type");

                                ServerPriceInfo priceInfo2=new ServerPriceInfo(id2,title2,price2,count2,ctype2);
                                // Every server2 entry is added here, including those past index 10
                                // that get no label, so listInfo can hold more entries than there
                                // are markers.
                                listInfo.add(priceInfo2);

                                // Maps entry i to tvS(i+1): i = 0 goes to tvS1 and i = 10 goes to
                                // tvS11.
                                if (i==0){
                                    tvS1.setText(title2);
                                }else if (i==1){
                                    tvS2.setText(title2);
                                }else if (i==2){
                                    tvS3.setText(title2);
                                }else if (i==3){
                                    tvS4.setText(title2);
                                }else if (i==4){
                                    tvS5.setText(title2);
                                }else if (i==5){
                                    tvS6.setText(title2);
                                }else if (i==6){
                                    tvS7.setText(title2);
                                }else if (i==7){
                                    tvS8.setText(title2);
                                }else if (i==8){
                                    tvS9.setText(title2);
                                }else if (i==9){
                                    tvS10.setText(title2);
                                }else if (i==10){
                                    tvS11.setText(title2);
                                }

                                Log.e("获取服务价格2xxxx",title2);
                            }


                            // tinfolist must be an object with tinfo1 to tinfo6. They go in order
                            // to the six invoice text views, which getPayOrder later sends back
                            // under the same keys.
                            JSONObject tinfo=new JSONObject(tinfoList);
                            String info1=tinfo.getString("tinfo1");
                            String info2=tinfo.getString("tinfo2");
                            String info3=tinfo.getString("tinfo3");
                            String info4=tinfo.getString("tinfo4");
                            String info5=tinfo.getString("tinfo5");
                            String info6=tinfo.getString("tinfo6");

                            userName.setText(info1);
                            kaihu.setText(info2);
                            yinhangNumber.setText(info3);
                            address.setText(info4);
                            userTell.setText(info5);
                            code.setText(info6);

                            // Treated as absent when the text is empty or exactly "[]". Any other
                            // text is parsed as an object, so a non-empty array here raises
                            // JSONException and the discount text is never set.
                            if ((pinfoList.isEmpty())||(pinfoList.equals("[]"))){//没有的时候
                                llInvoice.setVisibility(View.GONE);
                                tvChange2.setText("去填写");
                                // Type "1" tells the invoice editor there is no stored record; "2"
                                // below means one exists.
                                type="1";
                            }else {
                                llInvoice.setVisibility(View.VISIBLE);
                                tvChange2.setText("修改");
                                type="2";
                                JSONObject pinfo=new JSONObject(pinfoList);
                                String pinfo1=pinfo.getString("pinfo1");
                                String pinfo2=pinfo.getString("pinfo2");
                                String pinfo3=pinfo.getString("pinfo3");
                                String pinfo4=pinfo.getString("pinfo4");


                                // These four writes compete with getInfo's writes to the same
                                // views; the response handled last decides what the user sees.
                                tvLianxiren.setText(pinfo1);
                                tvZuoji.setText(pinfo2);
                                tvShouji.setText(pinfo3);
                                tvDizhi.setText(pinfo4);
                            }

                            // Joins the entries with two newlines after each, so ["a","b"] gives
                            // "a\n\nb\n\n" in tvHead.
                            JSONArray discountArray=new JSONArray(discountList);
                            String head="";
                            for (int i=0;i<discountArray.length();i++){
                                String text=String.valueOf(discountArray.get(i));
                                Log.e("Header=zzz",text);

                                head=head+text+"\n\n";
                            }
                            tvHead.setText(head);

                        }else {
                            // A non-OK status shows the server's msg text; if msg is missing,
                            // getString throws and the catch below logs it instead.
                            Toast.makeText(ServerOrderActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                        }


                    }catch (JSONException e){
                        e.printStackTrace();
                    }finally {
                        // Logs listInfo whether parsing finished or failed, which shows how many
                        // entries were loaded before any exception.
                        Log.e("listinfo",listInfo+"");
                    }

                }
            }
        });
    }

    /**
     * Posts only the stored uid, with no access token, and copies four of the returned company
     * fields into the contact views.
     */
    private void getInfo() {//获取公司联系信息
        Map<String,Object> maps=new HashMap<>();
        maps.put("id",id);
        Log.e("获取公司信息maps===",maps+"");
        HttpClient.post(ServerOrderActivity.this, "https://service.example/job/index.php?s=/Api/getCompanyInfo",maps, new HttpResponseHandler(){

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                // As in the other handlers, an empty response is dropped with no message to the
                // user.
                if (!TextUtils.isEmpty(response)) {
                    Log.e("获取公司信息===", response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equals("OK")) {
                            String data = jsonObject.getString("data");

                            JSONObject object = new JSONObject(data);
                            Log.e("获取公司信息xxx", data);
                            // Every one of the ten keys is read with getString, so if any one is
                            // missing the four view updates below are skipped. The locals id and
                            // address hide the activity fields of the same name within this
                            // method.
                            String id = object.getString("id");
                            String name = object.getString("name");
                            String logo = object.getString("logo");
                            String scale = object.getString("scale");
                            String home = object.getString("home");
                            String address = object.getString("address");
                            String contact = object.getString("contact");
                            String tel = object.getString("tel");
                            String info = object.getString("info");
                            String licence = object.getString("licence");

                            // Mapping is contact to tvLianxiren, info to tvZuoji, tel to tvShouji
                            // and the address string (not the address TextView) to tvDizhi.
                            tvLianxiren.setText(contact);
                            tvZuoji.setText(info);
                            tvShouji.setText(tel);
                            tvDizhi.setText(address);
                        }else {
                            Toast.makeText(ServerOrderActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * One handler for the back arrow, twelve item markers, three term markers, the two edit links
     * and the submit button, chosen by view id.
     */
    @OnClick({R.id.ivBack, R.id.ivSer, R.id.ivSer1, R.id.ivSer2, R.id.ivSer3, R.id.ivSer4, R.id.ivSer5, R.id.ivSer6
    , R.id.ivSer7, R.id.ivSer8, R.id.ivSer9, R.id.ivSer10, R.id.ivSer11, R.id.ivDisCount0, R.id.ivDisCount1, R.id.ivDisCount2
    , R.id.tvChange1, R.id.tvChange2, R.id.tvTijiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                // Leaves without creating an order; any running request still calls back into this
                // finished activity.
                finish();
                break;
            case R.id.ivSer:
                //服务 1
                selectSer=1;
                // Each item case marks only its own view, resets the other eleven, and then
                // recalculates with the current year, so the chosen term is kept when the item
                // changes.
                ivSer.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                // calculation reads listInfo.get(selectSer - 1), so listInfo must already hold at
                // least selectSer entries; on an empty list, get throws IndexOutOfBoundsException.
                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer1:
                //服务 2
                selectSer=2;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                // Tapping the second marker prices listInfo[1], the first server2 entry when
                // server1 has one entry.
                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer2:
                //服务 3
                selectSer=3;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                // As above, this uses listInfo[2] with the current year.
                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer3:
                //服务 4
                selectSer=4;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer4:
                //服务 5
                selectSer=5;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer5:
                //服务 6
                selectSer=6;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer6:
                //服务 7
                selectSer=7;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer7:
                //服务 8
                selectSer=8;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer8:
                //服务 9
                selectSer=9;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer9:
                //服务 10
                selectSer=10;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer10:
                //服务 11
                selectSer=11;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivSer11.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivSer11:
                //服务 12
                selectSer=12;
                ivSer.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer3.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer4.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer5.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer6.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer7.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer8.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer9.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer10.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivSer11.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));

                // The twelfth marker needs listInfo to hold twelve entries, which with one server1
                // entry means eleven server2 entries.
                calculation(selectSer,year);//计算支付
                break;
            // The term cases change only year and the three term markers and leave selectSer
            // alone; tapping a term before any item therefore prices selectSer 1.
            case R.id.ivDisCount0:
                //一年
                year="1";
                ivDisCount0.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivDisCount1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivDisCount2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                // Example: with selectSer 3 and this tap, calculation posts listInfo[2]'s price
                // with year "1".
                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivDisCount1:
                //两年
                year="2";
                ivDisCount0.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivDisCount1.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));
                ivDisCount2.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));

                // Same as the one-year case, with year "2" sent to the amount request.
                calculation(selectSer,year);//计算支付
                break;
            case R.id.ivDisCount2:
                //三年
                year="3";
                ivDisCount0.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivDisCount1.setBackground(getResources().getDrawable(R.drawable.xuanze_kuang));
                ivDisCount2.setBackground(getResources().getDrawable(R.mipmap.xuanze_icon));

                // Same as the one-year case, with year "3".
                calculation(selectSer,year);//计算支付
                break;
            // Sends the current contact text to ChangeDrawerActivity so the editor starts from
            // what is shown.
            case R.id.tvChange1:
                //修改联系人部分
                Intent intent=new Intent(ServerOrderActivity.this, ChangeDrawerActivity.class);
                intent.putExtra("Lianxiren",tvLianxiren.getText().toString());
                intent.putExtra("Zuoji",tvZuoji.getText().toString());
                intent.putExtra("Shouji",tvShouji.getText().toString());
                intent.putExtra("Dizhi",tvDizhi.getText().toString());
                // Request code 2 is shared with the invoice editor; onActivityResult tells the two
                // apart by resultCode (1 for contact, 3 for invoice).
                startActivityForResult(intent,2);
                break;
            case R.id.tvChange2:
                //修改发票部分
                Intent intent2=new Intent(ServerOrderActivity.this, ChangeInvoiceInfoActivity.class);
                // type is null if the price list has not been parsed up to pinfolist yet.
                intent2.putExtra("type",type);
                intent2.putExtra("huming",userName.getText().toString());
                intent2.putExtra("kaihuhang",kaihu.getText().toString());
                intent2.putExtra("yinhang",yinhangNumber.getText().toString());
                intent2.putExtra("dizhi",address.getText().toString());
                intent2.putExtra("tel",userTell.getText().toString());
                intent2.putExtra("code",code.getText().toString());
                // A result code other than 1 or 3, including a plain back press, leaves both
                // sections unchanged.
                startActivityForResult(intent2,2);
                break;
            // Submitting sends whatever the pay fields hold now; it does not recompute the amount
            // first.
            case R.id.tvTijiao:
                //提交订单，生成支付订单信息
                getPayOrder();
                break;
        }
    }

    /**
     * Builds the order from the last calculation's fields and the current invoice and contact
     * text, then on an OK response passes the returned data string to Alipay.
     */
    private void getPayOrder() {
        Map<String,Object> map=new HashMap<>();
        map.put("access_token",token);
        // The payment method is fixed to "1"; there is no choice of method on this screen.
        map.put("payment","1");
        // payMoney comes from the last successful amount response, which may belong to an earlier
        // selection if a later amount request failed or has not returned.
        map.put("moneyforpay",payMoney);
        map.put("price",payPrice);
        map.put("son_count",payCount);
        map.put("year",payYear);

        // tinfo and pinfo values are read from the views at submit time, so edits returned by the
        // two editors are included.
        map.put("tinfo1",userName.getText().toString());
        map.put("tinfo2",kaihu.getText().toString());
        map.put("tinfo3",yinhangNumber.getText().toString());
        map.put("tinfo4",address.getText().toString());
        map.put("tinfo5",userTell.getText().toString());
        map.put("tinfo6",code.getText().toString());

        map.put("pinfo1",tvLianxiren.getText().toString());
        map.put("pinfo2",tvZuoji.getText().toString());
        map.put("pinfo3",tvShouji.getText().toString());
        map.put("pinfo4",tvDizhi.getText().toString());

        map.put("server_type",payServerType);
        map.put("is_app","1");

        // Only key names are logged, not the token or invoice values.
        Log.e("创建购买服务订单maps===",map.keySet()+"");
        HttpClient.post(ServerOrderActivity.this, "https://service.example/job/index.php?s=/Pay/createOrder_server",map, new HttpResponseHandler(){

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)){
                    Log.e("创建购买服务订单===",response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        String status=jsonObject.getString("status");
                        if (status.equals("OK")){
                            // The data field is passed to payV2 unchanged as the order string, so
                            // the server must return it already in the form the SDK expects.
                            String data=jsonObject.getString("data");
                            Log.e("创建购买服务订单xxx",data);

                            // The callback only starts the thread; the payment result arrives
                            // later through mHandler.
                            Runnable payRunnable =  new Runnable() {

                                @Override
                                public void run() {
                                    Log.e("zzzzzzzz=",data);

                                    // 构造PayTask 对象，调用支付接口，获取支付结果
                                    PayTask alipay = new PayTask(ServerOrderActivity.this);
                                    // payV2 blocks until the payment flow ends and returns its
                                    // result as a map, which is why this call runs on a new thread
                                    // rather than inside the response callback.
                                    Map<String,String> result = alipay.payV2(data,true);
                                    Log.i("msp", result.toString());

                                    // Toast and finish must run on the main thread, so the result
                                    // map is posted to mHandler instead of being handled in the
                                    // worker thread.
                                    Message msg2 = new Message();
                                    msg2.what = SDK_PAY_FLAG;
                                    msg2.obj = result;
                                    mHandler.sendMessage(msg2);
                                }
                            };
                            // 在新线程中发起支付
                            Thread payThread = new Thread(payRunnable);
                            // The thread is not kept or joined; if the activity is finished first,
                            // the result message still reaches mHandler.
                            payThread.start();

                        }else {
                            Toast.makeText(ServerOrderActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Message code that pairs the worker thread's send with the single case in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;//支付标志
    /**
     * Created during field initialization on the main thread, so the no-argument Handler uses the
     * main Looper and handleMessage runs there.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(ServerOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            Toast.makeText(ServerOrderActivity.this, "操作取消", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ServerOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
            }
        };
    };


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);

        // resultCode 1 means the contact editor returned four strings under lxrAfter, zjAfter,
        // sjAfter and dzAfter; each replaces one contact view.
        if ((requestCode==2)&&(resultCode==1)){//联系人信息修改后返回
            String lxrAfter=data.getStringExtra("lxrAfter");
            String zjAfter=data.getStringExtra("zjAfter");
            String sjAfter=data.getStringExtra("sjAfter");
            String dzAfter=data.getStringExtra("dzAfter");

            tvLianxiren.setText(lxrAfter);
            tvZuoji.setText(zjAfter);
            tvShouji.setText(sjAfter);
            tvDizhi.setText(dzAfter);
        }else if ((requestCode==2)&&(resultCode==3)){//发票信息修改后返回
            String name=data.getStringExtra("name");
            String kaihang=data.getStringExtra("kaihang");
            String yinhangka=data.getStringExtra("yinhangka");
            String address=data.getStringExtra("address");
            String tell=data.getStringExtra("tell");
            String code=data.getStringExtra("code");

            llInvoice.setVisibility(View.VISIBLE);
            userName.setText(name);
            kaihu.setText(kaihang);
            yinhangNumber.setText(yinhangka);
            // The local variables named address and code hide the TextView fields, so this. is
            // needed to reach the views.
            this.address.setText(address);
            userTell.setText(tell);
            this.code.setText(code);

            // The label changes to "修改", but type keeps the value set by getPriceList, so the next
            // editor launch still receives "1" if the price list had no pinfolist.
            tvChange2.setText("修改");
        }

    }

    /**
     * Stores the chosen entry's price, count and type and the year for getPayOrder, then posts
     * price and year to get the amount. The stores happen before the request, so they hold even if
     * the amount request fails.
     */
    private void calculation(int selectSer,String year) {
        // Example: selectSer 3 reads listInfo.get(2); if that entry's price is "100" and year is
        // "2", the request posts price "100" and year "2".
        String price=listInfo.get(selectSer-1).getPrice();
        String count=listInfo.get(selectSer-1).getCount();
        this.payPrice=price;
        this.payCount=count;
        this.payYear=year;
        this.payServerType=listInfo.get(selectSer-1).getType();

        // Only price and year go to the server; count and type are kept locally and sent later
        // with the order.
        Map<String,Object> maps=new HashMap<>();
        maps.put("access_token",token);
        maps.put("price",price);
        maps.put("year",year);
        maps.put("is_app","1");
        Log.e("获取支付金额maps===",maps.keySet()+"");
        HttpClient.post(ServerOrderActivity.this, "https://service.example/job/index.php?s=/Api/getMoneyforpay",maps, new HttpResponseHandler(){

            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                if (!TextUtils.isEmpty(response)){
                    Log.e("获取支付金额===",response);
                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        String status=jsonObject.getString("status");
                        // On OK, data must hold moneforpay (spelled this way in the response) and
                        // detail; otherwise getString throws and the old total stays.
                        if (status.equals("OK")){
                            String data=jsonObject.getString("data");
                            JSONObject object=new JSONObject(data);
                            String money=object.getString("moneforpay");
                            String jisuan=object.getString("detail");
                            Log.e("获取支付金额xxx",money+"\t"+jisuan);
                            // Example: a returned moneforpay of "180" shows "共180元", and the
                            // detail text goes unchanged into tvJisuan.
                            tvTotal.setText("共"+money+"元");
                            tvJisuan.setText(jisuan);
                            // Stored last, after both views are updated; this is the only place
                            // payMoney is assigned.
                            payMoney=money;
                        }else {
                            Toast.makeText(ServerOrderActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Resets selectSer to 1 after the superclass teardown; year and the pay fields keep their
     * values.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        selectSer=1;
    }
}
