package com.hikvision.ivms87a0.function.msgcenter.view;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

/**
 * Full text of one system message, opened from the detail arrow of a message whose text was cut.
 * Extras: "title", "time" and "msg".
 */
public class SystemMsgDetailAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.system_msg_detail_act);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        ((TextView) findViewById(R.id.tvTitle)).setText(R.string.stringValue11);

        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.time)).setText(getIntent().getStringExtra("time"));
        ((TextView) findViewById(R.id.msg)).setText(getIntent().getStringExtra("msg"));
    }
}
