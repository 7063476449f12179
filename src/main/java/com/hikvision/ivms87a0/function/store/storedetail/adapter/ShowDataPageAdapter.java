/*
 * Pager adapter that shows a fixed list of ready-made views, one per page. Each page's key object
 * is its view, so pages are added to the container when instantiated and removed when destroyed.
 */
package com.hikvision.ivms87a0.function.store.storedetail.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 门店详情数据卡片（客流、客群、考评）的分页适配器
 */
public class ShowDataPageAdapter extends PagerAdapter {
    private ArrayList<View> views;

    public ShowDataPageAdapter(ArrayList<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The view itself is returned as the page key by instantiateItem, so identity is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
