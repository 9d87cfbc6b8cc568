/*
 * Registration entry screen where the user picks company or personal registration and then taps
 * Next. The style field records the choice, the two rows switch it together with the matching
 * mark, and Next starts RegisterActivity for 0 or RegisterGerenActivity for 1.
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
 * 选择注册的账户：0企业还是1个人
 */
public class SelectRegisterActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.rlQiye)
    RelativeLayout rlQiye;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.rlGeren)
    RelativeLayout rlGeren;
    @BindView(R.id.tvNext)
    TextView tvNext;
    /**
     * 0 is company and 1 is personal; it starts at 1, so tapping Next without choosing opens
     * personal registration.
     */
    private int style = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_register);
        ButterKnife.bind(this);
    }



    @OnClick({R.id.ivBack, R.id.rlQiye, R.id.rlGeren, R.id.tvNext})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.rlQiye:
                style = 0;
                iv1.setVisibility(View.VISIBLE);
                // GONE rather than INVISIBLE, so the hidden mark takes up no layout space.
                iv2.setVisibility(View.GONE);
                break;
            case R.id.rlGeren:
                style = 1;
                iv1.setVisibility(View.GONE);
                iv2.setVisibility(View.VISIBLE);
                break;
            case R.id.tvNext:
                // This screen is not finished here, so back from the registration form returns to
                // it with the choice kept.
                if (style == 0) {
                    Intent intent0 = new Intent(this, RegisterActivity.class);
                    startActivity(intent0);
                } else if (style == 1) {
                    Intent intent1 = new Intent(this, RegisterGerenActivity.class);
                    startActivity(intent1);
                }
                break;
        }
    }
}
