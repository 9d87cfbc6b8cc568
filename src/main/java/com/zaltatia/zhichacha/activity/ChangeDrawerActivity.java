/*
 * Lets the user edit invoice mailing details (contact, landline, mobile, address), posts them to
 * the server and returns the edited values to the calling screen. onCreate reads the stored access
 * token and four intent extras, then puts the extras into the inputs. ButterKnife.bind fills the
 * view fields, so it has to run after setContentView and before any field is used. The confirm
 * click checks the required fields and builds the request map. On a successful reply it hands the
 * current input values back through setResult and closes.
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

//编辑发票邮寄信息
public class ChangeDrawerActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.etLianxiren)
    EditText etLianxiren;
    @BindView(R.id.etZuoji)
    EditText etZuoji;
    @BindView(R.id.etShouji)
    EditText etShouji;
    @BindView(R.id.etDizhi)
    EditText etDizhi;
    @BindView(R.id.tvMakeSure)
    TextView tvMakeSure;
    /**
     * These hold the values passed in by the caller and are used only to prefill the inputs. A
     * missing extra is null, which setText shows as an empty field. The token is sent with the
     * update request.
     */
    private String Lianxiren,Zuoji,Shouji,Dizhi,token;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_drawer);
        ButterKnife.bind(this);

        // The token is read once here, so a token changed while this screen is open is not picked
        // up.
        token = (String) SPUtils.get(ChangeDrawerActivity.this, "access_token", "access_token");
        Lianxiren =  getIntent().getStringExtra("Lianxiren");
        Zuoji =  getIntent().getStringExtra("Zuoji");
        Shouji =  getIntent().getStringExtra("Shouji");
        Dizhi =  getIntent().getStringExtra("Dizhi");

        etLianxiren.setText(Lianxiren);
        etZuoji.setText(Zuoji);
        etShouji.setText(Shouji);
        etDizhi.setText(Dizhi);
    }

    @OnClick({R.id.ivBack, R.id.tvMakeSure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvMakeSure:
                // The checks run in order and stop at the first empty field. With contact and
                // mobile both blank, only the contact prompt shows. The landline field is never
                // checked and may be sent empty. Input made only of spaces passes.
                if (etLianxiren.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
                } else if (etShouji.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入手机", Toast.LENGTH_SHORT).show();
                } else if (etDizhi.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入邮寄地址", Toast.LENGTH_SHORT).show();
                } else {
                    // pinfo1 to pinfo4 carry contact, landline, mobile and address in that order.
                    // is_app is sent as the string 1.
                    Map<String, Object> maps = new HashMap<>();
                    maps.put("access_token", token);
                    maps.put("pinfo1", etLianxiren.getText().toString());
                    maps.put("pinfo2", etZuoji.getText().toString());
                    maps.put("pinfo3", etShouji.getText().toString());
                    maps.put("pinfo4", etDizhi.getText().toString());
                    maps.put("is_app", "1");

                    // 日志中不输出 access_token
                    Map<String, Object> logMaps = new HashMap<>(maps);
                    // Removing the token from the copy keeps it out of the log, while maps, which
                    // is the map sent, still holds it.
                    logMaps.remove("access_token");
                    Log.e("编辑发票邮寄信息maps===",String.valueOf(logMaps));

                    final String url="https://api.example/job/index.php?s=/Api/editPInfo";
                    // This override acts only on a non-empty body. An empty reply leaves the
                    // screen open with no message.
                    HttpClient.post(ChangeDrawerActivity.this, url, maps, new HttpResponseHandler() {
                        @Override
                        public void onSuccess(String responseInfo) {
                            super.onSuccess(responseInfo);
                            if(!TextUtils.isEmpty(responseInfo)){
                                Log.e("编辑发票邮寄信息===",responseInfo);
                                try {
                                    JSONObject obj = new JSONObject(responseInfo);
                                    // Only status OK with data 1 closes the screen. Status OK with
                                    // any other data does nothing visible, and any other status
                                    // shows the server's msg. A body that is not JSON, or that
                                    // lacks these keys, throws; the catch below prints the error
                                    // and the user sees nothing.
                                    if(obj.getString("status").equals("OK")){
                                        String data = obj.getString("data");
                                        Log.e("编辑发票邮寄信息xxx",data);
                                        if(data.equals("1")){//成功
                                            // The result carries the four current input values
                                            // under the After keys with result code 1, so the
                                            // caller can show the new details without fetching
                                            // them again.
                                            Intent intent = new Intent();
                                            intent.putExtra("lxrAfter", etLianxiren.getText().toString());
                                            intent.putExtra("zjAfter", etZuoji.getText().toString());
                                            intent.putExtra("sjAfter", etShouji.getText().toString());
                                            intent.putExtra("dzAfter", etDizhi.getText().toString());
                                            setResult(1, intent);
                                            finish();
                                        }
                                    }else{
                                        Toast.makeText(ChangeDrawerActivity.this, obj.getString("msg"), Toast.LENGTH_SHORT).show();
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
