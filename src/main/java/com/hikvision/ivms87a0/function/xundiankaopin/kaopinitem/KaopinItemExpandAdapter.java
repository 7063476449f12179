/*
 * Feeds an expandable list from one ParentItem: each entry of its comment item list is a group,
 * and that entry's question list supplies the group's children. update stores the ParentItem and
 * tells the list to redraw. It must run before the list asks for counts, because every count and
 * lookup reads parentItem without a null check. Group and child rows reuse their views through
 * holders kept in the view tag, and each call rewrites the row's icons, text and colours so a
 * reused view shows only the current item.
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

public class KaopinItemExpandAdapter extends BaseExpandableListAdapter {

    ParentItem parentItem;
    Context context;

    public KaopinItemExpandAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // The group count equals the size of the comment item list, so an empty list shows no
        // groups.
        return parentItem.getCommentItems().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int count = 0;
        // Returns zero children for a position beyond the list, a null item or a null question
        // list. For example, a group whose questions are null reports 0 and expands to no rows.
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
        // Unlike getChildrenCount, this does no range or null checks. It relies on the list only
        // asking for positions below the counts returned above.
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
        // A new row is inflated only when no recycled view is offered. The holder is stored as the
        // tag so a reused row skips the view lookups.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.kaopin_expan_list_parent_item, null);
            parentViewHolder = new ParentViewHolder(convertView);
            convertView.setTag(parentViewHolder);
        } else {
            parentViewHolder = (ParentViewHolder) convertView.getTag();
        }


        // The arrow icon follows the expanded state on every call, because a recycled row may
        // carry the other icon.
        if (isExpanded) {
            parentViewHolder.image1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_grey_32_putaway));
        } else {
            parentViewHolder.image1.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.ic_grey_32_unfold));
        }


        ChildItem childItem = (ChildItem)this.getGroup(groupPosition);
        if (childItem != null) {
            parentViewHolder.parentName.setText(childItem.getItemName());
            // A selected score of zero is shown as empty text rather than "0"; a score of 5 is
            // shown as "5" through string concatenation.
            if (childItem.getSelectScore()==0)
            {
                parentViewHolder.nowScore.setText("");
            }
            else
            {
                parentViewHolder.nowScore.setText(""+childItem.getSelectScore());
            }
            parentViewHolder.nowScore.setTextColor(context.getResources().getColor(R.color.top3_2));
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
            viewHolder.score.setText(""+questionListBean.getQuestionScore());
            viewHolder.quest.setText(questionListBean.getQuestionName());
            // The check icon, score colour and row background all depend on getIsCheck. Both
            // branches set them, so a recycled row does not keep the look of a previously checked
            // question.
            viewHolder.image1.setImageResource(questionListBean.getIsCheck() ? R.drawable.ic_48_choose : R.drawable.ic_grey_48_notchoose);
            if (questionListBean.getIsCheck())
            {
                viewHolder.score.setTextColor(context.getResources().getColor(R.color.top3_2));
                viewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.kaoping_item_isCheck));
            }
            else
            {
                viewHolder.score.setTextColor(context.getResources().getColor(R.color.kaopin_item_text));
                viewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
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
        @BindView(R.id.allScore)
        TextView allScore;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.l1)
        LinearLayout l1;

        ParentViewHolder(View view) {
            // Fills the annotated fields from the row view right away, so the holder is ready
            // before it is stored as the tag.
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

    public void update(ParentItem parentItem)
    {
        // Replaces the whole data source rather than merging into it. notifyDataSetChanged then
        // makes the list ask for counts and views again.
        this.parentItem = parentItem;
        notifyDataSetChanged();
    }
}
