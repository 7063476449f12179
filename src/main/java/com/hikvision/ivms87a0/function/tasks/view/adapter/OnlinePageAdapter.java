/*
 * FragmentPagerAdapter over a caller-supplied list of OnlineHandleFrg pages that also gathers the
 * pictures from every page into one map or list.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.view.fragment.OnlineHandleFrg;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnlinePageAdapter <T extends OnlineHandleFrg> extends FragmentPagerAdapter {
    private List<T> fragments;

    public OnlinePageAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Gives the typed page at index, without the cast getItem would need.
     */
    public T getCurFg (int index){return this.fragments.get(index);}

    @Override
    public Fragment getItem(int index) {
        return fragments.get(index);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }


    /**
     * Merges pages in list order; a later page replaces an earlier one's entry under the same key,
     * and null or empty maps are skipped.
     */
    public Map<String, File> getModifiedPictures() {
        Map<String, File> fileMap = new HashMap<>();
        for (T fg : fragments) {
            Map<String, File> tempMap = fg.getModifiedPictures();
            if (tempMap != null && tempMap.size() > 0) {
                fileMap.putAll(tempMap);
            }
        }
        return fileMap;
    }

    public List<UnChangedPic> getUnchangedPictures() {
        List<UnChangedPic> unChangedPics = new ArrayList<>();
        for (T fg : fragments) {
            // Each page must return a non-null list, since addAll would throw on null.
            List<UnChangedPic> tempList = fg.getUnchangedPictures();
            unChangedPics.addAll(tempList);
        }
        return unChangedPics;
    }

}
