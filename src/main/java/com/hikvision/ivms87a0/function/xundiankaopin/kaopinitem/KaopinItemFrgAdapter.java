/*
 * Builds one page fragment and one tab title per group in the constructor, choosing the fragment
 * class and title format by type, and hands them to the ViewPager by position. getParentItems
 * later collects each page's group back, which is how the host fragment reads edited scores.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class KaopinItemFrgAdapter extends FragmentStatePagerAdapter {

    List<ItemFrg> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();

    public KaopinItemFrgAdapter(FragmentManager fm,  List<ParentItem> parentItems,int type,int isPlan) {
        super(fm);

        // Each page gets its group under "item" and that group's position in the full list under
        // "index". ListFrg posts this index back in update_all.
        for (ParentItem dataBean : parentItems) {

            Bundle bundle = new Bundle();
            bundle.putSerializable("item", dataBean);
            // indexOf gives the first equal element's position in parentItems. When type 1 skips
            // groups, that position can differ from the page's position in fragments.
            bundle.putInt("index", parentItems.indexOf(dataBean));
            if(type==0){
                // Every fragment gets a title, since getCount follows titles.
                if(dataBean.getSelectScore()==0){
                    titles.add(dataBean.getGroupName());
                }else {
                    titles.add(dataBean.getGroupName()+"("+dataBean.getSelectScore()+")");
                }
                ListFrg listFrg= new ListFrg();
                listFrg.setArguments(bundle);
                fragments.add( listFrg);
            }else if(type==1){
                // In plan mode (isPlan 1) every group is shown as valid/total, with 0 when no
                // valid score is set (a group scoring 20 reads name(0/20)). Otherwise groups with
                // a selected score of 0 are skipped, adding neither a title nor a page.
                if(isPlan==1){
                    if(dataBean.getGroupValidScore()==null){
                        titles.add(dataBean.getGroupName()+"(0/"+dataBean.getGroupScore()+")");
                    }else {
                        titles.add(dataBean.getGroupName()+"("+dataBean.getGroupValidScore()+"/"+dataBean.getGroupScore()+")");
                    }
                }else {
                    if(dataBean.getSelectScore()==0)
                        continue;
                    titles.add(dataBean.getGroupName()+"("+dataBean.getSelectScore()+")");
                }

                ListNoAddContentFrg listFrg= new ListNoAddContentFrg();
                // Only type 1 pages receive the mode, under "mode".
                bundle.putInt("mode",isPlan);
                listFrg.setArguments(bundle);
                fragments.add( listFrg);
            }else if(type==2){
                // A null valid score is concatenated as the text "null" here, since this branch
                // does no null check.
                titles.add(dataBean.getGroupName()+"("+dataBean.getGroupValidScore()+"/"+dataBean.getGroupScore()+")");

                ListNoAddDeleteFrg listFrg= new ListNoAddDeleteFrg();
                listFrg.setArguments(bundle);
                fragments.add(listFrg);
            }

        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return  titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        /** 会出现空指针导致闪退，捕捉一下 */
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            System.out.println("Catch the NullPointerException in FragmentPagerAdapter.finishUpdate");
        }
    }

    public List<ParentItem> getParentItems() {
        // Returns a new list on each call and skips pages that return null. ListFrg recomputes its
        // scores inside getParentItems, so every call also updates valid scores.
        List<ParentItem> parentItems = new ArrayList<ParentItem>();
        for (ItemFrg listFrg : fragments) {
            if(listFrg.getParentItems()!=null){
                parentItems.add(listFrg.getParentItems());
            }
        }
        return parentItems;
    }

}
