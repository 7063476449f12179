/*
 * Serves the activity's fragment list to a ViewPager, one page per entry; update swaps in a new
 * list and tells the pager to refresh.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.hikvision.ivms87a0.base.BaseFragment;

import java.util.List;

public class PassengerFlowFrg2Adapter extends FragmentStatePagerAdapter {
    List<BaseFragment>  fraList;
    public PassengerFlowFrg2Adapter(FragmentManager fm) {
        super(fm);

    }

    public void update(List<BaseFragment> fraList){
        this.fraList=fraList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

      // Positions 0 to 2 map directly to list entries; any other position falls back to the first
      // fragment.
      return  position==0?fraList.get(0):(position==1?fraList.get(1):(position==2?fraList.get(2):fraList.get(0)));



    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged treat all pages as removed, so the pager
        // re-creates them from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // fraList stays null until update is called, so update must run before the pager asks for
        // the count.
        return fraList.size();
    }
}
