/*
 * Base activity for device list screens. It inflates one shared layout holding a toolbar, titles,
 * an add button and a ListView, and exposes those views to subclasses through protected fields.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

public class BaseDeviceListAct extends BaseAct {
    protected ImageView addDevice;
    protected TextView title;
    protected TextView small_title;
    protected ListView listView;
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using the fields, because the lookups below
        // only find the views once this layout is set.
        setContentView(R.layout.base_device_list);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.white_back_st));
        addDevice = (ImageView) findViewById(R.id.addDevice);
        title = (TextView) findViewById(R.id.title);
        small_title = (TextView) findViewById(R.id.small_title);
        listView = (ListView) findViewById(R.id.list);
    }
}
