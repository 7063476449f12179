/*
 * Keeps a text label showing the pager's current page as a one-based "current/total" counter. The
 * listener registered in the constructor rewrites the label whenever a page is selected.
 * updateIndex refreshes the label when the adapter changes without a page switch.
 */
package com.hikvision.ivms87a0.function.offline.view.widget;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.hikvision.ivms87a0.function.offline.view.MPageAdapter;

/**
 * Viewpager滑动图片列表
 */
public class CustomGalleryHandler {
    private GalleryViewpager galleryViewpager;
    private TextView textView;
    private MPageAdapter mPageAdapter;

    public CustomGalleryHandler(GalleryViewpager galleryViewpager, TextView textView, MPageAdapter mPageAdapter) {
        this.galleryViewpager = galleryViewpager;
        this.textView = textView;
        this.mPageAdapter = mPageAdapter;
        // The field initializer has already run here, so the listener is non-null. The label stays
        // unset until a page is selected or updateIndex is called.
        galleryViewpager.addOnPageChangeListener(onPageChangeListener);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            // Positions are zero-based, so page 0 of 5 reads "1/5".
            textView.setText((position + 1) + "/" + mPageAdapter.getCount());
        }


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }


        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void updateIndex() {
        // An empty adapter clears the label instead of showing "1/0".
        if (mPageAdapter.getCount() == 0) {
            this.textView.setText("");
        } else {
            this.textView.setText((galleryViewpager.getCurrentItem() + 1) + "/" + mPageAdapter.getCount());
        }
    }
}
