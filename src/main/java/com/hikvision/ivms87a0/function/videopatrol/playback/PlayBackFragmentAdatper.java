/*
 * Supplies the two pages of the playback pager. Position 0 shows cloud recordings and every other
 * position shows device recordings; each page is a PlayBackListFragment whose pull-to-refresh
 * posts its own tag. The page count and the titles come from setTitles, so no page appears until
 * titles are set.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

/**
 * 回放页的两个列表：0 云存储录像，1 设备录像
 */
public class PlayBackFragmentAdatper extends FragmentPagerAdapter {

    private String[] titles = null;
    private PlayBackListFragment cloudFragment;
    private PlayBackListFragment localFragment;

    public PlayBackFragmentAdatper(FragmentManager fm) {
        super(fm);
        cloudFragment = PlayBackListFragment.newInstance("TAG_PLAY_BACK_REFRESH_CLOUD");
        localFragment = PlayBackListFragment.newInstance("TAG_PLAY_BACK_REFRESH_LOCAL");
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    /**
     * 设备录像列表
     */
    public PlayBackListFragment getLocalFragment() {
        return localFragment;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? cloudFragment : localFragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The FragmentManager may hand back restored fragments; keep the fields pointing at them.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            // After a state restore the FragmentManager may return fragments other than the ones
            // built in the constructor, so getLocalFragment then returns the one actually on
            // screen.
            cloudFragment = (PlayBackListFragment) item;
        } else {
            localFragment = (PlayBackListFragment) item;
        }
        return item;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Requires setTitles first; while titles are null, getCount returns 0, so the pager does
        // not ask for a title before then.
        return titles[position];
    }
}
