/*
 * Supplies the rows of an Android list of ObjDetector items, one row per entry of a single list
 * field. Callers read that list through getData, replace it with setDeviceObjList or empty it with
 * clear, and getCount and getItem read it directly; nothing here calls notifyDataSetChanged.
 * getView builds or reuses a row from base_device_list_item and keeps its child views in a
 * ViewHolder stored as the row's tag. It then refreshes every field on each call: location text,
 * the R1_isOnline layout, the message line, the image and the control icon.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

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
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDetector;

import java.util.ArrayList;
import java.util.List;

public class TanCeQiListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any data is set; setDeviceObjList keeps the
     * caller's list object itself rather than a copy.
     */
    private List<ObjDetector> deviceObjList = new ArrayList<>();

    public TanCeQiListAdapter(Context context) {
        this.mContext = context;
    }

    public List<ObjDetector> getData() {
        return deviceObjList;
    }

    public void setDeviceObjList(List<ObjDetector> deviceObjList) {
        this.deviceObjList = deviceObjList;
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list earlier passed in or
     * returned by getData keeps its contents.
     */
    public void clear(){
        deviceObjList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return deviceObjList.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceObjList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflation and findViewById run only for a new row; a recycled row gets its holder back
        // from the tag set below.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.base_device_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.imageView);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.msg = (TextView) convertView.findViewById(R.id.msg);
            viewHolder.control = (ImageView) convertView
                    .findViewById(R.id.control);
            viewHolder.R1_isOnline = (RelativeLayout) convertView.findViewById(R.id.R1_isOnline);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ObjDetector deviceObj = deviceObjList.get(position);

        viewHolder.name.setText(deviceObj.getLocation());
        // A state of exactly "1" hides the R1_isOnline layout; any other value shows it.
        if (deviceObj.getDetectorState().equals("1")) {
            viewHolder.R1_isOnline.setVisibility(View.GONE);
        } else {
            viewHolder.R1_isOnline.setVisibility(View.VISIBLE);
        }

        // With a linked device the message is the stringValue209 text, a space and that device's
        // name; without one it is the device_zhineng_liandong text.
        if (deviceObj.getCcDeviceDTO() != null) {
            viewHolder.msg.setText(mContext.getString(R.string.stringValue209) + " " + deviceObj.getCcDeviceDTO().getDeviceName());
        }else {
            viewHolder.msg.setText(R.string.device_zhineng_liandong);
        }


        // Both branches set the image because rows are recycled; Glide.clear cancels any load
        // still pending for this reused ImageView, so an earlier row's picture cannot land on it
        // later.
        if (deviceObj.getImageUrl() != null) {
            Glide.with(mContext).load(deviceObj.getImageUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).
                    placeholder(R.drawable.device_listitem_png).into(viewHolder.imageView);
        } else {
            Glide.clear(viewHolder.imageView);
            viewHolder.imageView.setImageResource(R.drawable.device_listitem_png);
        }

        if (deviceObj.getControl() == 1) {
            viewHolder.control.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows keep the same layout.
            viewHolder.control.setVisibility(View.INVISIBLE);

        }
        return convertView;
    }

    class ViewHolder {
        ImageView imageView;
        TextView name;
        TextView msg;
        ImageView control;
        RelativeLayout R1_isOnline;
    }

}
