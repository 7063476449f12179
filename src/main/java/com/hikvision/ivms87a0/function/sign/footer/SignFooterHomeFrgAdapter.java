/*
 * Supplies the pager's two fragments, which are created once in the constructor and returned for
 * positions 0 and 1. Any other position falls back to the first. A NullPointerException thrown by
 * the superclass's finishUpdate is caught and a message is printed instead.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class SignFooterHomeFrgAdapter extends FragmentPagerAdapter {
    private FooterFrg footerFrg;
    private TeamFooterFrg teamFooterFrg;

    public SignFooterHomeFrgAdapter(FragmentManager fm) {
        super(fm);
        footerFrg = new FooterFrg();
        teamFooterFrg = new TeamFooterFrg();
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return footerFrg;

        } else if (position == 1) {
            return teamFooterFrg;

        } else {
            // With getCount fixed at 2, the pager only asks for positions 0 and 1. Any other index
            // still gets footerFrg rather than null.
            return footerFrg;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public void finishUpdate(ViewGroup container)//父类在此处会报空指针异常
    {
        try {
            super.finishUpdate(container);// 这里抛出空指针异常
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }

    }
}
