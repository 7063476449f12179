/*
 * Shows score items in a list, where title rows and child rows share one layout and child rows can
 * carry plus and minus buttons. A tap on a child changes its score by one, kept within 0 and its
 * total, and moves its parent's score by the same point. It also notifies an OnScoreChangeListener
 * and rewrites the shown text in place through the views kept in viewMap.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;

import java.util.ArrayList;
import java.util.List;

public class PlanDetailAdapter extends BaseAdapter {
    /**
     * Parents and children sit in this one flat list in addItem order, which is why a parent's
     * position is found with indexOf.
     */
    private ArrayList<AdapterItem> itemList = new ArrayList<>();
    /**
     * Holds the last view rendered for each position. A recycled view can stay filed under an
     * older position, which is why the parent update compares the button tag with the position.
     */
    private SparseArray<View> viewMap = new SparseArray<>();
    private Context context;

    /**
     * Read only in getView, so a change shows once the rows are drawn again.
     */
    private boolean showCal = false;

    private OnScoreChangeListener onScoreChangeListener;


    public PlanDetailAdapter(Context context) {
        this.context = context;
    }

    public void addItem(AdapterItem item) {
        itemList.add(item);
    }

    public void showCal(boolean show) {
        showCal = show;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        AdapterItem item = itemList.get(i);
        ViewHolder viewHolder;
        // A new view gets its holder and the shared click listener once; a recycled view reuses
        // both through its tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.plan_adapter_item, null);
            viewHolder = new ViewHolder();
            viewHolder.tvName = (TextView) view.findViewById(R.id.tvName);
            viewHolder.tvTotalScore = (TextView) view.findViewById(R.id.tvTotalScore);
            viewHolder.tvValidScore = (TextView) view.findViewById(R.id.tvValidScore);
            viewHolder.layoutView = view.findViewById(R.id.layout);
            viewHolder.ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
            viewHolder.ivAdd.setOnClickListener(onClickListener);
            viewHolder.ivMinus = (ImageView) view.findViewById(R.id.ivMinus);
            viewHolder.ivMinus.setOnClickListener(onClickListener);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Names longer than eight characters are cut to eight plus "...", so a ten-letter name
        // shows eight letters and an ellipsis.
        if (item.name.length() > 8) {
            viewHolder.tvName.setText(item.name.substring(0, 8) + "...");
        } else {
            viewHolder.tvName.setText(item.name);
        }
        viewHolder.tvTotalScore.setText(item.totalScore + "");
        viewHolder.tvValidScore.setText(item.validScore + "");

        if (item.isTitle) {
            viewHolder.layoutView.setBackgroundColor(ContextCompat.getColor(context, R.color.bgColor));
            viewHolder.tvName.setTextSize(16);
            viewHolder.tvName.setAlpha(0.6f);
        } else {
            viewHolder.layoutView.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
            viewHolder.tvName.setTextSize(12);
            viewHolder.tvName.setAlpha(1.0f);
        }
        // The buttons carry the row position for the shared listener. It is set again on every
        // bind because the view may have been recycled from another row.
        viewHolder.ivMinus.setTag(i);
        viewHolder.ivAdd.setTag(i);
        viewMap.put(i, view);
        if (showCal) {
            viewHolder.ivMinus.setVisibility(View.VISIBLE);
            viewHolder.ivAdd.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivMinus.setVisibility(View.GONE);
            viewHolder.ivAdd.setVisibility(View.GONE);
        }
        // Items without a parent never show the buttons, even with showCal on, so the click
        // handlers only reach items that have a parent.
        if (item.parent == null) {
            viewHolder.ivMinus.setVisibility(View.GONE);
            viewHolder.ivAdd.setVisibility(View.GONE);
        }
        return view;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.ivAdd) {
                int position = (int) view.getTag();
                performScoreAdd(position);
            } else if (view.getId() == R.id.ivMinus) {
                int position = (int) view.getTag();
                performScoreMinus(position);
            }

        }
    };

    private void performScoreAdd(int position) {
        AdapterItem item = itemList.get(position);
        // The score rises only while below the total: with total 5 and current 4, a tap gives 5
        // and the next tap does nothing. The listener is called before the change.
        if (item.validScore < item.totalScore) {
            if (onScoreChangeListener != null) {
                onScoreChangeListener.onScorePlus();
            }
            item.validScore++;

            View subItemView = viewMap.get(position);
            ViewHolder subVH = (ViewHolder) subItemView.getTag();
            subVH.tvValidScore.setText(item.validScore + "");

            // Each point a child gains is also added to its parent's score.
            AdapterItem parent = item.parent;
            parent.validScore++;

            // 父项的视图可能已被复用，仅当其仍显示父项时才刷新
            int fatherPosition = itemList.indexOf(parent);
            View fatherItemViewq = viewMap.get(fatherPosition);
            ViewHolder fatherVH = (ViewHolder) fatherItemViewq.getTag();
            int fatherViewPosition = (int) fatherVH.ivAdd.getTag();
            if (fatherPosition == fatherViewPosition) {
                fatherVH.tvValidScore.setText(parent.validScore + "");
            }
        }
    }

    private void performScoreMinus(int position) {
        AdapterItem item = itemList.get(position);
        // Scores never drop below zero; at 0 a minus tap changes nothing and does not notify the
        // listener.
        if (item.validScore > 0) {
            if (onScoreChangeListener != null) {
                onScoreChangeListener.onScoreMinus();
            }
            item.validScore--;
            View subItemView = viewMap.get(position);
            ViewHolder subVH = (ViewHolder) subItemView.getTag();
            subVH.tvValidScore.setText(item.validScore + "");

            AdapterItem parent = item.parent;
            parent.validScore--;

            int fatherPosition = itemList.indexOf(parent);
            View fatherItemViewq = viewMap.get(fatherPosition);
            ViewHolder fatherVH = (ViewHolder) fatherItemViewq.getTag();
            // The same reuse check as in performScoreAdd, reading the minus tag, which getView
            // sets to the same position as the plus tag.
            int fatherViewPosition = (int) fatherVH.ivMinus.getTag();
            if (fatherPosition == fatherViewPosition) {
                fatherVH.tvValidScore.setText(parent.validScore + "");
            }
        }
    }

    public void setOnScoreChangeListener(OnScoreChangeListener onScoreChangeListener) {
        this.onScoreChangeListener = onScoreChangeListener;
    }

    public static class ViewHolder {
        public TextView tvName;
        public TextView tvValidScore;
        public TextView tvTotalScore;
        public ImageView ivMinus;
        public ImageView ivAdd;
        public View layoutView;
    }

    /**
     * Data for one row. parent links a child to the item whose score moves with it, and isTitle
     * picks the title styling in getView.
     */
    public static class AdapterItem {
        public String sortNo;
        public String name;
        public String id;
        public int totalScore;
        public int validScore;
        public boolean isTitle;
        public AdapterItem parent;
        public List<AdapterItem> sons = new ArrayList<>();
    }


    /**
     * Called once per accepted tap, before the score changes; taps refused at zero or at the total
     * call nothing.
     */
    public interface OnScoreChangeListener {
        void onScorePlus();

        void onScoreMinus();
    }
}
