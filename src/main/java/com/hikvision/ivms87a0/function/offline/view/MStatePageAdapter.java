/*
 * State-saving pager adapter over a caller-built list of DoodelFg pages. getItem hands back the
 * stored instances rather than creating new ones, and getModifiedPictures collects edited pictures
 * keyed by picture id just as MPageAdapter does. getItemPosition makes every existing page count
 * as removed, so a data-set change rebuilds them all.
 */
package com.hikvision.ivms87a0.function.offline.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MStatePageAdapter extends FragmentStatePagerAdapter {

    /**
     * Reset from getCount on every getItemPosition call, so its decrement does not carry over
     * between calls.
     */
    private int mChildCount = 0;

    private ArrayList<DoodelFg> fragments = new ArrayList<DoodelFg>();

    public MStatePageAdapter(FragmentManager fm, ArrayList<DoodelFg> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public DoodelFg getCurFg(int pos) {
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

    public Map<String, File> getModifiedPictures() {
        Map<String, File> map = new HashMap<>();
        for (DoodelFg fg : fragments) {
            File modifiedPic = fg.getModifiedPicture();
            if (modifiedPic != null) {
                map.put(fg.getPictureID(), modifiedPic);
            }
        }
        return map;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // With three pages mChildCount becomes 3, then 2, and POSITION_NONE is returned; this
        // holds for every page while the list is non-empty, and only an empty list falls through
        // to the superclass.
        mChildCount = getCount();
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
