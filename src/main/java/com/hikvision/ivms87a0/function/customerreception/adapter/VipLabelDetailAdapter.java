/*
 * Shows a list of label strings in a RecyclerView with an "add" cell at the end. The backing list
 * always ends with the entry "-1" once setDatas has run, and getItemViewType maps that last
 * position to type -1, so onCreateViewHolder inflates the plus layout there. Tapping the plus cell
 * opens a YesOrNoDialog. A confirmed label that is non-empty, at most 10 characters long and not
 * already present is then either passed to SubmitLabelLsn or appended locally. addDatas relies on
 * setDatas having added the trailing entry first.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.StringUtil;
import com.hikvision.ivms87a0.util.Toaster;
import com.hikvision.ivms87a0.widget.Dialog.YesOrNoDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * function:VIP标签管理适配器
 */

public class VipLabelDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the labels followed by "-1", which fills the plus cell's position. getDatas returns
     * this live list, trailing entry included.
     */
    private List<String> datas = new ArrayList<>();
    private Context mContext;
    private YesOrNoDialog addLabelDialog;
    /**
     * Optional. When it is null, a new label is added to this adapter directly.
     */
    SubmitLabelLsn submitLabelLsn;

    public VipLabelDetailAdapter(Context context) {
        this.mContext = context;
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Replaces the contents and appends the trailing entry, so ["A","B"] becomes ["A","B","-1"]
     * with three items. It does not notify the RecyclerView; the caller must do that.
     */
    public void setDatas(List<String> data) {
        datas.clear();
        datas.addAll(data);
        datas.add("-1");
    }

    /**
     * Drops the last element, taken to be "-1", and re-adds it after the new label: ["A","-1"]
     * plus "B" gives ["A","B","-1"]. On an empty list, remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void addDatas(String label_content) {
        datas.remove(datas.size() - 1);
        datas.add(label_content);
        datas.add("-1");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        // -1 is the type that getItemViewType gives the last position. Every other type is a row
        // index and gets the label layout.
        if (viewType == -1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.vip_label_plus_detail, parent, false);
            holder = new VipLabelPlusVH(view);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.vip_label_item_detail, parent, false);
            holder = new VipLabelVH(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VipLabelVH) {
            ((VipLabelVH) holder).vipLabelTv.setText(datas.get(position));
        } else if (holder instanceof VipLabelPlusVH) {
            ((VipLabelPlusVH) holder).labelPlusLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size counts "-1", so the limit trips at 8 real labels. For example, 8
                    // labels plus "-1" gives a size of 9 and shows the toast; 7 labels gives a
                    // size of 8 and opens the dialog.
                    if (datas.size() > 8) {
                        Toast.makeText(mContext, mContext.getString(R.string.most_8), Toast.LENGTH_SHORT).show();
                    } else {
                        // Kept in a field so that the positive-button callback can read the text
                        // typed into this dialog.
                        addLabelDialog = new YesOrNoDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.add_label))
                                .setMessage(mContext.getString(R.string.most_label_10))
                                .setNegativeButton(mContext.getString(R.string.resetpw_cancle), new YesOrNoDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick(View view) {

                                    }
                                }).setPositiveListener(mContext.getString(R.string.label_confirm), new YesOrNoDialog.OnButtonClickListener() {
                                    @Override
                                    public void onButtonClick(View view) {
                                        String newLabel = addLabelDialog.getLabel_content();
                                        // The checks run in this order: length first, then
                                        // duplicate, then emptiness. A 12-character label
                                        // therefore gets the length toast even if it is also a
                                        // duplicate.
                                        if (newLabel.length() > 10) {
                                            Toaster.showShort(mContext, mContext.getString(R.string.most_label_10));
                                        } else if(datas.contains(newLabel)) {
                                            Toaster.showShort(mContext, mContext.getString(R.string.no_more_repeat));
                                        }else if (StringUtil.isStrNotEmpty(newLabel)) {
                                            // With a listener set, the adapter does not add the
                                            // label itself. It passes the live list, including
                                            // "-1", and the new label, leaving the update to the
                                            // listener.
                                            if (null != submitLabelLsn && datas.size() > 0) {
                                                submitLabelLsn.submitLabel(datas, newLabel);
                                            } else {
                                                addDatas(newLabel);
                                                // A full refresh is used because the plus cell's
                                                // position shifts by one after addDatas.
                                                notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }).build();
                        addLabelDialog.show();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Given a list of size 3, positions 0 and 1 return types 0 and 1, and position 2 returns
        // -1. Each label row therefore has its own view type.
        if (datas.size() == 0) {
            position = -1;
        } else if (position == datas.size() - 1) {
            position = -1;
        }
        return position;
    }

    static class VipLabelVH extends RecyclerView.ViewHolder {
        @BindView(R.id.vip_label_tv)
        TextView vipLabelTv;

        public VipLabelVH(View itemView) {
            super(itemView);
            // Fills vipLabelTv from the item view via ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }

    static class VipLabelPlusVH extends RecyclerView.ViewHolder {
        @BindView(R.id.label_plus_ll)
        RelativeLayout labelPlusLl;

        public VipLabelPlusVH(View itemView) {
            super(itemView);
            // Fills labelPlusLl from the item view via ButterKnife.
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * 接口回调实现
     */
    public interface SubmitLabelLsn {
        /**
         * olddatas is the adapter's own list, still ending in "-1"; newLabel has already passed
         * the length, duplicate and emptiness checks.
         */
        void submitLabel(List<String> olddatas, String newLabel);
    }

    /**
     * 输入新标签接口
     *
     * @param lsn
     */
    public void setSubmitLabelLsn(SubmitLabelLsn lsn) {
        submitLabelLsn = lsn;
    }
}
