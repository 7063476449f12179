/*
 * RecyclerView adapter that shows NewPicsRes.Pic items as centre-cropped thumbnails from their
 * small-picture address, with a fallback drawable when loading fails. Each item view carries its
 * bound position as a tag, which the shared click listener parses and passes to the
 * IOnItemClickLsn set by the caller. reset and clear change the list without notifying, so callers
 * refresh the view themselves.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.tasks.bean.NewPicsRes;

import java.util.ArrayList;
import java.util.List;

public class OnlineAbarResultAdapter extends RecyclerView.Adapter<OnlineAbarResultAdapter.RecentViewHolder> {

    private LayoutInflater inflater = null;
    private List<NewPicsRes.Pic> pics=new ArrayList<>();
    private Context context=null;

    public OnlineAbarResultAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context=context;
    }

    /**
     * Returns a copy, so callers can change it without touching the adapter.
     */
    public ArrayList<NewPicsRes.Pic> getDatas(){
        return new ArrayList<>(pics);
    }

    /**
     * datas must not be null, since addAll would throw.
     */
    public void reset(List<NewPicsRes.Pic> datas) {
        pics.clear();
        pics.addAll(datas);
    }

    public void clear(){pics.clear();}

    public NewPicsRes.Pic getItem(int position){return pics.get(position);}

    class RecentViewHolder extends RecyclerView.ViewHolder {
        ImageView iv = null;

        public RecentViewHolder(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.offlineItem_iv1);
        }
    }

    @Override
    public int getItemCount() {
        return pics.size();
    }

    @Override
    public void onBindViewHolder(RecentViewHolder holder, int position) {
        NewPicsRes.Pic pic=pics.get(position);
        // Set on every bind; this tag, not the one set at creation, is what a click reports.
        holder.itemView.setTag(position);
        String url=pic.getUrlSmall();
        Glide.with(context).load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.load_fail_png)
                .into(holder.iv);

    }

    @Override
    public RecentViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.public_item_single_picture, parent, false);
        view.setTag(position);
        RecentViewHolder holder = new RecentViewHolder(view);
        view.setOnClickListener(onClickListener);
        return holder;
    }

    private View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(lsn!=null)lsn.onItemClick(v,Integer.valueOf(v.getTag().toString()));
        }
    };

    private IOnItemClickLsn lsn=null;
    public void setOnItemClickLsn(IOnItemClickLsn lsn){this.lsn=lsn;}
    interface  IOnItemClickLsn {
        void onItemClick(View v,int position);
    }

}
