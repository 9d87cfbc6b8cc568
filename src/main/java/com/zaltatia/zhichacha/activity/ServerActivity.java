/*
 * Package-service screen: the buy button opens ServerOrderActivity on top of it and the back
 * button closes it, with ButterKnife binding done after setContentView so the views can be found.
 */
package com.zaltatia.zhichacha.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;

/**
 * 套餐服务
 */
public class ServerActivity extends BaseActivity {

    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvBuy)
    TextView tvBuy;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.ivBack, R.id.tvBuy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBuy:
                // This screen is not finished, so back from the order screen returns here.
                startActivity(new Intent(this, ServerOrderActivity.class));
                break;
            default:
                break;
        }
    }
}
