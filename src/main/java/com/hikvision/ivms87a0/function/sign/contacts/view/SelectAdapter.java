/*
 * Lists search hits, showing the name and phone of each. The check mark comes from each
 * SortModel's own isCheck flag; there is no separate selection list. setData swaps in the caller's
 * list and redraws at once.
 */
package com.hikvision.ivms87a0.function.sign.contacts.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.contacts.bean.SortModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人搜索结果: name and phone of each hit, with a check mark when SortModel.isCheck is set.
 */
public class SelectAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so getCount is 0 until setData is called.
     */
    private List<SortModel> list = new ArrayList<>();

    public SelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the given hits (kept itself) at once.
     */
    public void setData(List<SortModel> list) {
        // A null list becomes an empty one. Otherwise the caller's list is kept as it is, so later
        // changes to it show after notifyDataSetChanged.
        this.list = list == null ? new ArrayList<SortModel>() : list;
        notifyDataSetChanged();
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
            // Inflated only for a new row; the holder in the tag lets recycled rows skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.contacts_select_item, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.phone = (TextView) convertView.findViewById(R.id.phone);
            holder.check = (ImageView) convertView.findViewById(R.id.check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SortModel model = list.get(position);
        holder.name.setText(model.oldText);
        holder.phone.setText(model.phoneNum);
        // GONE rather than INVISIBLE, so an unchecked row frees the space of the check mark.
        holder.check.setVisibility(model.isCheck ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView name;
        TextView phone;
        ImageView check;
    }
}
