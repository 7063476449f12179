/*
 * ListView adapter that shows tasks from an internal list, each row with a colored type label, a
 * name and a formatted start time. setData replaces the list contents and addData appends to them;
 * getView inflates tasks_item only when no recycled row is given and caches its three TextViews in
 * a ViewHolder tag.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTask;
import com.hikvision.ivms87a0.util.Long2DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办/已办任务列表。setData 与 addData 不刷新列表，调用方需再调 notifyDataSetChanged。
 */
public class HandleTaskAdapter extends BaseAdapter {

    private Context context;
    /**
     * Owned by the adapter; callers' elements are copied into it, so later changes to a passed
     * list do not reach the adapter.
     */
    private List<ObjTask> itemList = new ArrayList<>();

    public HandleTaskAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ObjTask> list) {
        // A null list empties the adapter rather than throwing.
        itemList.clear();
        if (list != null) {
            itemList.addAll(list);
        }
    }

    public void addData(List<ObjTask> list) {
        if (list != null) {
            itemList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public ObjTask getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the ID, so IDs are not stable across setData.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ObjTask objTask = itemList.get(i);
        ViewHolder holder;
        // With no recycled row, the layout is inflated with attachToRoot false and its holder is
        // stored as the tag; a recycled row reuses that tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tasks_item, viewGroup, false);
            holder = new ViewHolder();
            holder.tvMsgType = (TextView) view.findViewById(R.id.tvMsgType);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 巡查任务显示计划考评，整改任务按整改类型显示
        if (ObjTask.TYPE_APPRAISAL.equals(objTask.type)) {
            // This first branch wins even when taskType is online; every branch sets both the
            // color and the text, because a recycled row still shows the previous item's label.
            holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo1));
            holder.tvMsgType.setText(R.string.task_plan);
        } else if (ObjTask.TASK_TYPE_ONLINE.equals(objTask.taskType)) {
            holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo2));
            holder.tvMsgType.setText(R.string.task_radom);
        } else if (ObjTask.TASK_TYPE_OFFLINE.equals(objTask.taskType)) {
            holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo3));
            holder.tvMsgType.setText(R.string.task_offline);
        } else {
            // Any taskType other than the online and offline constants falls here and gets the
            // planned-rectification label.
            holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo4));
            holder.tvMsgType.setText(R.string.task_plan_zhengai);
        }
        holder.tvName.setText(objTask.taskName);
        holder.tvTime.setText(Long2DateUtil.getDateStr4New(objTask.startTime));
        return view;
    }

    private static class ViewHolder {
        private TextView tvMsgType;
        private TextView tvName;
        private TextView tvTime;
    }
}
