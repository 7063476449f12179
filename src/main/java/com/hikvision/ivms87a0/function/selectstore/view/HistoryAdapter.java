/*
 * List adapter that shows the node name of each SearchHistory entry in a search_history_item row.
 * It keeps its own ArrayList, which reset refills and clear empties. Neither method calls
 * notifyDataSetChanged, so the caller has to do that after changing the data for the list to
 * redraw. getView reuses rows through a ViewHolder stored in each row's tag.
 */
package com.hikvision.ivms87a0.function.selectstore.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.db.litepal.table.SearchHistory;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：搜索查询历史适配器类
 */
public class HistoryAdapter extends BaseAdapter {
    private ArrayList<SearchHistory> datas = null;
    private LayoutInflater inflater = null;

    public HistoryAdapter(Context context) {
        datas = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void clear() {
        datas.clear();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the passed list don't
     * show up here. The list must not be null, because addAll would throw.
     */
    public void reset(List<SearchHistory> list) {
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
        ViewHolder holder;
        final SearchHistory objMsgList = datas.get(position);
        // A row is inflated only when no recycled view is passed in. A recycled view already
        // carries its holder in the tag, so only the text is refreshed.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_item, parent, false);
            holder = getHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolderView(holder, objMsgList);
        return convertView;
    }

    private void setHolderView(ViewHolder holder, SearchHistory objMsgList) {
        String name = StringUtil.getTrustString(objMsgList.getNodeName());
        holder.txtName.setText(name);
    }

    private ViewHolder getHolderView(View view) {
        ViewHolder holder = new ViewHolder();
        holder.txtName = (TextView) view.findViewById(R.id.searchItem_tvStoreName);
        return holder;
    }

    private class ViewHolder {
        private TextView txtName = null;
    }
}
