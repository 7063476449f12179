/*
 * Backs a list of scenes with one row per SceneResObj.DataBean, where each bean's isCheck flag
 * sets the row's text colour and whether its check mark shows. setCheck rewrites those flags
 * across the whole list so at most one row is checked. Neither setData nor setCheck notifies the
 * list, so the caller must refresh it afterwards. Rows are recycled through a ViewHolder kept in
 * each row's tag.
 */
package com.hikvision.ivms87a0.function.imagecenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.imagecenter.bean.SceneResObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 场景筛选列表，选中项显示勾选标记
 */
public class SceneAdapter extends BaseAdapter {
    private Context mContext;
    private List<SceneResObj.DataBean> data = new ArrayList<>();

    public SceneAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<SceneResObj.DataBean> data) {
        // A null list becomes an empty one, so getCount and getView never see null. A non-null
        // list is kept by reference, so later changes the caller makes to it show up here.
        this.data = data == null ? new ArrayList<SceneResObj.DataBean>() : data;
    }

    /**
     * 只选中 position 一项
     */
    public void setCheck(int position) {
        // An out-of-range position such as -1 clears every flag; position 2 in a four-item list
        // leaves only index 2 true.
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isCheck = i == position;
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public SceneResObj.DataBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated against the parent without being attached, since the list attaches
        // it itself. The holder saves the two findViewById lookups for when the row is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.image_center_scene_item, parent, false);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.scene_tvName);
            holder.ivCheck = (ImageView) convertView.findViewById(R.id.scene_ivCheck);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SceneResObj.DataBean bean = data.get(position);
        holder.tvName.setText(bean.getSceneName());
        // Colour and check mark are set on every call, not only after inflating, because a
        // recycled row may still show the state of a previous bean.
        holder.tvName.setTextColor(mContext.getResources().getColor(
                bean.isCheck ? R.color.selsect_text : R.color.selsect_not_text));
        holder.ivCheck.setVisibility(bean.isCheck ? View.VISIBLE : View.GONE);
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        ImageView ivCheck;
    }
}
