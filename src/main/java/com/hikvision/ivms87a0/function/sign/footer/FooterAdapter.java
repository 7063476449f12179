/*
 * Lists one user's sign-ins for a day. Each row is numbered by counting down from the list size,
 * the sign-in time is shown as HH:mm, and the place name depends on signinType. setData only swaps
 * the list, so the caller must call notifyDataSetChanged afterwards.
 */
package com.hikvision.ivms87a0.function.sign.footer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.function.sign.footer.bean.PersonFooterResObj;
import com.hikvision.ivms87a0.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 个人足迹列表: one row per sign-in of the day, numbered like its map marker (the first row gets
 * the highest number), with the time, the store (store sign-in) or place (field sign-in) and the
 * address.
 */
public class FooterAdapter extends BaseAdapter {

    private Context context;
    private List<PersonFooterResObj.DataBean> list = new ArrayList<>();

    public FooterAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so later changes to it show after notifyDataSetChanged.
     */
    public void setData(List<PersonFooterResObj.DataBean> list) {
        // No notifyDataSetChanged here; rows keep the old data until the caller asks for a redraw.
        this.list = list == null ? new ArrayList<PersonFooterResObj.DataBean>() : list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.footer_item, parent, false);
            holder = new ViewHolder();
            holder.index = (TextView) convertView.findViewById(R.id.index);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PersonFooterResObj.DataBean bean = list.get(position);
        // Counts down from the size: with 5 rows the labels are 5, 4, 3, 2, 1; any number above 99
        // shows as "99+".
        int number = list.size() - position;
        holder.index.setText(number > 99 ? "99+" : "" + number);
        // signinTime is taken as epoch milliseconds and formatted in 24-hour form in the device's
        // default time zone; a new formatter is built for every row.
        holder.time.setText(new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(bean.getSigninTime())));
        // Only type 1 shows the store name; any other value, 2 included, shows the building name.
        holder.name.setText(bean.getSigninType() == 1 ? bean.getStoreName() : bean.getBuildingName());
        holder.address.setText(bean.getAddressDetail());
        return convertView;
    }

    private static class ViewHolder {
        TextView index;
        TextView time;
        TextView name;
        TextView address;
    }
}
