/*
 * Shows activity_test and, through ButterKnife, routes the bound button's click to test().
 */
package com.zaltatia.zhichacha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;

public class TestActivity extends AppCompatActivity {

    @BindView(R.id.btn)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
    }

    /**
     * The switch acts only on R.id.btn; the default case covers any other view routed here.
     */
    @OnClick({R.id.btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                test();
                break;
            default:
                break;
        }
    }

    private void test() {
    }
}
