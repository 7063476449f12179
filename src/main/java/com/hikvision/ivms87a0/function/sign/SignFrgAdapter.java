/*
 * Supplies SignAct's two pager pages from fragment instances created together with the adapter, so
 * repeated getItem calls for an index return the same object.
 */
package com.hikvision.ivms87a0.function.sign;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.hikvision.ivms87a0.function.sign.footer.FooterFrg;
import com.hikvision.ivms87a0.function.sign.workattendance.WorkAttendanceFrg;

public class SignFrgAdapter extends FragmentPagerAdapter {
    private WorkAttendanceFrg workAttendanceFrg = new WorkAttendanceFrg();
    private FooterFrg footerFrg = new FooterFrg();

    public SignFrgAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int i) {
        // Index 0 maps to WorkAttendanceFrg and 1 to FooterFrg. Any other index falls back to
        // WorkAttendanceFrg, though getCount limits the pager to indexes 0 and 1.
        if (i == 0) {
            return workAttendanceFrg;
        } else if (i == 1) {
            return footerFrg;
        }
        return workAttendanceFrg;

    }

    @Override
    public int getCount() {
        return 2;
    }

    /**
     * Catches a NullPointerException thrown by the base finishUpdate and prints a message instead
     * of crashing. Other exceptions still propagate.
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
