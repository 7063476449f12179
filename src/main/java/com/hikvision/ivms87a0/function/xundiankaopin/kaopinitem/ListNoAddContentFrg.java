/*
 * Shows one group of assessment items in an expandable list, with the group's name as its heading.
 * init binds the views and reads a serialized ParentItem and a mode from the arguments. It may
 * filter the item's children, then hands the item to the adapter. getParentItems returns that same
 * object, including any filtering.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hikvision.ivms87a0.R;

import java.util.ArrayList;
import java.util.List;

public class ListNoAddContentFrg extends ItemFrg {

    @BindView(R.id.expanListView)
    ExpandableListView expanListView;

    Unbinder unbinder;
    KaopinItemExpandCotentAdapter kaopinItemExpandCotentAdapter;
    ParentItem parentItem;
    @BindView(R.id.itemName)
    TextView itemName;

    /**
     * Mode from the "mode" argument, 0 when absent; it goes to the adapter and decides whether
     * children are filtered in init.
     */
    int isPlan;

    @Override
    public int setLayout() {
        return R.layout.list_frg;
    }

    @Override
    public void init(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        kaopinItemExpandCotentAdapter = new KaopinItemExpandCotentAdapter(mContext);
        expanListView.setGroupIndicator(null);
        Bundle bundle = getArguments();
        if (bundle != null) {
            parentItem = (ParentItem)bundle.getSerializable("item");
            isPlan = bundle.getInt("mode",0);
            kaopinItemExpandCotentAdapter.setMode(isPlan);
        }
        if (parentItem != null) {//只有一个group
            itemName.setText(parentItem.getGroupName());
            if (parentItem.getCommentItems() != null) {

                // In mode 0 only children whose selected score is below zero stay, and each of
                // them keeps only its checked questions; for example, children scored -1, 0 and 2
                // leave just the first.
                if(isPlan==0){
                    List<ChildItem> childlist = new ArrayList<>();
                    for(ChildItem child: parentItem.getCommentItems()){
                        if(child.getSelectScore()<0){
                            List<ChildItem.QuestionsBean> temp = new ArrayList<>();
                            for(ChildItem.QuestionsBean testch:child.getQuestions()){
                                if(testch.getIsCheck()){
                                    temp.add(testch);
                                }
                            }
                            child.setQuestions(temp);
                            childlist.add(child);
                        }
                        parentItem.setCommentItems(childlist);
                    }
                }
                // The adapter is filled and then attached, and notifyDataSetChanged makes the list
                // draw the current item.
                kaopinItemExpandCotentAdapter.update(parentItem);
                expanListView.setAdapter(kaopinItemExpandCotentAdapter);
                kaopinItemExpandCotentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public ParentItem getParentItems() {
        return parentItem;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the fields bound in init; the unbinder allows one call, so each unbind needs a
        // fresh bind first.
        unbinder.unbind();
    }




}
