/*
 * Shows a home-screen card whose only behavior is opening FirstFrgConfigActivity when its L1 view
 * is tapped; it loads no data, so its refresh, error and teardown hooks do nothing.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.first.firstfrgconfig.FirstFrgConfigActivity;

public class ConfigItem extends FirstItem {
    ViewHolder viewHolder;

    public ConfigItem(Context context) {
        super(context);
    }

    @Override
    int setLayout() {
        return R.layout.first_config_item;
    }

    @Override
    void init(View inflate) {
        // Runs inside the FirstItem constructor, before this class's field initializers;
        // viewHolder declares no initializer, so the value set here survives.
        viewHolder = new ViewHolder(inflate);

        viewHolder.L1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, FirstFrgConfigActivity.class);
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public void asyRenderData() {

    }

    @Override
    void getDataError() {

    }

    @Override
    public void destory() {

    }

    /**
     * Holds the views of first_config_item; ButterKnife.bind fills L1 through the matching
     * ViewBinder class.
     */
    static class ViewHolder {
        @BindView(R.id.L1)
        LinearLayout L1;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
