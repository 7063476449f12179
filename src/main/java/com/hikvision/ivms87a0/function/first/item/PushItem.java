/*
 * Shows a horizontally scrolling list inside a home-screen card. init sets up the RecyclerView
 * with a horizontal LinearLayoutManager and an adapter that starts with an empty list;
 * getDataError and destory do nothing here.
 */
package com.hikvision.ivms87a0.function.first.item;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.first.adapter.PushItemAdapter;

import java.util.ArrayList;

public class PushItem extends FirstItem {

    public PushItem(Context mContext) {
        super(mContext);
    }

    @Override
    int setLayout() {
        return R.layout.push_item_layout;
    }

    public PushItemAdapter pushItemAdapter;

    @Override
    void init(View v) {

        RecyclerView push_list = (RecyclerView) v.findViewById(R.id.push_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        // Horizontal orientation makes the list scroll sideways within the card.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        push_list.setLayoutManager(linearLayoutManager);

        // Public so other code can fill the adapter after init; before init it is null.
        pushItemAdapter = new PushItemAdapter(mContext, new ArrayList<>());
        push_list.setAdapter(pushItemAdapter);
    }

    void getDataError() {

    }

    public void destory() {

    }
}
