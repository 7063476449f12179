/*
 * Shows one group's items as an expandable list whose children are questions. Tapping a question
 * toggles its check and adds or removes its score in the item's selected score. The item's valid
 * score and the group's selected score are then recomputed, and the page's index is posted as
 * update_all so the host retitles its tab. getParentItems recomputes valid scores for the host's
 * totals, and clear_list resets the group.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ListFrg extends ItemFrg {


    @BindView(R.id.itemName)
    TextView itemName;
    @BindView(R.id.expanListView)
    ExpandableListView expanListView;
    KaopinItemExpandAdapter kaopinItemExpandAdapter;
    Unbinder unbinder;
    ParentItem parentItem;
    /**
     * This is the position of this page's group in the host's full list; it is sent back with
     * update_all.
     */
    int index=0;

    @Override
    public int setLayout() {
        return R.layout.list_frg;
    }

    @Override
    public void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        kaopinItemExpandAdapter = new KaopinItemExpandAdapter(mContext);
        Bundle bundle= getArguments();
        log( "ListFrg>init");

        if(bundle!=null){
            parentItem= (ParentItem) bundle.getSerializable("item");
            index=bundle.getInt("index");
        }
        if(parentItem!=null){
            itemName.setText(parentItem.getGroupName());

            // The adapter is attached only when the group has items; otherwise the list stays
            // empty.
            if(parentItem.getCommentItems()!=null){
                kaopinItemExpandAdapter.update(parentItem);
                expanListView.setAdapter(kaopinItemExpandAdapter);
                kaopinItemExpandAdapter.notifyDataSetChanged();
            }
        }

        // Removes the list's default expand indicator.
        expanListView.setGroupIndicator(null);

        expanListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ClickAgent.onEvent(mContext, "random_inspect_issue_type");
                // Returning false lets the list expand or collapse the group as usual.
                return false;
            }
        });
        expanListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                ClickAgent.onEvent(mContext, "random_inspect_issue_item");
                // groupPosition selects the item and childPosition selects one of that item's
                // questions.
                ChildItem childItem=parentItem.getCommentItems().get(groupPosition);
                ChildItem.QuestionsBean questionListBean=parentItem.getCommentItems().get(groupPosition).getQuestions().get(childPosition);

                // Unchecking subtracts the question score and checking adds it. With item score
                // 10, checking a -2 question gives selected -2 and valid 8. The valid score is
                // floored at 0, so item 2 with selected -5 gives 0, not -3.
                if(questionListBean.getIsCheck()){
                    questionListBean.setIsCheck(false);
                    childItem.setSelectScore(childItem.getSelectScore()-questionListBean.getQuestionScore());

                }else {
                    questionListBean.setIsCheck(true);
                    childItem.setSelectScore(childItem.getSelectScore()+questionListBean.getQuestionScore());
                }
                if(childItem.getItemScore()+childItem.getSelectScore()<0){
                    childItem.setItemValidScore(0);
                }else {
                    childItem.setItemValidScore(childItem.getItemScore()+childItem.getSelectScore());
                }

                // Sums the items' selected scores into the group's selected score, which the host
                // shows in the tab title for type 0.
                getGroupValidScore();

                EventBus.getDefault().post(index,"update_all");

                kaopinItemExpandAdapter.notifyDataSetChanged();
                // Returning true marks the click as handled.
                return true;
            }
        });

    }

    private void getGroupValidScore(){
        int count=0;
        List<ChildItem>childItems=parentItem.getCommentItems();
        if(childItems!=null){
            for(ChildItem childItem:childItems){
                count=count+childItem.getSelectScore();
            }
        }
        parentItem.setSelectScore(count);
    }
    @Override
    public ParentItem getParentItems() {
        // Recomputes each item's valid score with the same floor at 0 and stores the sum as the
        // group's valid-score string, so items valued 8 and 0 give "8". With no items, the group
        // valid score is left unchanged.
        int count=0;
        List<ChildItem>childItems=parentItem.getCommentItems();
        if(childItems!=null){
            for(ChildItem childItem:childItems){
                if(childItem.getItemScore()+childItem.getSelectScore()<0){
                    childItem.setItemValidScore(0);
                }else {
                    childItem.setItemValidScore(childItem.getItemScore()+childItem.getSelectScore());
                }
                count=count+childItem.getItemValidScore();
            }
            parentItem.setGroupValidScore(count+"");
        }
        return parentItem;
    }

    @Subscriber(tag = "clear_list")
    public void clearList(Object o) {
        // Nulls the group valid score and zeroes its selected score, so getScore skips this group
        // until getParentItems recomputes it. Each item's valid score returns to its item score,
        // with selected score 0 and all questions unchecked. The list is redrawn only when items
        // exist.
        List<ChildItem>childItems=parentItem.getCommentItems();
        parentItem.setGroupValidScore(null);
        parentItem.setSelectScore(0);
        if(childItems!=null){
            for(ChildItem childItem:childItems){
                childItem.setItemValidScore(childItem.getItemScore());
                childItem.setSelectScore(0);
                if(childItem.getQuestions()!=null){
                    for(ChildItem.QuestionsBean questionListBean:childItem.getQuestions()){
                        questionListBean.setIsCheck(false);
                    }
                }

            }
            kaopinItemExpandAdapter.notifyDataSetChanged();
        }

    }

    @Subscriber(tag = "commit_list")
    public void commitList(Object o) {
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in init.
        unbinder.unbind();
    }

}
