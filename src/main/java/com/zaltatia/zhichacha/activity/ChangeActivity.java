/*
 * Shows a confirm-or-cancel prompt. Back and cancel only close it. Confirm starts the login screen
 * with a "TAG" extra of "1", closes the screens registered as "mine" and "main", overwrites the
 * stored token, then closes itself.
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
import com.zaltatia.zhichacha.SPUtils;
import com.zaltatia.zhichacha.utils.ActivityManagerApplication;

/**
 * Asks before switching account; confirming signs out as the settings screen does and opens the
 * login screen.
 *
 * @Desc 切换账号
 */
public class ChangeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvConfirm)
    TextView tvConfirm;
    @BindView(R.id.tvCancel)
    TextView tvCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ivBack, R.id.tvConfirm, R.id.tvCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel://取消
                finish();
                break;
            case R.id.tvConfirm:
                //跳转登录界面
                Intent reLogin = new Intent(ChangeActivity.this, LoginActivity.class);
                // LoginActivity reads this extra; the value "1" marks arrival from this prompt.
                reLogin.putExtra("TAG", "1");
                startActivity(reLogin);
                //销毁Activity
                ActivityManagerApplication.destoryActivity("mine");
                ActivityManagerApplication.destoryActivity("main");
                // The value written equals the default that ChangeMineActivity and
                // ConfirmLoginActivity pass to SPUtils.get, so their later reads return the same
                // string as when no token was ever stored.
                SPUtils.put(ChangeActivity.this, "access_token", "access_token");
                finish();
                break;
        }
    }
}
