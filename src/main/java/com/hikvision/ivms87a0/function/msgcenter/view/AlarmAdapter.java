package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.msgcenter.bean.AlarmResponse;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjAlarm;
import com.hikvision.ivms87a0.util.Long2DateUtil;

import java.util.ArrayList;

/**
 * Alarm list adapter. isRead == 2 means read; any other value shows the unread marker.
 */
public class AlarmAdapter extends BaseAdapter {
    private ArrayList<ObjAlarm> datas = null;
    private LayoutInflater inflater = null;
    private Context context;

    public AlarmAdapter(Context context) {
        this.datas = new ArrayList<ObjAlarm>();
        this.inflater = LayoutInflater.from(context);
        this.context = context;

    }

    /**
     * Only local items change. The caller must call notifyDataSetChanged to redraw.
     */
    public void allRead() {
        for (ObjAlarm alarm : datas) {
            alarm.setIsRead(2);
        }
    }

    /**
     * position must be a valid index into the current list.
     */
    public void isRead(int position) {
        datas.get(position).setIsRead(2);
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list do not
     * alter it.
     */
    public void reset(ArrayList<ObjAlarm> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void add(ArrayList<ObjAlarm> datas) {
        this.datas.addAll(datas);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row has id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ObjAlarm objMsgList = datas.get(position);

        // Rows are recycled: a new view is inflated only when none is offered, and its holder is
        // kept as the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.msgcenter_alarm_item,
                    parent, false);
            holder = getHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolderView(holder, objMsgList);
        return convertView;
    }

    private void setHolderView(ViewHolder holder, ObjAlarm objAlarm) {

        if (objAlarm.getIsRead() == 2) {
            holder.txtIsRead.setVisibility(View.GONE);
        } else {
            holder.txtIsRead.setVisibility(View.VISIBLE);
        }
        String strDate = Long2DateUtil.getDateStr4New(objAlarm.getCreateTime());

        holder.txtDate.setText(strDate);
        holder.txtTitle.setText(objAlarm.getAlarmType());
        String msg = context.getString(R.string.msg_come_from) + objAlarm.getResourceName();
        holder.txtMsg.setText(msg);

        // With no pictures the URL stays empty. The Glide load still runs, so each bind issues a
        // new request into the recycled ImageView.
        String url = "";
        if (objAlarm.getPicList().size() > 0) {
            // Only the first picture's small URL is shown.
            url = ((AlarmResponse.Pic) objAlarm.getPicList().get(0)).getUrlSmall();
        }
        // The count appears only for two or more pictures. For 3 it reads text_gong + "3" +
        // text_zhang.
        if (objAlarm.getPicList().size() > 1) {
            holder.txtPicCount.setVisibility(View.VISIBLE);

            holder.txtPicCount.setText(context.getString(R.string.text_gong) + objAlarm.getPicList().size()+context.getString(R.string.text_zhang));
        }else{
            holder.txtPicCount.setVisibility(View.GONE);
        }

        Glide.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iv);
    }

    private ViewHolder getHolderView(View view) {
        ViewHolder holder = new ViewHolder();
        holder.iv = (ImageView) view.findViewById(R.id.imageView);
        holder.txtTitle = (TextView) view.findViewById(R.id.tvTitle);
        holder.txtIsRead = (TextView) view.findViewById(R.id.tvIsRead);
        holder.txtMsg = (TextView) view.findViewById(R.id.tvMsg);
        holder.txtDate = (TextView) view.findViewById(R.id.tvDate);
        holder.txtPicCount = (TextView) view.findViewById(R.id.picCount);
        return holder;
    }

    private class ViewHolder {
        TextView txtTitle = null;
        TextView txtIsRead = null;
        TextView txtMsg = null;
        TextView txtDate = null;
        TextView txtPicCount = null;
        ImageView iv = null;
    }

}
