/*
 * Lets the user enter or edit invoicing details (account name, bank, card number, address, phone
 * and social credit code) and posts them to the server. onCreate reads the stored token. When the
 * intent's type extra is 2, it prefills the six inputs from intent extras; otherwise the inputs
 * start empty. The confirm click requires all six fields and builds the request. On a successful
 * reply it returns the entered values to the caller with result code 3 and closes.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.net.HttpClient;
import com.zaltatia.zhichacha.net.HttpResponseHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

//编辑开票信息
public class ChangeInvoiceInfoActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.etHuming)
    EditText etHuming;
    @BindView(R.id.etKaihuhang)
    EditText etKaihuhang;
    @BindView(R.id.etKahao)
    EditText etKahao;
    @BindView(R.id.etDizhi)
    EditText etDizhi;
    @BindView(R.id.etDianhua)
    EditText etDianhua;
    @BindView(R.id.tvMakeSure)
    TextView tvMakeSure;
    @BindView(R.id.etCode)
    EditText etCode;
    private String token;
    /**
     * Built only when the server confirms the update, then passed to setResult. It stays null
     * until then.
     */
    Intent resultIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_invoice_info);
        ButterKnife.bind(this);

        token = (String) SPUtils.get(ChangeInvoiceInfoActivity.this, "access_token", "access_token");

        // type 为 2 时用传入的已有信息填充
        if(getIntent().getStringExtra("type").equals("2")){

            // The incoming extra keys differ from the keys returned in onViewClicked. For example,
            // the card number comes in as yinhang and goes back as yinhangka, so callers must use
            // the right set on each side.
            String huming   = getIntent().getStringExtra("huming");
            String kaihuhang   = getIntent().getStringExtra("kaihuhang");
            String yinhang   = getIntent().getStringExtra("yinhang");
            String dizhi   = getIntent().getStringExtra("dizhi");
            String tel= getIntent().getStringExtra("tel");
            String code= getIntent().getStringExtra("code");

            etHuming.setText(huming);
            etKaihuhang.setText(kaihuhang);
            etKahao.setText(yinhang);
            etDizhi.setText(dizhi);
            etDianhua.setText(tel);
            etCode.setText(code);
        }

    }

    @OnClick({R.id.ivBack, R.id.tvMakeSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMakeSure:
                // All six fields are required. The first empty one, in top-to-bottom order, gets
                // the prompt and nothing is sent. For example, a blank bank and a blank phone show
                // only the bank prompt. Input made only of spaces passes.
                if(etHuming.getText().toString().equals("")){
                    Toast.makeText(this,"请输入户名",Toast.LENGTH_SHORT).show();
                } else if(etKaihuhang.getText().toString().equals("")){
                    Toast.makeText(this,"请输入开户行",Toast.LENGTH_SHORT).show();
                } else if(etKahao.getText().toString().equals("")){
                    Toast.makeText(this,"请输入银行卡号",Toast.LENGTH_SHORT).show();
                } else if(etDizhi.getText().toString().equals("")){
                    Toast.makeText(this,"请输入地址",Toast.LENGTH_SHORT).show();
                } else if(etDianhua.getText().toString().equals("")){
                    Toast.makeText(this,"请输入联系电话",Toast.LENGTH_SHORT).show();
                } else if(etCode.getText().toString().equals("")){
                    Toast.makeText(this,"请输入社会信用代码",Toast.LENGTH_SHORT).show();
                } else{
                    // tinfo1 to tinfo6 carry name, bank, card number, address, phone and code in
                    // that order. is_app is sent as the string 1.
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("access_token",token);
                    maps.put("tinfo1", etHuming.getText().toString());
                    maps.put("tinfo2", etKaihuhang.getText().toString());
                    maps.put("tinfo3", etKahao.getText().toString());
                    maps.put("tinfo4", etDizhi.getText().toString());
                    maps.put("tinfo5", etDianhua.getText().toString());
                    maps.put("tinfo6", etCode.getText().toString());
                    maps.put("is_app", "1");

                    // 日志中不输出 access_token
                    Map<String, Object> logMaps = new HashMap<>(maps);
                    // Removing the token from the copy keeps it out of the log, while the sent map
                    // still holds it.
                    logMaps.remove("access_token");
                    Log.e("编辑开票信息maps===",String.valueOf(logMaps));

                    final String url="https://api.example/job/index.php?s=/Api/editTInfo";
                    // This override acts only on a non-empty body. An empty reply leaves the
                    // screen open with no message.
                    HttpClient.post(ChangeInvoiceInfoActivity.this, url, maps, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String responseInfo) {
                            super.onSuccess(responseInfo);
                            if(!TextUtils.isEmpty(responseInfo)){
                                Log.e("编辑开票信息===",responseInfo);
                                try {
                                    JSONObject obj = new JSONObject(responseInfo);
                                    // Only status OK with data 1 returns and closes. Status OK
                                    // with other data does nothing visible, and any other status
                                    // shows the server's msg. A malformed body or missing keys
                                    // throw; the error is caught and printed, and the screen stays
                                    // open.
                                    if(obj.getString("status").equals("OK")){
                                        String data = obj.getString("data");
                                        Log.e("编辑开票信息xxx",data);
                                        if(data.equals("1")){//成功

                                            // Result code 3 differs from the mailing screen's code
                                            // 1, so a caller handling both screens can tell the
                                            // replies apart by code.
                                            resultIntent = new Intent();
                                            resultIntent.putExtra("name", etHuming.getText().toString());
                                            resultIntent.putExtra("kaihang", etKaihuhang.getText().toString());
                                            resultIntent.putExtra("yinhangka", etKahao.getText().toString());
                                            resultIntent.putExtra("address", etDizhi.getText().toString());
                                            resultIntent.putExtra("tell",  etDianhua.getText().toString());
                                            resultIntent.putExtra("code",  etCode.getText().toString());
                                            setResult(3, resultIntent);
                                            finish();

                                        }
                                    }else{
                                        Toast.makeText(ChangeInvoiceInfoActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });


                }



                break;
        }
    }
}
