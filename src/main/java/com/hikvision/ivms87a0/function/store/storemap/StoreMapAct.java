/*
 * Full-screen store map activity that places one map fragment in its container and passes the
 * "lat" and "lng" extras on to it as arguments.
 */
package com.hikvision.ivms87a0.function.store.storemap;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.base.BaseAct;

/**
 * 门店地图：全屏显示用户的门店，地图中心移到传入的 "lat"/"lng"
 */
public class StoreMapAct extends BaseAct {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_map_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setCustomToolbar(toolbar);
        TextView tvTitle = (TextView) findViewById(R.id.storeMap_tvTitle);
        tvTitle.setText(R.string.store_map_title);
        FrameLayout container = (FrameLayout) findViewById(R.id.storeMap_flContainer);
        // After a recreate the fragment manager restores the fragment on its own, so a second one
        // is added only on first start.
        if (savedInstanceState == null) {
            FragmentChildMap fragment = new FragmentChildMap();
            Bundle bundle = new Bundle();
            // A missing extra becomes 0.0, which is passed to the fragment as is.
            bundle.putDouble("lat", getIntent().getDoubleExtra("lat", 0.0));
            bundle.putDouble("lng", getIntent().getDoubleExtra("lng", 0.0));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }
}
