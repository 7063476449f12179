/*
 * Feeds a two-level scoring list from one shared ParentItem. Each group is a comment item with a
 * name, a current valid score and a maximum score. Each child is a question under it, with its own
 * score and checked flag. update installs the ParentItem and redraws, and every count and lookup
 * reads from it afterwards, so update must run before the list asks for counts. Plus and minus
 * buttons on group rows change an item's valid score between zero and its maximum. Each click
 * recomputes the group total, posts the adapter's index on update_all and redraws.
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

import java.util.List;

import org.simple.eventbus.EventBus;

public class KaopinItemExpandNoAddDeleteAdapter extends BaseExpandableListAdapter {
    Context context;
    /**
     * Set only by update. Every count, group and child is read from its comment items.
     */
    ParentItem parentItem;
    /**
     * Sent as the payload of each update_all event that the plus and minus buttons post. It stays
     * 0 unless setIndex changes it.
     */
    int index = 0;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public KaopinItemExpandNoAddDeleteAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return parentItem.getCommentItems().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        int childCount = 0;
        // Returns 0 instead of failing when the position is past the end, or when the item or its
        // question list is null. For example, a group whose question list is null shows no
        // children.
        if (groupPosition < parentItem.getCommentItems().size()) {
            ChildItem childItem = parentItem.getCommentItems().get(groupPosition);
            if (childItem != null && childItem.getQuestions() != null) {
                childCount = childItem.getQuestions().size();
            }
        }
        return childCount;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentItem.getCommentItems().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Because getChildrenCount reports 0 for a null question list, the list only reaches this
        // for groups whose questions exist.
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        ParentViewHolder parentViewHolder;
        // Rows are recycled. A new row is inflated, and its holder stored in the tag, only when no
        // view is passed in; a reused row hands back its holder from the tag.
        if (convertView == null) {
            LayoutInflater listContainer = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = listContainer.inflate(R.layout.kaopin_expan_list_parent_item, null);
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

        // The listeners below are attached again on every bind and capture this group's item as a
        // final local. This way a recycled row's buttons act on the group the row shows now, not
        // on the one it showed before.
        final ChildItem childItem = (ChildItem) getGroup(groupPosition);
        parentViewHolder.xiegang.setVisibility(View.VISIBLE);
        parentViewHolder.add.setVisibility(View.VISIBLE);
        //点击加号
        {
            parentViewHolder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int sTemp = childItem.getItemValidScore();

                    // Adds one point but never goes above the item's maximum. With a maximum of 5,
                    // a valid score of 4 becomes 5, and a valid score of 5 stays 5.
                    if ((sTemp + 1) > childItem.getItemScore()) {
                        childItem.setItemValidScore(childItem.getItemScore());
                    } else {
                        childItem.setItemValidScore(childItem.getItemValidScore() + 1);
                    }
                    // The total is recomputed first, so the group total on ParentItem already
                    // includes this change when the event is posted and the rows redraw with their
                    // new icons.
                    getGroupValidScore();
                    EventBus.getDefault().post(index, "update_all");
                    notifyDataSetChanged();
                }

            });
        }
        parentViewHolder.delete.setVisibility(View.VISIBLE);
        //点击减号
        {

            parentViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int sTemp = childItem.getItemValidScore();

                    // Removes one point but never goes below zero. A valid score of 1 becomes 0,
                    // and a valid score of 0 stays 0.
                    if ((sTemp - 1) < 0) {
                        childItem.setItemValidScore(0);
                    } else {
                        childItem.setItemValidScore(childItem.getItemValidScore() - 1);
                    }
                    getGroupValidScore();
                    EventBus.getDefault().post(index, "update_all");
                    notifyDataSetChanged();
                }
            });
        }
        if (childItem != null) {
            parentViewHolder.parentName.setText(childItem.getItemName());
            parentViewHolder.allScore.setText("" + childItem.getItemScore());
            // The minus and plus icons below switch to their _h drawables exactly at 0 and at the
            // maximum, the same limits the click handlers clamp to.
            parentViewHolder.nowScore.setText("" + childItem.getItemValidScore());
            //如果成绩为0则将减号置灰
            if (childItem.getItemValidScore() == 0) {
                parentViewHolder.delete.setImageResource(R.drawable.btn_48_reduce_h);
            } else {
                parentViewHolder.delete.setImageResource(R.drawable.btn_48_reduce_n);
            }
            //如果成绩为总分则将加号置灰
            if (childItem.getItemValidScore() == childItem.getItemScore()) {
                parentViewHolder.add.setImageResource(R.drawable.btn_48_add_h);
            } else {
                parentViewHolder.add.setImageResource(R.drawable.btn_48_add_n);
            }
            parentViewHolder.nowScore.setTextColor(context.getResources().getColor(R.color.top3_2));
        }
        return convertView;
    }

    /**
     * Sums every item's valid score and stores the result on ParentItem as a string. For valid
     * scores 3, 5 and 0 it stores "8"; with a null comment list it stores "0".
     */
    private void getGroupValidScore() {
        int sTemp = 0;
        List<ChildItem> comments = parentItem.getCommentItems();
        if (comments != null) {
            for (ChildItem c : comments) {
                sTemp += c.getItemValidScore();
            }
        }
        parentItem.setGroupValidScore("" + sTemp);

    }

    @Override
    public View getChildView(int groupIndex, int childIndex, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        // Uses the same recycling as group rows, with the child layout and holder.
        if (convertView == null) {
            LayoutInflater listContainer = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = listContainer.inflate(R.layout.kaopin_expan_list_child_item, null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        ChildItem.QuestionsBean questionListBean = (ChildItem.QuestionsBean) getChild(groupIndex, childIndex);

        String score;
        // Both branches set the icon, score color and background. Checked questions get the choose
        // icon, the top3_2 color and the isCheck background. Unchecked ones get the notchoose
        // icon, the item text color and white. A recycled row therefore never keeps the previous
        // question's look.
        if (questionListBean != null) {
            score = "" + questionListBean.getQuestionScore();
            childViewHolder.score.setText(score);
            childViewHolder.quest.setText(questionListBean.getQuestionName());
            childViewHolder.image1.setImageResource(questionListBean.getIsCheck() ? R.drawable.ic_48_choose : R.drawable.ic_grey_48_notchoose);
            if (questionListBean.getIsCheck()) {
                childViewHolder.score.setTextColor(context.getResources().getColor(R.color.top3_2));
                childViewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.kaoping_item_isCheck));
            } else {
                childViewHolder.score.setTextColor(context.getResources().getColor(R.color.kaopin_item_text));
                childViewHolder.rootView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Replaces the data set by reference and redraws. Later button clicks change this same
     * ParentItem object in place.
     */
    public void update(ParentItem parentItem) {
        this.parentItem = parentItem;
        notifyDataSetChanged();
    }

    /**
     * Holds the child row's views, which ButterKnife fills from the row in the constructor.
     */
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

    /**
     * Holds the group row's views, filled by ButterKnife in the constructor. add and delete are
     * the plus and minus buttons, and image1 is the expand arrow.
     */
    static class ParentViewHolder {
        @BindView(R.id.parentName)
        TextView parentName;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.nowScore)
        TextView nowScore;
        @BindView(R.id.xiegang)
        TextView xiegang;
        @BindView(R.id.allScore)
        TextView allScore;
        @BindView(R.id.add)
        ImageView add;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.l1)
        LinearLayout l1;

        ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
