/*
 * Lists tasks as rows with a colored type label, the task name and the formatted start time,
 * reusing each inflated row through a holder stored in its tag. resetData replaces the list and
 * add appends to it; neither one notifies the list view.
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

public class TaskListAdapter extends BaseAdapter {

    private Context context;

    public TaskListAdapter(Context context) {
        this.context = context;
    }

    private List<ObjTask> itemList = new ArrayList<>();

    public void clear() {
        itemList.clear();
    }

    /**
     * A null list leaves the adapter empty after clearing.
     */
    public void resetData(List<ObjTask> list) {
        clear();
        if (list != null) {
            itemList.addAll(list);
        }
    }

    public void add(List<ObjTask> list) {
        if (list != null) {
            itemList.addAll(list);
        }
    }

    @Override public int getCount() {
        return itemList.size();
    }

    @Override public Object getItem(int i) {
        return itemList.get(i);
    }

    /**
     * The id is simply the position, so ids change when the list is reset.
     */
    @Override public long getItemId(int i) {
        return i;
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        ObjTask objTask = itemList.get(i);
        ViewHolder holder = null;
        // A new row is inflated only when no view is handed in for reuse; otherwise its holder is
        // read back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.tasks_item, null);
            holder = new ViewHolder();
            holder.tvMsgType = (TextView) view.findViewById(R.id.tvMsgType);
            holder.tvName = (TextView) view.findViewById(R.id.tvName);
            holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // A type of "0" marks an inspection plan and overrides taskType. Otherwise taskType "0",
        // "1" or "2" picks the label and color, and any other value leaves the label as the reused
        // row had it.
        if (objTask.type.equals("0")) { // 如果属于巡检计划
            holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo1));
            holder.tvMsgType.setText(R.string.task_plan);
        } else {
            switch (objTask.taskType) {
            case "0":
                holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo2));
                holder.tvMsgType.setText(R.string.task_radom);
                break;
            case "1":
                holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo3));
                holder.tvMsgType.setText(R.string.task_offline);
                break;
            case "2":
                holder.tvMsgType.setTextColor(context.getResources().getColor(R.color.todo4));
                holder.tvMsgType.setText(R.string.task_plan_zhengai);
                break;
            }
        }
        holder.tvName.setText(objTask.taskName);
        // startTime is formatted by Long2DateUtil.getDateStr4New.
        holder.tvTime.setText(Long2DateUtil.getDateStr4New(objTask.startTime));
        return view;
    }

    private static class ViewHolder {
        private TextView tvMsgType;
        private TextView tvName;
        private TextView tvTime;
    }

}
