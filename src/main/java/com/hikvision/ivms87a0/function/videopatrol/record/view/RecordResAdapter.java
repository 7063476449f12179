/*
 * Backs the resource grid: keeps a private copy of the resource list and renders each item with a
 * fixed image, its name and a state label. Rows reuse recycled views, with a ViewHolder stored in
 * the view's tag so child lookups happen once per inflated view.
 */
package com.hikvision.ivms87a0.function.videopatrol.record.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.videopatrol.record.bean.ObjRecordResource;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:视频录像-tabs-资源列表适配器
 */
public class RecordResAdapter extends BaseAdapter {

    private ArrayList<ObjRecordResource> datas=null;
    private LayoutInflater inflater=null;

    public RecordResAdapter(Context context){
        this.datas=new ArrayList<>();
        this.inflater=LayoutInflater.from(context);
    }
    /**
     * Replaces the contents without notifying; the caller must call notifyDataSetChanged
     * afterwards, as resetRes does.
     */
    public void reset(List<ObjRecordResource> datas){
        this.datas.clear();
        this.datas.addAll(datas);
    }

    @Override
    public int getCount() {
        return this.datas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports ID 0, so item IDs cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjRecordResource obj=this.datas.get(position);
        ViewHolder holder=null;
        // A new view is inflated only when no recycled one is offered; recycled views already
        // carry their holder in the tag.
        if(convertView==null){
            convertView=this.inflater.inflate(R.layout.video_reslist_item,parent,false);
            holder=this.getHolder(convertView);
            convertView.setTag(holder);

        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        this.setHolder(holder,obj);
        return convertView;
    }
    private class ViewHolder{
        ImageView ivBg=null;
        TextView tvState=null;
        TextView tvName=null;
    }
    private ViewHolder getHolder(View view){
        ViewHolder holder=new ViewHolder();
        holder.ivBg=(ImageView) view.findViewById(R.id.recordItem_iv1);
        holder.tvState=(TextView)view.findViewById(R.id.recordItem_tvState);
        holder.tvName=(TextView)view.findViewById(R.id.recordItem_tvName);
        return holder;
    }

    private void setHolder(ViewHolder holder,ObjRecordResource obj){

        holder.ivBg.setImageResource(R.drawable.image1);

        // Here the state label is shown when isOnline is anything other than 1 and hidden for 1,
        // the reverse of the recent-items adapter.
        if(obj.getIsOnline()!=1){
            holder.tvState.setVisibility(View.VISIBLE);
        }else{
            holder.tvState.setVisibility(View.GONE);
        }
        holder.tvName.setText(obj.getResourceName());

    }
}
