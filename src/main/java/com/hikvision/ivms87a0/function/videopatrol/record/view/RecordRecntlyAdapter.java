/*
 * Adapter for the horizontal recent-items strip: it holds its own copy of the list, binds a name,
 * a fixed image and an online marker per row, and reports row taps through IOnItemClickLsn with
 * the row position read back from the view's tag. Changes made through reset or addItem must be
 * followed by a notify call from the caller.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordRecently;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 最近的资源列表适配器
 */
public class RecordRecntlyAdapter extends RecyclerView.Adapter<RecordRecntlyAdapter.RecentViewHolder> {

    //布局加载
    private LayoutInflater inflater = null;
    //界面资源
    private List<ObjRecordRecently> datas = null;
    //子视图点击监听
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (lsn != null) {
                // The tag set in onBindViewHolder is an Integer, so toString and valueOf recover
                // the bound position, e.g. tag 3 gives onItemClick(v, 3); taps are dropped while
                // no listener is set.
                lsn.onItemClick(v, Integer.valueOf(v.getTag().toString()));
            }
        }
    };
    private IOnItemClickLsn lsn = null;

    public RecordRecntlyAdapter(Context context) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
    }

    //重置数据资源
    public void reset(List<ObjRecordRecently> datas) {
        // Copies into the adapter's own list instead of keeping the caller's, so later changes to
        // the argument do not affect it; a null argument throws.
        this.datas.clear();
        this.datas.addAll(datas);
    }

    //添加
    public void addItem(ObjRecordRecently obj) {
        this.datas.add(obj);
    }

    //获取
    public ObjRecordRecently getItem(int position) {
        return this.datas.get(position);

    }

    //是否包含
    public boolean isContains(String resourceSyscode) {
        // Linear scan by resource syscode that returns true on the first match and false for an
        // empty list.
        for (ObjRecordRecently obj : datas) {
            if (obj.getResourceSyscode().equals(resourceSyscode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return this.datas.size();
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        //记录当前位置，供点击时使用
        holder.itemView.setTag(position);
        holder.iv.setBackgroundResource(R.drawable.image3);
        // The state label is shown only when isOnline equals 1; any other value hides it.
        if (this.datas.get(position).getIsOnline() != 1) {
            holder.txtState.setVisibility(View.GONE);
        } else {
            holder.txtState.setVisibility(View.VISIBLE);
        }
        holder.txtName.setText(this.datas.get(position).getResourceName());
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.video_recently_item, parent, false);
        // The second parameter is the view type, not a position; this tag is overwritten by
        // onBindViewHolder before the row is shown.
        view.setTag(position);
        RecentViewHolder holder = new RecentViewHolder(view);
        view.setOnClickListener(this.onClickListener);
        return holder;
    }


    class RecentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv = null;
        TextView txtState = null;
        TextView txtName = null;

        public RecentViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.videoItem_iv1);
            txtName = (TextView) itemView.findViewById(R.id.videoItem_tvName);
            txtState = (TextView) itemView.findViewById(R.id.videoItem_tvState);
        }
    }

    //封装点击事件，用于区分列表
    interface IOnItemClickLsn {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickLsn(IOnItemClickLsn lsn) {
        this.lsn = lsn;
    }
}
