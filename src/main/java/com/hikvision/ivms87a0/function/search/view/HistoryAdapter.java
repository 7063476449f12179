/*
 * List adapter that shows search history entries as single text rows from its own list. reset
 * replaces the contents, insert appends a value unless one with the same text is already shown,
 * and getView recycles row views through a holder kept in the view tag.
 */
package com.hikvision.ivms87a0.function.search.view;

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

public class HistoryAdapter extends BaseAdapter {

    private ArrayList<SearchHistory> datas=null;
    private LayoutInflater inflater=null;

    public HistoryAdapter(Context context) {

        datas=new ArrayList<>();
        inflater=LayoutInflater.from(context);
    }

    public void clear(){
        datas.clear();
    }

    /**
     * Unlike insert, this does not call notifyDataSetChanged, so the caller refreshes the list;
     * list must be non-null or addAll throws.
     */
    public void reset(List<SearchHistory> list) {

        datas.clear();
        datas.addAll(list);

    }

    public void insert(SearchHistory history){

        for(SearchHistory s:datas){
            // Duplicates are judged by search value only, so an entry matching an existing one is
            // ignored and the list is not refreshed.
            if(s.getSearchValue().equals(history.getSearchValue())) {
                return;
            }
        }

        datas.add(history);
        notifyDataSetChanged();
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        SearchHistory objMsgList = datas.get(position);

        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; otherwise the saved holder is reused, which skips findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_history_item, parent, false);
            holder=getHolderView(convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        setHolderView(holder,objMsgList);

        return convertView;
    }

    /**
     * 设置内容
     * @param holder
     * @param objMsgList
     */
    private void setHolderView(ViewHolder holder,SearchHistory objMsgList) {

        String name = StringUtil.getTrustString(objMsgList.getSearchValue());

        holder.txtName.setText(name);
    }

    /**
     * 构造静态界面
     * @param view
     * @return
     */
    private ViewHolder getHolderView(View view) {

        ViewHolder holder=new ViewHolder();

        holder.txtName=(TextView)view.findViewById(R.id.searchItem_tvStoreName);

        return holder;
    }

    private class ViewHolder{

        private TextView txtName;
    }
}
