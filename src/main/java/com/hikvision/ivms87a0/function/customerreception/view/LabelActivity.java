/*
 * Edits either a remark or a list of labels for a customer and returns the result to the caller
 * through setResult. The boolean "thief" extra chooses the mode. In remark mode the label list is
 * hidden and the EditText shows VIP_REMARK. Otherwise VIP_LABEL is split on commas and shown by
 * VipLabelAdapter in a wrapping flexbox layout. The right icon returns VIP_REMARK_CONTENT or
 * VIP_LABEL_ADD; the left icon closes without a result.
 */
package com.hikvision.ivms87a0.function.customerreception.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;
import com.hikvision.ivms87a0.function.customerreception.adapter.VipLabelAdapter;
import com.hikvision.ivms87a0.util.Toaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Title:label of vip
 * Description:you can change the label of vip.
 */
public class LabelActivity extends BaseAct {
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_center)
    TextView toolbarCenter;
    @BindView(R.id.label_list)
    RecyclerView labelList;
    @BindView(R.id.toolbar_right)
    ImageView toolbarRight;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.not_beyond)
    TextView not_beyond;
    @BindView(R.id.remark_tv)
    EditText remark_tv;


    private String vip_label;
    private String vip_remark;

    /**
     * Read once in initData; it chooses the mode there and again on confirm, and vipLabelAdapter
     * is only created when it is false.
     */
    private boolean isThief;

    /**
     * Holds the split labels that are handed to the adapter.
     */
    private List<String> vip_label_list = new ArrayList<>();
    VipLabelAdapter vipLabelAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        // initView uses bound fields, so it must follow ButterKnife.bind.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setCustomToolbar(mToolbar, 0);
        toolbarCenter.setText(R.string.show_vip_label);
    }

    private void initData() {
        Intent intent = getIntent();
        vip_label = intent.getStringExtra("VIP_LABEL");
        vip_remark = intent.getStringExtra("VIP_REMARK");
        // A missing extra defaults to false, which means label mode.
        isThief = intent.getBooleanExtra("thief", false);
        if (isThief) {
            labelList.setVisibility(View.GONE);
            remark_tv.setVisibility(View.VISIBLE);
            remark_tv.setText(vip_remark);
            not_beyond.setText(getString(R.string.no_more_than_128));
        } else {
            vip_label_list.clear();
            // A null or empty string leaves the list empty. split drops trailing empty parts but
            // keeps leading ones: "a,b," gives [a, b] and ",a" gives ["", a].
            if (!TextUtils.isEmpty(vip_label)) {
                String[] labels = vip_label.split(",");
                for (String label : labels) {
                    vip_label_list.add(label);
                }
            }
            vipLabelAdapter = new VipLabelAdapter(this);
            vipLabelAdapter.setDatas(vip_label_list);
            // ROW with WRAP lays labels left to right and starts a new line when one is full.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            labelList.setLayoutManager(flexboxLayoutManager);
            labelList.setAdapter(vipLabelAdapter);
        }

    }


    @OnClick({R.id.toolbar_left, R.id.toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_left:
                // setResult is not called, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.toolbar_right:
                if (isThief) {
                    // The length is measured after trimming, so 128 characters with extra spaces
                    // around them still pass. Longer text shows a toast and the screen stays open.
                    if(remark_tv.getText().toString().trim().length()>128){
                        Toaster.showShort(this, getString(R.string.no_more_than_128));
                        return;
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The same trimmed text that passed the length check is returned.
                    bundle.putString("VIP_REMARK_CONTENT", remark_tv.getText().toString().trim());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    List<String> vip_label = vipLabelAdapter.getDatas();
                    // the adapter's last item is not a label
                    vip_label.remove(vip_label.size() - 1);
                    // Joins the remaining labels with commas: [a, b, c] gives "a,b,c", and no
                    // labels give an empty string.
                    String[] labels = vip_label.toArray(new String[vip_label.size()]);
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < labels.length; i++) {
                        // The last label is appended without a trailing comma and ends the loop.
                        if (i == labels.length - 1) {
                            sb.append(labels[i]);
                            break;
                        }
                        sb.append(labels[i] + ",");
                    }
                    // The joined string replaces the labels in the caller, which reads it from
                    // this key.
                    bundle.putString("VIP_LABEL_ADD", sb.toString());
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

}
