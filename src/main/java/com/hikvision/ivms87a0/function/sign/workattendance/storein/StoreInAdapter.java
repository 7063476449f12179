/*
 * Adapter for the sign-in store list: each row shows a store's name, its joined address and, when
 * the server sent one, its distance. Rows are reused through a ViewHolder kept in each view's tag.
 * The list only changes through setData, and the caller must then refresh the view itself.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storein;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到门店列表: each of the user's stores with its address and its distance from the located
 * position, nearest first as the server sends them.
 */
public class StoreInAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount is 0 before any data arrives; setData never leaves it null.
     */
    private List<StoreByUserIdObj> list = new ArrayList<>();

    public StoreInAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<StoreByUserIdObj> list) {
        // A null list becomes a new empty list, so getCount and getView never see null.
        this.list = list == null ? new ArrayList<StoreByUserIdObj>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in its tag, so only new rows are inflated
        // and looked up.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.storein_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.storeName);
            holder.address = (TextView) convertView.findViewById(R.id.storeAddress);
            holder.distance = (TextView) convertView.findViewById(R.id.distance);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StoreByUserIdObj store = list.get(position);
        holder.name.setText(StringUtil.getTrustString(store.getStoreName()));
        // Province/city part and detail are joined with no separator, and getTrustString is
        // applied to each part separately.
        holder.address.setText(StringUtil.getTrustString(store.getAddressPcc()) + StringUtil.getTrustString(store.getAddressDetail()));
        // No distance is sent when the position was not found.
        if (StringUtil.isStrEmpty(store.getDistance())) {
            // Visibility is set in both branches because a recycled row may still have the other
            // state from the store it showed before.
            holder.distance.setVisibility(View.GONE);
        } else {
            holder.distance.setVisibility(View.VISIBLE);
            // The unit is added here, so "1.2" is shown as "1.2km".
            holder.distance.setText(store.getDistance() + "km");
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView address;
        TextView distance;
    }
}
