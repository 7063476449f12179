/*
 * Holds the device rows shown by DeviceListAct in its own ArrayList, filled by reset, and lets the
 * activity find, rename or remove rows by device ID before it calls notifyDataSetChanged. getView
 * reuses row views through a ViewHolder kept in the view tag, and setHolder sets the listener,
 * status layout, name and image on every call, so a reused row keeps nothing from the device it
 * showed before.
 */
package com.hikvision.ivms87a0.function.devicemng.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备列表适配器
 */
class DeviceListAdapter extends BaseAdapter{
    private LayoutInflater inflater = null;
    private ArrayList<ObjDevice> datas = null;
    private Context mContext =null;
    private IOnAdapterChildViewClickLsn lsn = null;
    public DeviceListAdapter(Context context){
        this.inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<ObjDevice>();
        this.mContext = context;
    }

    /**
     * Linear scan that returns the first device whose ID equals deviceID, or null when none
     * matches.
     */
    public ObjDevice getItemByID(String deviceID) {
        for (ObjDevice objDevice : datas) {
            if (objDevice.getDeviceId().equals(deviceID)) {
                return objDevice;
            }
        }

        return null;
    }

    /**
     * Changes the name on the stored ObjDevice in place; nothing redraws until the caller notifies
     * the adapter.
     */
    public void updateName(String deviceID, String newDevName) {
        for (ObjDevice objDevice : datas) {
            if (objDevice.getDeviceId().equals(deviceID)) {
                objDevice.setDeviceName(newDevName);
                break;
            }
        }
    }

    public void remove(String deviceID) {
        for (ObjDevice objDevice : datas) {
            if (objDevice.getDeviceId().equals(deviceID)) {
                // Breaking right after the removal is needed, because going on with the for-each
                // loop over a list that was just changed would throw
                // ConcurrentModificationException.
                datas.remove(objDevice);
                break;
            }
        }
    }

    /**
     * Callback for taps on a row's "more" text, given the row position and the tapped view.
     */
    interface IOnAdapterChildViewClickLsn {
        void onMoreClick(int position,View view);
    }

    public void setLsn(IOnAdapterChildViewClickLsn lsn) {
        this.lsn = lsn;
    }

    /**
     * Copies the references into the adapter's own list, so later changes to the caller's list do
     * not change what is shown.
     */
    public void reset(List<ObjDevice> datas){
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
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ObjDevice objDevice = datas.get(position);
        ViewHolder holder ;

        // A row is inflated only when there is no view to reuse; reused rows bring their cached
        // ViewHolder in the tag.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.device_list_item,parent,false);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder)convertView.getTag();
        }

        setHolder(holder, objDevice,position);

        return convertView;
    }

    private ViewHolder getHolder(View convertView){
        ViewHolder holder = new ViewHolder();
        holder.txtItemName = (TextView)convertView.findViewById(R.id.deviceListItem_tvName);
        holder.txtItemMore = (TextView)convertView.findViewById(R.id.deviceListItem_tvMore);
        holder.image= (ImageView)convertView.findViewById(R.id.image);
        holder.R1_isOnline= (RelativeLayout) convertView.findViewById(R.id.R1_isOnline);
        return holder;
    }
    private void setHolder(ViewHolder holder, ObjDevice objDevice, final int position){
        // A new listener is set on each bind so it carries this row's position; lsn is read at
        // click time, so setLsn may be called later.
        holder.txtItemMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (lsn != null){
                    lsn.onMoreClick(position,v);
                }
            }
        });
       // Status 1 hides R1_isOnline and any other value shows it; both branches are needed because
       // the row may be reused.
       if( objDevice.getDeviceStatus()==1){
            holder.R1_isOnline.setVisibility(View.GONE);
       }else {
           holder.R1_isOnline.setVisibility(View.VISIBLE);
       }
        holder.txtItemName.setText(objDevice.getDeviceName());
        if(objDevice.getImageUrl()!=null){
            Glide.with(mContext)
                    .load(objDevice.getImageUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.device_listitem_png)
                    .into(holder.image);
        }else {
            // Clearing cancels any load still pending for this view, so a reused row does not
            // later get another device's picture over the default image.
            Glide.clear(holder.image);
            holder.image.setImageResource(R.drawable.device_listitem_png);

        }

    }


    /**
     * Child views looked up once per inflated row and cached in the row's tag.
     */
    private static class ViewHolder{
        private TextView txtItemName = null;
        private TextView txtItemMore = null;
        private ImageView image;
        private RelativeLayout R1_isOnline;
    }
}
