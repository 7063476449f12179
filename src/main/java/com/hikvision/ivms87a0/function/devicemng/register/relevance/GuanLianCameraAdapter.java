/*
 * Draws ObjDeviceResource rows for the camera linking list: a thumbnail, the device name and,
 * unless the adapter is built with type 1, a link or unlink action chosen from each row's isRelate
 * value. setDeviceObjList stores the list it is given and getData returns that same list. This
 * lets GuanLianCameraList edit rows in place and then call notifyDataSetChanged. getView recycles
 * rows through a ViewHolder kept in each view's tag.
 */
package com.hikvision.ivms87a0.function.devicemng.register.relevance;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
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
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResource;

import java.util.ArrayList;
import java.util.List;

public class GuanLianCameraAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before any data arrives.
     */
    private List<ObjDeviceResource> deviceObjList = new ArrayList<ObjDeviceResource>();

    public List<ObjDeviceResource> getData() {
        return deviceObjList;
    }

    /**
     * Keeps the reference, not a copy; getCount calls size() on it, so a non-null list is
     * expected, and GuanLianCameraList checks for null before calling this.
     */
    public void setDeviceObjList(List<ObjDeviceResource> deviceObjList) {
        this.deviceObjList = deviceObjList;
    }

    /**
     * Swaps in a fresh empty list instead of clearing the current one, so a list the caller still
     * holds is left intact; notifyDataSetChanged must follow for the rows to disappear.
     */
    public void clear() {
        deviceObjList = new ArrayList<ObjDeviceResource>();
    }

    /**
     * type is stored in the field below; 1 hides the R1 action area in every row, and any other
     * value shows it.
     */
    public GuanLianCameraAdapter(Context context,int type) {
        this.type = type;
        this.mContext = context;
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
        // Ids are plain positions, so they shift when the list changes and do not identify a
        // device.
        return position;
    }

    /**
     * The annotation covers View.setBackground(Drawable), which needs API 16 (Jelly Bean).
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a row is first inflated; recycled rows reuse the
        // holder stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.guan_lian_camera_item, null);
            viewHolder = new ViewHolder();
            viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            viewHolder.imageViewConect = (ImageView) convertView.findViewById(R.id.imageViewConect);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.textConnect = (TextView) convertView.findViewById(R.id.textConnect);
            viewHolder.R1 = (RelativeLayout) convertView.findViewById(R.id.R1);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ObjDeviceResource deviceObj = deviceObjList.get(position);
        // With a URL, Glide loads it using memory and disk caching and shows the placeholder until
        // it arrives.
        if (deviceObj.getImageUrl() != null) {
            Glide.with(mContext)
                    .load(deviceObj.getImageUrl())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.device_listitem_png)
                    .into(viewHolder.image1);
        } else {
            // A recycled row may still have a Glide load pending for its previous item; clearing
            // it keeps that image from landing on this row over the placeholder.
            Glide.clear(viewHolder.image1);
            viewHolder.image1.setImageResource(R.drawable.device_listitem_png);
        }

        viewHolder.name.setText(deviceObj.getDeviceName());
        if(type == 1) {
            viewHolder.R1.setVisibility(View.GONE);
        }else {
            viewHolder.R1.setVisibility(View.VISIBLE);
            // Only the exact string "true" counts as related and shows the unlink action; any
            // other value shows the link action.
            if (deviceObj.getIsRelate().equals("true")) {
                viewHolder.imageViewConect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.not_conect));
                viewHolder.textConnect.setText(R.string.device_cancel_guanlian);
                viewHolder.textConnect.setTextColor(ContextCompat.getColor(mContext, R.color.main_content_text_color_4d));
            } else {
                viewHolder.imageViewConect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.is_conect));
                viewHolder.textConnect.setText(R.string.device_text_guanlian);
                viewHolder.textConnect.setTextColor(ContextCompat.getColor(mContext, R.color.guanlain));
            }
        }
        return convertView;
    }

    private int type = 0; // 0是关联状态 1 是非关联状态

    class ViewHolder {
        ImageView image1;
        ImageView imageViewConect;
        TextView name;
        TextView textConnect;
        RelativeLayout R1;
    }
}
