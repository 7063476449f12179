/*
 * Adapter that lists StoreByAreaObj items by store name alone, using the select_store4_select_item
 * row layout. The adapter owns its backing list: reset replaces the contents and clear empties it.
 * Neither one notifies, so callers call notifyDataSetChanged afterwards. getView inflates a row
 * only when none is recycled and caches its name TextView in a ViewHolder stored in the row tag.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByAreaObj;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectStore4SelectAdapter extends BaseAdapter {

    private ArrayList<StoreByAreaObj> datas = null;
    private LayoutInflater inflater = null;
    private Context context;

    public SelectStore4SelectAdapter(Context context) {
        this.context = context;
        datas = new ArrayList<StoreByAreaObj>();
        inflater = LayoutInflater.from(context);
    }


    /**
     * Returns the live backing list, not a copy.
     */
    public ArrayList<StoreByAreaObj> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();

    }

    public void reset(List<StoreByAreaObj> list) {
        datas.clear();
        datas.addAll(list);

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
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StoreByAreaObj objMsgList = datas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_store4_select_item, parent, false);
            holder = getHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolderView(holder, objMsgList);
        return convertView;
    }

    private void setHolderView(ViewHolder holder, StoreByAreaObj objMsgList) {
        // The raw store name passes through StringUtil.getTrustString before it is shown.
        String name = StringUtil.getTrustString(objMsgList.getStoreName());
        holder.txtName.setText(name);
    }

    private ViewHolder getHolderView(View v) {
        ViewHolder holder = new ViewHolder();
        holder.txtName = (TextView) v.findViewById(R.id.searchItem_tvStoreName);
        return holder;
    }

    private class ViewHolder {
        private TextView txtName = null;
    }

}
