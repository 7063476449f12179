package com.hikvision.ivms87a0.function.msgcenter.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of alarm pictures, one ImageFg each. The caller's list is kept by reference, so pictures
 * added to it later show after notifyDataSetChanged.
 */
public class MPageAdapter extends FragmentPagerAdapter {

    private ArrayList<ImageFg> fragments;

    public MPageAdapter(FragmentManager fm, ArrayList<ImageFg> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public ImageFg getCurFg(int pos) {
        return fragments.get(pos);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
