/*
 * Shows the attendance groups, one row each, with the group name, the member count plus a unit
 * string, and the managers' names joined by commas. The caller passes the group list to setData
 * and then refreshes the list. When a group has no managers, a "not set" text is shown.
 */
package com.hikvision.ivms87a0.function.sign.config.signconfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.sign.config.bean.SignGrouplistResObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到组列表: group name, member count and managers of each group.
 */
public class SignConfigAdapter extends BaseAdapter {

    private Context context;
    private List<SignGrouplistResObj.DataBean> list = new ArrayList<>();

    public SignConfigAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself; call notifyDataSetChanged afterwards.
     */
    public void setData(List<SignGrouplistResObj.DataBean> list) {
        // A null list becomes an empty list, so getCount returns 0 and no row is bound.
        this.list = list == null ? new ArrayList<SignGrouplistResObj.DataBean>() : list;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_config_item, parent, false);
            holder = new ViewHolder();
            holder.groupName = (TextView) convertView.findViewById(R.id.groupName);
            holder.num = (TextView) convertView.findViewById(R.id.num);
            holder.manager = (TextView) convertView.findViewById(R.id.manager);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SignGrouplistResObj.DataBean bean = list.get(position);
        holder.groupName.setText(bean.getGroupName());
        // The count and the localized unit are joined with no space, for example 5 followed by the
        // text_ren string.
        holder.num.setText(bean.getNum() + context.getString(R.string.text_ren));
        // Each name is added with a trailing comma, and the last comma is cut below. Example:
        // managers A and B give "A,B," and then "A,B".
        String managers = "";
        if (bean.getManageUserList() != null) {
            for (SignGrouplistResObj.DataBean.UserListBean user : bean.getManageUserList()) {
                managers = managers + user.getName() + ",";
            }
        }
        // Empty only when there is no manager list or it has no entries, so substring never gets a
        // negative end.
        if (managers.length() > 0) {
            holder.manager.setText(managers.substring(0, managers.length() - 1));
        } else {
            holder.manager.setText(context.getString(R.string.sign_config_no_set));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView groupName;
        TextView num;
        TextView manager;
    }
}
