/*
 * List adapter for store search results: reset or clear replaces the rows, and each row shows the
 * store name with the search key highlighted and the distance in km. Rows reuse their views
 * through a ViewHolder kept as the view's tag. Tapping the distance text reports that row's Store
 * to the OnMapIconClickLsn set by the screen. Callers call notifyDataSetChanged after reset, clear
 * or setKey.
 */
package com.hikvision.ivms87a0.function.search.view;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果适配器
 */
public class StoreAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList<Store> datas = null;
    private LayoutInflater inflater = null;
    /**
     * Search keyword to highlight; null means names are shown plain.
     */
    private String key;

    public StoreAdapter(Context context){
        this.context = context;
        datas = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
    /**
     * Does not notify the list view; the caller does.
     */
    public void clear(){
        datas.clear();
    }
    /**
     * Copies the stores into the adapter's own list; null leaves it empty.
     */
    public void reset(List<Store> list){
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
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
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Store objMsgList = datas.get(position);
        ViewHolder holder = null;
        // The holder is built once per inflated view and found again through the tag on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_item, parent, false);
            holder = getHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolderView(holder, objMsgList);
        return convertView;
    }

    /**高亮显示*/
    private void highLight(String txtStr,TextView view){
        if (key != null){
            Spanned temp;
            String sourceStr = txtStr;
            String targetStr;
            int index;
            txtStr = txtStr.toLowerCase();
            targetStr = key.toLowerCase();

            if (StringUtil.isStrNotEmpty(txtStr) && StringUtil.isStrNotEmpty(targetStr) && txtStr.contains(targetStr)) {
                index = txtStr.indexOf(targetStr);
                int len = targetStr.length();
                temp = Html.fromHtml(sourceStr.substring(0, index) + "<font color=#FF0000>" + sourceStr.substring(index, index + len) + "</font>"
                        + sourceStr.substring(index + len, sourceStr.length()));
                view.setText(temp);
            } else {
                view.setText(sourceStr);
            }
        } else {
            view.setText(txtStr);
        }
    }

    /**设置视图显示数据*/
    private void setHolderView(ViewHolder holder,Store objMsgList){

        String name = StringUtil.getTrustString(objMsgList.getStoreName());

        highLight(name,holder.txtName);
        holder.txtDistance.setText(objMsgList.getStringDistance()+"km");
        // Set again on each bind because views are recycled, so the click handler always gets the
        // store the row currently shows.
        holder.txtDistance.setTag(objMsgList);
    }

    /**获取视图控件*/
    private ViewHolder getHolderView(View view){
        ViewHolder holder = new ViewHolder();
        holder.txtName = (TextView) view.findViewById(R.id.searchItem_tvStoreName);
        holder.txtDistance = (TextView) view.findViewById(R.id.searchItem_tvStoreDistance);
        // All rows share one listener and are told apart by the view's tag.
        holder.txtDistance.setOnClickListener(onClickListener);
        return holder;
    }

    private class ViewHolder{
        private TextView txtName = null;
        private TextView txtDistance = null;
    }

    public void setOnMapIconClickLsn(OnMapIconClickLsn onMapIconClickLsn) {
        this.onMapIconClickLsn = onMapIconClickLsn;
    }

    public OnMapIconClickLsn onMapIconClickLsn;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, a tap does nothing.
            if (onMapIconClickLsn != null){
                onMapIconClickLsn.onMapIconClick((Store)v.getTag());
            }
        }
    };
}
