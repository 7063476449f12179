/*
 * Serves guide pages to a pager straight from a list given by the caller. A position is the list
 * index, and the page count is the list size.
 */
package com.hikvision.ivms87a0.function.guidepage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the guide, in list order.
 */
public class GuidePageAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so changes the caller makes to the list show up in getItem and getCount.
     */
    private ArrayList<Fragment> fragmentList;

    public GuidePageAdapter(FragmentManager fm, ArrayList<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside the list throw IndexOutOfBoundsException.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
