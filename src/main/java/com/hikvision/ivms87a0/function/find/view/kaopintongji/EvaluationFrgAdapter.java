/*
 * Supplies a three-page pager. The three fragment instances are created once with the adapter and
 * returned again on every getItem call. Each page has a fixed title from the titles array, whose
 * length also sets the page count.
 */
package com.hikvision.ivms87a0.function.find.view.kaopintongji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopindefennewfrg.KaopindefenNewFrg;
import com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingpaihangnewfrg.KaopingPaihangNewFrg;
import com.hikvision.ivms87a0.function.find.view.kaopintongji.kaopingxiangnewfrg.KaopingXiangNewFrg;

public class EvaluationFrgAdapter extends FragmentPagerAdapter {

    /**
     * The order must match getItem: indexes 0, 1 and 2 title the first, second and third fragment.
     */
    private static final String[] titles = {"考评得分", "计划项", "考评排行"};
    private KaopindefenNewFrg kaopindefenNewFrg = new KaopindefenNewFrg();
    private KaopingXiangNewFrg kaopingXiangNewFrg = new KaopingXiangNewFrg();
    private KaopingPaihangNewFrg kaopingpaihangFrg = new KaopingPaihangNewFrg();
    public EvaluationFrgAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // Positions other than 0, 1 and 2 fall back to the first fragment.
        return position == 0 ? kaopindefenNewFrg : position == 1 ? kaopingXiangNewFrg : position == 2 ? kaopingpaihangFrg : kaopindefenNewFrg;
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
            // A NullPointerException from the superclass is printed to standard output instead of
            // reaching the caller.
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside 0 to 2 throws ArrayIndexOutOfBoundsException here, unlike getItem.
        return titles[position];
    }


}
