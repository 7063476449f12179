/*
 * Shows one group of assessment items in an expandable list where tapping a question toggles it
 * and rescores the item. init binds the views, reads a serialized ParentItem and a position index
 * from the arguments, and attaches the adapter. The click listener changes that same ParentItem,
 * recomputes the group subtotal and posts the index under the "update_all" tag. The "clear_list"
 * handler resets the item's state, and getParentItems returns the edited object.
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

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class ListNoAddDeleteFrg  extends ItemFrg {

    @BindView(R.id.expanListView)
    ExpandableListView expanListView;

    Unbinder unbinder;
    KaopinItemExpandNoAddDeleteAdapter kaopinItemExpandNoAddDeleteAdapter;
    ParentItem parentItem;
    @BindView(R.id.itemName)
    TextView itemName;

    /**
     * Position from the "index" argument, 0 when absent; it goes to the adapter and is the payload
     * of each "update_all" post.
     */
    int index  = 0;

    @Override
    public int setLayout() {
        return R.layout.list_frg;
    }

    @Override
    public void init(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        kaopinItemExpandNoAddDeleteAdapter = new KaopinItemExpandNoAddDeleteAdapter(mContext);
        expanListView.setGroupIndicator(null);
        Bundle bundle = getArguments();
        if (bundle!=null){
            parentItem = (ParentItem)bundle.getSerializable("item");
            index  = bundle.getInt("index");
            kaopinItemExpandNoAddDeleteAdapter.setIndex(index);
        }
        if(parentItem!=null){//只有一个group
            itemName.setText(parentItem.getGroupName());
            if(parentItem.getCommentItems()!=null){

                kaopinItemExpandNoAddDeleteAdapter.update(parentItem);
                expanListView.setAdapter(kaopinItemExpandNoAddDeleteAdapter);
                kaopinItemExpandNoAddDeleteAdapter.notifyDataSetChanged();
            }
        }

        expanListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Each group position maps to one child item, so groupPosition picks the item and
                // childPosition picks one of its questions.
                ChildItem childItem = parentItem.getCommentItems().get(groupPosition);
                ChildItem.QuestionsBean questionListBean = parentItem.getCommentItems().get(groupPosition).getQuestions().get(childPosition);

                // toggle the question and adjust the item's valid score
                if(questionListBean.getIsCheck()){
                    questionListBean.setIsCheck(false);
                    childItem.setItemValidScore(childItem.getItemValidScore()-questionListBean.getQuestionScore());
                    // After unchecking, the valid score is capped at the item's full score; e.g. a
                    // valid score of 7 with a question score of -3 becomes 10, and a result of 12
                    // against an item score of 10 would be cut back to 10.
                    if(childItem.getItemValidScore()>childItem.getItemScore()){
                        childItem.setItemValidScore(childItem.getItemScore());
                    }
                }else{
                    questionListBean.setIsCheck(true);
                    childItem.setItemValidScore(childItem.getItemValidScore()+questionListBean.getQuestionScore());
                    // After checking, the valid score is floored at 0; e.g. a valid score of 2
                    // plus a question score of -5 gives -3, which is stored as 0.
                    if(childItem.getItemValidScore()<0){
                        childItem.setItemValidScore(0);
                    }
                }

                //小区小计
                getGroupValidScore();

                // The post comes after the subtotal is recomputed, so "update_all" subscribers
                // read the new group valid score.
                EventBus.getDefault().post(index,"update_all");

                kaopinItemExpandNoAddDeleteAdapter.notifyDataSetChanged();
                return true;
            }
        });


    }


    /**
     * Adds up every child's valid score and stores the total as a string in the group's valid
     * score; a null item list gives "0".
     */
    private void getGroupValidScore(){
        //小区小计
        int temp = 0;
        List<ChildItem> items = parentItem.getCommentItems();
        if (items != null) {
            for (ChildItem childItem : items) {
                temp += childItem.getItemValidScore();
            }
        }
        parentItem.setGroupValidScore(""+temp);
    }


    @Override
    public ParentItem getParentItems() {
        return parentItem;
    }


    /**
     * Runs for events tagged "clear_list": every child goes back to its full item score with all
     * questions unchecked, and the group valid score keeps its last computed value.
     */
    @Subscriber(tag = "clear_list")
    public void clearList(Object content){

        List<ChildItem> items = parentItem.getCommentItems();
        if(items!=null) {
            for (ChildItem childItem : items) {

                childItem.setItemValidScore(childItem.getItemScore());
                if (childItem.getQuestions() != null) {
                    for (ChildItem.QuestionsBean bean : childItem.getQuestions()) {
                        bean.setIsCheck(false);
                    }
                }
            }
            kaopinItemExpandNoAddDeleteAdapter.notifyDataSetChanged();
        }
    }

    @Subscriber(tag = "commit_list")
    public void commitList(Object object){
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



}
