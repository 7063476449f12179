/*
 * Shows VIP labels followed by one trailing add row, and collects a new label through a dialog.
 * After setDatas, the list ends in the marker "-1". getItemViewType maps that last position to
 * type -1, and onCreateViewHolder inflates the plus row for that type and a text row otherwise.
 * Tapping the plus row opens a YesOrNoDialog. Its confirm button checks the typed label, then
 * either hands it to SubmitLabelLsn or appends it locally through addDatas.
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

public class VipLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the labels with the "-1" marker as the last element, so getItemCount and every size
     * check count the plus row too.
     */
    private List<String> datas = new ArrayList<>();
    SubmitLabelLsn submitLabelLsn;
    /**
     * Kept in a field so the confirm handler can read the typed text from the dialog built on the
     * same click.
     */
    private YesOrNoDialog addLabelDialog;

    public VipLabelAdapter(Context context) {
        mContext = context;
    }

    public List<String> getDatas() {
        return datas;
    }

    /**
     * Does not refresh the view, so the caller must notify. The list is cleared before the copy,
     * so a null argument throws and leaves the list empty.
     */
    public void setDatas(List<String> str) {
        datas.clear();
        datas.addAll(str);
        datas.add("-1");
    }

    /**
     * Replaces the trailing marker with the new label and then re-adds the marker; for example,
     * ["a","b","-1"] becomes ["a","b","c","-1"] for "c". The list must not be empty, or removing
     * index -1 throws.
     */
    public void addDatas(String label_content) {
        datas.remove(datas.size() - 1);
        datas.add(label_content);
        datas.add("-1");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == -1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vip_label_plus, parent, false);
            holder = new VipLabelPlusVH(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.vip_label_item, parent, false);
            holder = new VipLabelVH(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof VipLabelVH) {
            ((VipLabelVH) holder).vipLabelTv.setText(datas.get(position));
        } else if (holder instanceof VipLabelPlusVH) {
            ((VipLabelPlusVH) holder).labelPlusLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The size includes the marker. Eight labels plus the marker give 9, which
                    // blocks the dialog, while 7 labels (size 8) still allow an eighth.
                    if (datas.size() > 8) {
                        Toast.makeText(mContext, mContext.getString(R.string.most_8), Toast.LENGTH_SHORT).show();
                    } else {
                        addLabelDialog = new YesOrNoDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.add_label))
                                .setMessage(mContext.getString(R.string.most_label_10))
                                .setNegativeButton(mContext.getString(R.string.resetpw_cancle),
                                        new YesOrNoDialog.OnButtonClickListener() {
                                            @Override
                                            public void onButtonClick(View view) {
                                            }
                                        })
                                .setPositiveListener(mContext.getString(R.string.label_confirm),
                                        new YesOrNoDialog.OnButtonClickListener() {
                                            @Override
                                            public void onButtonClick(View view) {
                                                String newLabel = addLabelDialog.getLabel_content();
                                                // The checks run in order: more than 10 characters,
                                                // then an exact duplicate (a typed "-1" matches the
                                                // marker), then StringUtil's non-empty test. A label
                                                // that fails any check is dropped.
                                                if (newLabel.length() > 10) {
                                                    Toaster.showShort(mContext, mContext.getString(R.string.most_label_10));
                                                } else if (datas.contains(newLabel)) {
                                                    Toaster.showShort(mContext, mContext.getString(R.string.no_more_repeat));
                                                } else if (StringUtil.isStrNotEmpty(newLabel)) {
                                                    // With a listener set, the local list stays
                                                    // unchanged, and the listener gets the live list,
                                                    // marker included, together with the new label.
                                                    if (submitLabelLsn != null && datas.size() > 0)
                                                        submitLabelLsn.submitLabel(datas, newLabel);
                                                    else {
                                                        addDatas(newLabel);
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
        // Label rows get their own position as view type, and the last row, which holds the
        // marker, gets -1.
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
            ButterKnife.bind(this, itemView);
        }

    }

    static class VipLabelPlusVH extends RecyclerView.ViewHolder {

        @BindView(R.id.label_plus_ll)
        RelativeLayout labelPlusLl;

        public VipLabelPlusVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Called with the current list, still ending in "-1", and the checked new label; applying the
     * label is left to the implementer.
     */
    public interface SubmitLabelLsn {
        void submitLabel(List<String> label, String newLabel);
    }

    public void setSubmitLabelLsn(SubmitLabelLsn submitLabelLsn) {
        this.submitLabelLsn = submitLabelLsn;
    }

}
