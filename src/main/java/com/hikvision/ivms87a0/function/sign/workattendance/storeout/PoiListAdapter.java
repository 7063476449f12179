/*
 * Adapter for place search results, showing each result's name and address in a reused row.
 * getItem hands back the PoiInfo itself, so a click handler can read its fields directly. The list
 * is replaced only through setData, after which the caller must refresh the view.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hikvision.ivms87a0.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索结果: name and address of each place; the item is the PoiInfo itself.
 */
public class PoiListAdapter extends BaseAdapter {

    private Context context;
    private List<PoiInfo> list = new ArrayList<>();

    public PoiListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<PoiInfo> list) {
        // A null list becomes an empty one, so the adapter shows no rows instead of failing in
        // getCount.
        this.list = list == null ? new ArrayList<PoiInfo>() : list;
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
        // New rows are inflated once and their two text views cached in the tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.poi_list_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.add = (TextView) convertView.findViewById(R.id.add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo poiInfo = list.get(position);
        // Name and address are set on every call, so a reused row never keeps text from an earlier
        // result.
        holder.name.setText(poiInfo.name);
        holder.add.setText(poiInfo.address);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView add;
    }
}
