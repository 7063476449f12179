/*
 * Supplies two chart fragments to a ViewPager. Both are created once in the constructor, and the
 * same instances are returned on every getItem call. finishUpdate swallows a NullPointerException
 * from the base class and prints a message instead.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class KeliuduibiFrgAdapter extends FragmentPagerAdapter {
    PaccengerChartStoreFrg paccengerChartStoreFrg;
    PaccengerChartTimeFrg paccengerChartTimeFrg;

    public KeliuduibiFrgAdapter(FragmentManager fm) {
        super(fm);
        this.paccengerChartStoreFrg = new PaccengerChartStoreFrg();
        this.paccengerChartTimeFrg = new PaccengerChartTimeFrg();
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 is the time fragment and 1 the store fragment. Any other index falls back to
        // the time fragment, though getCount limits positions to 0 and 1.
        if(position == 0) {
            return paccengerChartTimeFrg;
        } else if (position ==1){
            return paccengerChartStoreFrg;
        }

        return paccengerChartTimeFrg;
    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * viewpager刷新出现空指针异常的问题
     */
    @Override
    public void finishUpdate(ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }
}
