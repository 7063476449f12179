/*
 * Shows the same ParentItem data as an expandable list whose look depends on mode: groups are the
 * comment items, and children are each item's questions. update swaps the data and triggers a
 * redraw. It must come before the list asks for counts, since parentItem is read without a null
 * check. setMode only stores the value, so a change affects rows drawn afterwards; update or
 * another redraw after setMode refreshes the visible rows. The add and delete icons and the child
 * check icon are hidden on every row.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.kaopinitem;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;

public class KaopinItemExpandCotentAdapter extends BaseExpandableListAdapter {

    ParentItem parentItem;
    Context context;

    /**
     * 1 shows total and valid scores; any other value shows only the selected score.
     */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A Java int field defaults to 0, so unless setMode(1) is called the adapter uses the
     * selected-score layout.
     */
    int mode;

    public KaopinItemExpandCotentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // One group for each comment item of the current ParentItem.
        return parentItem.getCommentItems().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // A position past the end, a null item or a null question list yields zero children rather
        // than an exception.
        if (groupPosition < parentItem.getCommentItems().size()) {
            ChildItem childItem = parentItem.getCommentItems().get(groupPosition);
            if (childItem != null && childItem.getQuestions() != null)
                count = childItem.getQuestions().size();
        }
        return count;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentItem.getCommentItems().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // No bounds or null checks here; valid positions depend on the counts above.
        ChildItem childItem = parentItem.getCommentItems().get(groupPosition);
        return childItem.getQuestions().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder parentViewHolder;
        // Inflation and view lookup happen only for a fresh row; a recycled row reuses the holder
        // kept in its tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.kaopin_expan_list_parent_item, null);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }


        if (isExpanded) {
            parentViewHolder.image1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_32_putaway));
        } else {
            parentViewHolder.image1.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_grey_32_unfold));
        }

        // The colours are set on every call, so all three score texts share one colour in every
        // mode.
        parentViewHolder.xiegang.setTextColor(context.getResources().getColor(R.color.top3_2));
        parentViewHolder.allScore.setTextColor(context.getResources().getColor(R.color.top3_2));
        parentViewHolder.nowScore.setTextColor(context.getResources().getColor(R.color.top3_2));

        // Both branches set every visibility, so a row recycled across a mode change is reset.
        // Outside mode 1, allScore and xiegang become GONE and take no space.
        if (mode == 1)
        {
            parentViewHolder.xiegang.setVisibility(View.VISIBLE);
            parentViewHolder.allScore.setVisibility(View.VISIBLE);
            parentViewHolder.nowScore.setVisibility(View.VISIBLE);
        }
        else
        {
            parentViewHolder.xiegang.setVisibility(View.GONE);
            parentViewHolder.allScore.setVisibility(View.GONE);
            parentViewHolder.nowScore.setVisibility(View.VISIBLE);
        }

        // Hidden in every mode and on every call.
        parentViewHolder.add.setVisibility(View.GONE);
        parentViewHolder.delete.setVisibility(View.GONE);

        ChildItem childItem = (ChildItem) this.getGroup(groupPosition);
        if (childItem != null) {
            parentViewHolder.parentName.setText(childItem.getItemName());
            // The total is written in every mode, even though it is visible only in mode 1.
            parentViewHolder.allScore.setText(""+childItem.getItemScore());

            // In mode 1, an item with valid score 8 and item score 10 shows nowScore 8 and
            // allScore 10. In any other mode, a selected score of 0 shows as "0", unlike the other
            // adapter, which leaves a zero blank.
            if (mode==1)
            {
                parentViewHolder.nowScore.setText(""+childItem.getItemValidScore());
            }
            else
            {
                parentViewHolder.nowScore.setText("" + childItem.getSelectScore());
            }

        }

        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        ChildViewHolder viewHolder;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.kaopin_expan_list_child_item, null);
            viewHolder = new ChildViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        final ChildItem.QuestionsBean questionListBean = (ChildItem.QuestionsBean) this.getChild(groupPosition, childPosition);
        if (questionListBean != null) {
            viewHolder.score.setText("" + questionListBean.getQuestionScore());
            viewHolder.quest.setText(questionListBean.getQuestionName());
            // The check icon is chosen and then hidden at once, so in this adapter the check state
            // shows only through colours.
            viewHolder.image1.setImageResource(questionListBean.getIsCheck() ? R.drawable.ic_48_choose : R.drawable.ic_grey_48_notchoose);
            viewHolder.image1.setVisibility(View.GONE);
            // In mode 1, a checked question gets the highlight background and the check-text score
            // colour, while an unchecked one gets the not-checked text colour on white. In any
            // other mode, every question gets the highlight background whatever getIsCheck
            // returns.
            if (mode == 1) {
                if (questionListBean.getIsCheck()) {
                    viewHolder.quest.setTextColor(context.getResources().getColor(R.color.kaopin_item_text));
                    viewHolder.score.setTextColor(context.getResources().getColor(R.color.kaoping_item_isCheck_text));
                    viewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.kaoping_item_isCheck));
                } else {
                    viewHolder.quest.setTextColor(context.getResources().getColor(R.color.kaoping_item_notCheck_text));
                    viewHolder.score.setTextColor(context.getResources().getColor(R.color.kaoping_item_notCheck_text));
                    viewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
            } else {
                viewHolder.quest.setTextColor(context.getResources().getColor(R.color.kaopin_item_text));
                viewHolder.score.setTextColor(context.getResources().getColor(R.color.top3_2));
                viewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.kaoping_item_isCheck));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ParentViewHolder {
        @BindView(R.id.parentName)
        TextView parentName;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.nowScore)
        TextView nowScore;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.l1)
        LinearLayout l1;
        @BindView(R.id.allScore)
        TextView allScore;
        @BindView(R.id.xiegang)
        TextView xiegang;

        ParentViewHolder(View view) {
            // Binds the eight annotated fields when the holder is built, before it is stored as
            // the row's tag.
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {

        @BindView(R.id.quest)
        TextView quest;
        @BindView(R.id.score)
        TextView score;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.l1)
        LinearLayout l1;
        @BindView(R.id.rootView)
        RelativeLayout rootView;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void update(ParentItem parentItem) {
        // Replaces the data source as a whole and asks the list to rebuild its rows; mode is left
        // unchanged.
        this.parentItem = parentItem;
        notifyDataSetChanged();
    }
}
