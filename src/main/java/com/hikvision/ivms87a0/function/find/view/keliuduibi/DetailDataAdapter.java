/*
 * List adapter that mixes two row kinds in one layout. Each inflated view holds both a title bar
 * and a data bar, and getView shows one and hides the other according to isItem. Views are
 * recycled through a ViewHolder stored as the view's tag, so every bind must set both
 * visibilities. reSet only swaps the list; the list view redraws after notifyDataSetChanged.
 */
package com.hikvision.ivms87a0.function.find.view.keliuduibi;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.bean.DetailDataObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 客流明细列表（DetailDataAct 与 chart.DetailedData 共用）。isItem 为 false 的行是标题行，
 * 显示 titleTime 与 danwei；其余行显示 time 与 data。
 */
public class DetailDataAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Starts empty so getCount is 0 before the first reSet.
     */
    private List<DetailDataObj> list = new ArrayList<>();

    public DetailDataAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void reSet(List<DetailDataObj> list) {
        // A null list becomes empty so getCount and getView never see null; a non-null list is
        // kept as the same object, not copied here.
        this.list = list == null ? new ArrayList<DetailDataObj>() : list;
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
        // Position serves as the id, so ids change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh view looks up its children; a recycled one reuses the holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.detail_data_item, parent, false);
            holder = new ViewHolder();
            holder.titleLayout = (LinearLayout) convertView.findViewById(R.id.detail_title_ll);
            holder.titleTime = (TextView) convertView.findViewById(R.id.detail_title_time);
            holder.danwei = (TextView) convertView.findViewById(R.id.detail_danwei);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.detail_item_ll);
            holder.time = (TextView) convertView.findViewById(R.id.detail_time);
            holder.data = (TextView) convertView.findViewById(R.id.detail_data);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DetailDataObj obj = list.get(position);
        // A recycled view may have shown the other kind, so both layouts get their visibility set
        // on every bind.
        if (obj.isItem) {
            holder.titleLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.time.setText(obj.time);
            holder.data.setText(obj.data);
        } else {
            holder.itemLayout.setVisibility(View.GONE);
            holder.titleLayout.setVisibility(View.VISIBLE);
            holder.titleTime.setText(obj.titleTime);
            holder.danwei.setText(obj.danwei);
        }
        return convertView;
    }

    class ViewHolder {
        LinearLayout titleLayout;
        TextView titleTime;
        TextView danwei;
        LinearLayout itemLayout;
        TextView time;
        TextView data;
    }
}
