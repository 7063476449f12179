/*
 * Backs a ListView with ObjDeviceResource rows built from the guan_lian_camera_item layout,
 * reusing recycled rows through a ViewHolder kept in the view's tag. Each row shows the device
 * name and its image, loaded with Glide and falling back to a placeholder. Unless type is 1, each
 * row also shows a link icon and text chosen from its isAssociate flag. The list handed to
 * setDeviceObjList is kept as the same reference that getData returns, so callers change rows
 * through getData and then call notifyDataSetChanged.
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

/**
 * 手动关联中,直接连接的探测器所显示内容的适配器
 */
public class TanCeQiGuanLianAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before any data is set.
     */
    private List<ObjDeviceResource> deviceObjList = new ArrayList<>();

    private Context mContext = null;

    /**
     * 1 hides the link area in every row, and any other value shows it.
     */
    private int type = 0;

    public TanCeQiGuanLianAdapter(Context context, int type) {
        this.type = type;
        this.mContext = context;
    }

    public List<ObjDeviceResource> getData() {
        return deviceObjList;
    }

    /**
     * Keeps the given list itself rather than a copy. Callers must call notifyDataSetChanged
     * afterwards.
     */
    public void setDeviceObjList(List<ObjDeviceResource> mobjList) {
        deviceObjList = mobjList;
    }

    /**
     * Swaps in a new empty list instead of clearing the old one, so a list the caller still holds
     * is untouched. A redraw still needs notifyDataSetChanged.
     */
    public void clear() {
        deviceObjList = new ArrayList<ObjDeviceResource>();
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
        // The row position serves as the item id.
        return position;
    }

    /**
     * View.setBackground(Drawable), used below, needs API level 16.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TanCeQiGuanLianAdapter.ViewHolder mViewHolder = null;
        // A new row is inflated and its child views are looked up only when no recycled view is
        // offered. Otherwise the holder stored in the view's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.guan_lian_camera_item, null);
            mViewHolder = new TanCeQiGuanLianAdapter.ViewHolder();
            mViewHolder.imageViewConect = (ImageView) convertView.findViewById(R.id.imageViewConect);
            mViewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            mViewHolder.name = (TextView) convertView.findViewById(R.id.name);
            mViewHolder.textConnect = (TextView) convertView.findViewById(R.id.textConnect);
            mViewHolder.R1 = (RelativeLayout) convertView.findViewById(R.id.R1);

            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (TanCeQiGuanLianAdapter.ViewHolder) convertView.getTag();
        }
        ObjDeviceResource deviceObj = this.deviceObjList.get(position);
        mViewHolder.name.setText(deviceObj.getDeviceName());

        if (type == 1) {
            mViewHolder.R1.setVisibility(View.GONE);
        } else {
            mViewHolder.R1.setVisibility(View.VISIBLE);
            // "true" means already linked, so the row shows the not_conect icon and the unlink
            // text as the available action. Any other value shows the link action.
            if (deviceObj.getIsAssociate().equals("true")) {
                mViewHolder.imageViewConect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.not_conect));
                mViewHolder.textConnect.setText(R.string.device_cancel_guanlian);
            } else {
                //未关联==>关联
                mViewHolder.imageViewConect.setBackground(ContextCompat.getDrawable(mContext, R.drawable.is_conect));
                mViewHolder.textConnect.setText(R.string.device_text_guanlian);
            }
        }

        // With no image URL, any pending Glide load for this recycled ImageView is cleared first,
        // so an older request cannot put its image into this row, and then the placeholder is set.
        if (deviceObj.getImageUrl() != null) {
            Glide.with(mContext).load(deviceObj.getImageUrl()).skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.device_listitem_png).into(mViewHolder.image1);
        } else {
            Glide.clear(mViewHolder.image1);
            mViewHolder.image1.setImageResource(R.drawable.device_listitem_png);
        }
        return convertView;
    }

    /**
     * Caches the child views of one row so getView avoids repeated findViewById calls.
     */
    class ViewHolder {
        ImageView image1, imageViewConect;
        TextView name, textConnect;
        RelativeLayout R1;
    }
}
