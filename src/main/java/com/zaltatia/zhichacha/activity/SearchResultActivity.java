/*
 * Shows a search result passed through the launching Intent. A boolean "status" extra, which is
 * true when absent, chooses the company panel, filled from "Name". When it is false, the person
 * panel is filled from "Name" and "IDCard". The back icon finishes the screen.
 */
package com.zaltatia.zhichacha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaltatia.zhichacha.R;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlHeader)
    RelativeLayout rlHeader;
    @BindView(R.id.tvCompantName)
    TextView tvCompantName;
    @BindView(R.id.cover)
    View cover;
    @BindView(R.id.tvPersonName)
    TextView tvPersonName;
    @BindView(R.id.tvPersonID)
    TextView tvPersonID;
    @BindView(R.id.svComp)
    ScrollView svComp;
    @BindView(R.id.svPer)
    ScrollView svPer;

    private boolean chooseStatus = true;
    private String name = "";
    private String IDCard = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);

        // The current value of chooseStatus, true, is the default when the launcher sends no
        // "status" extra.
        chooseStatus = getIntent().getBooleanExtra("status", chooseStatus);
        name = getIntent().getStringExtra("Name");
        if (!chooseStatus) {
            // IDCard keeps its empty default in company mode, since it is read only for a person
            // result.
            IDCard = getIntent().getStringExtra("IDCard");
        }
        initView();
    }


    @OnClick(R.id.ivBack)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
        }
    }

    private void initView() {
        // Exactly one of the two scroll views is visible, and only its text fields are filled.
        if (chooseStatus) {
            svComp.setVisibility(View.VISIBLE);
            svPer.setVisibility(View.GONE);
            tvCompantName.setText(name);
        } else {
            svComp.setVisibility(View.GONE);
            svPer.setVisibility(View.VISIBLE);
            tvPersonName.setText(name);
            tvPersonID.setText(IDCard);
        }

    }


}
