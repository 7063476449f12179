/*
 * Supplies a two-page fragment pager. Position 0 gives a StoreInFrg and any other position gives a
 * StoreOutFrg. Both fragments are created once, with the adapter, and the same instances are
 * returned on every request. Page titles come from an array that the caller sets.
 */
package com.hikvision.ivms87a0.function.sign.workattendance;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hikvision.ivms87a0.function.sign.workattendance.storein.StoreInFrg;
import com.hikvision.ivms87a0.function.sign.workattendance.storeout.StoreOutFrg;

public class WorkAttendanceAdapter extends FragmentPagerAdapter {

    private String[] titles = null;
    StoreInFrg storeInFrg = new StoreInFrg();
    StoreOutFrg storeOutFrg = new StoreOutFrg();

    public WorkAttendanceAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragmentTitles(String[] titles){
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        if(position == 0){
            return storeInFrg;
        }else {
            return storeOutFrg;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // setFragmentTitles must already have been called with at least two entries, otherwise
        // this throws.
        return titles[position];
    }
}
