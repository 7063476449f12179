/*
 * Adapter for a list of StoreByUserIdObj rows. Each row shows the store name with the first
 * case-insensitive match of a search key in red and, unless isQuyu is set, an icon and a distance
 * in km. reset and clear change the backing list without notifying, so callers refresh the view
 * themselves. getView reuses rows through a ViewHolder kept in the view tag.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.selectstore.bean.StoreByUserIdObj;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectStore4DBAdapter extends BaseAdapter {

    private ArrayList<StoreByUserIdObj> datas = null;
    private LayoutInflater inflater = null;
    private Context context;
    /**
     * When true, the image and distance views of every row are hidden.
     */
    private boolean isQuyu;
    /**
     * A null key turns highlighting off, and an empty key is skipped by the isStrNotEmpty check.
     */
    private String searchKey;

    public SelectStore4DBAdapter(Context context, boolean isQuyu) {
        this.context = context;
        datas = new ArrayList<StoreByUserIdObj>();
        this.isQuyu = isQuyu;
        inflater = LayoutInflater.from(context);
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Matching is done on lowercased copies, but the pieces are cut from the original text, so its
     * case is kept. For example, the name "Shop A" with key "OP" shows "Sh", then a red "op", then
     * " A". Only the first match is coloured.
     */
    private void highLight(String str, TextView tv) {
        if (searchKey == null) {
            tv.setText(str);
        } else {
            String sourceStr = str;
            str = str.toLowerCase();
            String lowerCaseKey = searchKey.toLowerCase();
            if (StringUtil.isStrNotEmpty(str) && StringUtil.isStrNotEmpty(lowerCaseKey) && str.contains(lowerCaseKey)) {
                int index = str.indexOf(lowerCaseKey);
                int len = lowerCaseKey.length();
                // 名称各段先做HTML转义，避免被当作标签解析
                Spanned temp = Html.fromHtml(TextUtils.htmlEncode(sourceStr.substring(0, index)) + "<font color=#FF0000>" + TextUtils.htmlEncode(sourceStr.substring(index, index + len)) + "</font>" + TextUtils.htmlEncode(sourceStr.substring(index + len, sourceStr.length())));

                tv.setText(temp);
            } else {
                tv.setText(sourceStr);
            }

        }
    }

    /**
     * Returns the backing list itself, so changes made through it appear after the next
     * notifyDataSetChanged.
     */
    public ArrayList<StoreByUserIdObj> getDatas() {
        return datas;
    }

    public void clear() {
        datas.clear();
    }

    /**
     * Replaces the contents in place, keeping the same list object that getDatas hands out.
     */
    public void reset(List<StoreByUserIdObj> list) {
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
        StoreByUserIdObj objMsgList = datas.get(position);

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_store4_select_item, parent, false);
            holder = getHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set on every bind because a recycled row keeps the state from its previous
        // use.
        holder.image1.setVisibility(isQuyu ? View.GONE : View.VISIBLE);
        holder.distance.setVisibility(!isQuyu ? View.VISIBLE : View.GONE);
        setHolderView(holder, objMsgList);
        return convertView;
    }

    private void setHolderView(ViewHolder holder, StoreByUserIdObj objMsgList) {
        String name = StringUtil.getTrustString(objMsgList.getStoreName());
        highLight(name, holder.txtName);
        if (!isQuyu) {
            // The distance is printed with a "km" suffix and no rounding or formatting.
            holder.distance.setText(objMsgList.getDistance() + "km");
        }
    }

    private ViewHolder getHolderView(View v) {
        ViewHolder holder = new ViewHolder();
        holder.txtName = (TextView) v.findViewById(R.id.searchItem_tvStoreName);
        holder.image1 = (ImageView) v.findViewById(R.id.image1);
        holder.distance = (TextView) v.findViewById(R.id.distance);
        return holder;
    }

    private class ViewHolder {
        private TextView txtName = null;
        private ImageView image1 = null;
        private TextView distance = null;
    }

}
