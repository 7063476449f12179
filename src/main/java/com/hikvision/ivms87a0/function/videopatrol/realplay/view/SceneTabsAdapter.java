/*
 * Shows scene tabs in a RecyclerView, with an extra entry carrying only the ALL_SCENE name put
 * ahead of the caller's scenes. Each row shows its bean's scene name, and a tap passes that bean
 * to the OnClickItem listener, if one is set.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.SceneTabRes;

import java.util.ArrayList;
import java.util.List;

public class SceneTabsAdapter extends RecyclerView.Adapter<SceneTabsAdapter.SceneTabsVH> {
    private OnClickItem onClickItem;
    private Context mContext;
    private List<SceneTabRes.DataBean> dataList;
    private String ALL_SCENE = "全部";

    /**
     * Copies into a new list so the caller's list is never changed and position 0 is always the
     * ALL_SCENE entry. Example: 3 scenes in gives 4 tabs, with the real scenes at positions 1 to
     * 3.
     */
    public SceneTabsAdapter(@NonNull Context mContext, @NonNull List<SceneTabRes.DataBean> dataList) {
        this.mContext = mContext;
        List<SceneTabRes.DataBean> dataBeanList = new ArrayList<>();
        SceneTabRes.DataBean dataBean = new SceneTabRes.DataBean();
        dataBean.setSceneName(ALL_SCENE);
        dataBeanList.add(dataBean);
        for (SceneTabRes.DataBean bean : dataList) {
            dataBeanList.add(bean);
        }
        this.dataList = dataBeanList;
    }


    @Override
    public SceneTabsVH onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.scene_tab_item, parent, false);
        return new SceneTabsVH(view);
    }

    @Override
    public void onBindViewHolder(final SceneTabsVH holder, final int position) {
        if (dataList != null && dataList.size() > 0) {
            holder.scene_tv.setText(dataList.get(position).getSceneName());
            // A new listener is set on every bind, capturing the position passed to that bind.
            holder.scene_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setOnClickItem is called are ignored.
                    if (onClickItem != null) {
                        onClickItem.getItem(dataList.get(position));
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class SceneTabsVH extends RecyclerView.ViewHolder {
        @BindView(R.id.scene_tab_tv)
        TextView scene_tv;

        public SceneTabsVH(View itemView) {
            super(itemView);
            // Binding fills scene_tv through SceneTabsAdapter$SceneTabsVH$$ViewBinder.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnClickItem(OnClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    public interface OnClickItem {
        public void getItem(SceneTabRes.DataBean dataBean);
    }
}
