/*
 * Shows a list of local image file paths as RecyclerView cells and lets the caller edit that list.
 * Each bind loads the file at the stored path with Glide, and records the index in its holder.
 * Click and long-click listeners set on every cell read the holder back from the view tag and pass
 * that index to whichever listeners the caller has set. Only addItem and addItems notify the
 * RecyclerView. changeItem, deleteItem, remove, reset and clear change the list without notifying
 * it, so the caller must refresh the view afterwards.
 */
package com.hikvision.ivms87a0.function.xundiankaopin.offlinexun;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线巡店适配器
 */
class OffLineAdapter extends RecyclerView.Adapter<OffLineAdapter.RecentViewHolder>{

    private LayoutInflater inflater = null;
    private List<String> datas = null;
    private Context context = null;

    public OffLineAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<String>();
        this.context = context;
    }

    /**
     * Replaces the path at position in place, keeping the list size. A position at or past the end
     * is ignored, but a negative one reaches List.remove and throws.
     */
    public void changeItem(String newValue,int position){
        if(position<datas.size()){
            datas.remove(position);
            datas.add(position,newValue);
        }
    }

    /**
     * Out-of-range positions, negative or too large, are ignored here, unlike remove, which passes
     * any index straight to the list.
     */
    public void deleteItem(int position){
        if(position>=0&&position<datas.size()){
            datas.remove(position);
        }
    }

    /**
     * 获取图片
     * @return
     */
    public ArrayList<String> getDatas(){
        // Returns a copy, so callers can change the result without touching the adapter's list.
        return new ArrayList<String>(this.datas);
    }

    /**
     * 删除item
     * @param position
     */
    public void remove(int position){
        this.datas.remove(position);
    }

    public void reset(List<String> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void clear() {
        this.datas.clear();
    }

    public void addItem(String obj) {
        // The size is read before the add, so it is the new item's index: with 3 items the new
        // path lands at index 3 and only that slot is announced.
        final int positionStart = datas.size();
        datas.add(obj);
        notifyItemInserted(positionStart);
    }

    public void addItems(ArrayList<String> obj) {
        this.datas.addAll(obj);
        notifyDataSetChanged();
    }

    public String getItem(int position) {
        return datas.get(position);
    }

    /**
     * Scans the list in order and compares each path with equals, so the cost grows with the item
     * count.
     */
    public boolean isContains(String resourceSyscode) {
        for(String data:datas){
            if(data.equals(resourceSyscode)){
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        String path = datas.get(position);
        File filePath = new File(path);
        // Skipping the memory cache makes each bind decode the file again, so a file rewritten at
        // the same path shows its new content. Paths that fail to load show the load_fail_png
        // drawable.
        Glide.with(context)
                .load(filePath)
                .skipMemoryCache(true)
                .centerCrop()
                .error(R.drawable.load_fail_png)
                .into(holder.iv);
        // Stores the index at bind time for the click listeners to report.
        holder.position = position;
    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.public_item_single_picture, parent, false);
        view.setTag(position);
        RecentViewHolder holder = new RecentViewHolder(view);
        view.setOnClickListener(onClickListener);
        view.setOnLongClickListener(onLongClickListener);
        // This replaces the position tag set above; the listeners depend on the tag being the
        // holder.
        view.setTag(holder);
        return holder;
    }

    class RecentViewHolder extends RecyclerView.ViewHolder {

        ImageView iv = null;
        int position;

        public RecentViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.offlineItem_iv1);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (lsn != null) {
                RecentViewHolder holder = (RecentViewHolder) v.getTag();
                lsn.onItemClick(v, holder.position);
            }
        }
    };
    private View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (iOnItemLongClickLsn != null) {
                RecentViewHolder holder = (RecentViewHolder) v.getTag();
                iOnItemLongClickLsn.onItemLongClick(v, holder.position);
            }
            // Returning false leaves the long press unconsumed, so the view's normal click
            // handling can still run.
            return false;
        }
    };

    interface IOnItemClickLsn {
        void onItemClick(View v, int position);
    }

    private IOnItemClickLsn lsn = null;

    public void setOnItemClickLsn(IOnItemClickLsn l) {
        lsn = l;
    }

    interface IOnItemLongClickLsn {
        void onItemLongClick(View v, int position);
    }

    private IOnItemLongClickLsn iOnItemLongClickLsn = null;

    public void setIOnItemLongClickLsn(IOnItemLongClickLsn mIOnItemLongClickLsn) {
        this.iOnItemLongClickLsn = mIOnItemLongClickLsn;
    }
}
