/*
 * Shows device types in a flat list, each row with the type name and an icon chosen by its
 * syscode. reset replaces the adapter's own list with the given items. getView inflates a row
 * once, stores its two views in a ViewHolder kept in the row's tag, and setHolder fills them for
 * the current position.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;

import java.util.ArrayList;
import java.util.List;

public class DeviceTypeAdapter extends BaseAdapter{

    private LayoutInflater inflater = null;
    private ArrayList<ObjDeviceType> datas = null;

    public DeviceTypeAdapter(Context mContext){
        this.inflater = LayoutInflater.from(mContext);
        datas = new ArrayList<>();
    }

    public void reset(List<ObjDeviceType> datas){
        // Items are copied into the adapter's own list, so the caller's list can change later
        // without affecting rows. No change notification is sent here, and a null argument throws
        // after the old rows are cleared.
        this.datas.clear();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ObjDeviceType objTypeDev = datas.get(position);
        ViewHolder holder = null;

        if (convertView == null) {
            // Inflating against parent without attaching gives the row layout params from its
            // parent.
            convertView = inflater.inflate(R.layout.device_type_item, parent, false);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        setHolder(holder, objTypeDev);

        return convertView;
    }

    private ViewHolder getHolder(View convertView){
        ViewHolder holder = new ViewHolder();
        holder.txtItemName = (TextView) convertView.findViewById(R.id.typeItem_tvName);
        holder.ivType = (ImageView)convertView.findViewById(R.id.ivType);
        return holder;
    }

    private void setHolder(ViewHolder holder, ObjDeviceType objTypeDevice){
        holder.txtItemName.setText(objTypeDevice.getResourceTypeName());
        // Unknown codes clear the image so a reused row shows no stale icon.
        switch (objTypeDevice.getResourceTypeSyscode()){
            case "10300":
                holder.ivType.setImageResource(R.drawable.device_type_monitor);
                break;
            case "10301":
                holder.ivType.setImageResource(R.drawable.device_type_chart_flow);
                break;
            case "10302":
                holder.ivType.setImageResource(R.drawable.device_type_alarm_input);
                break;
            default:
                holder.ivType.setImageDrawable(null);
                break;
        }
    }

    private static class ViewHolder{
        private TextView txtItemName = null;
        private ImageView ivType = null;
    }
}
