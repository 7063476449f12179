/*
 * Supplies the two tab pages, outdoor at position 0 and indoor at position 1, each a
 * StoreModeFragment given its mode number, with titles taken from string resources.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;

public class FrgAdapter extends FragmentPagerAdapter {
    private static final int[] titles = {R.string.storeMode_outdoor, R.string.storeMode_indoor};
    /**
     * Both fragments are built once and held for the adapter's lifetime, so getItem always returns
     * the same instances that FragmentMode casts and calls into.
     */
    private StoreModeFragment outDoorFrg = new StoreModeFragment();
    private StoreModeFragment intDoorFrg;


    public FrgAdapter(FragmentManager fm) {
        super(fm);
        outDoorFrg.setMode(0);
        intDoorFrg = new StoreModeFragment();
        intDoorFrg.setMode(1);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gets the indoor page.
        if (position == 0) return outDoorFrg; else return intDoorFrg;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return RoboApp.getInstance().getString(titles[position]);
    }

}
