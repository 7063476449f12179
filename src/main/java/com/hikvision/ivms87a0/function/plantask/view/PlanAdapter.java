/*
 * Backs the plan task list. It holds the tasks shown, reorders a fresh first page so in-progress
 * tasks come first, appends later pages, and binds each task to a recycled row. Each row shows the
 * task heading, a date range, a picture count and a status label whose text and background depend
 * on the task state. The owning screen calls reset or add and then calls notifyDataSetChanged
 * itself, since neither method notifies the list.
 */
package com.hikvision.ivms87a0.function.plantask.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.plantask.bean.ObjPlanTask;
import com.hikvision.ivms87a0.function.xundiankaopin.plankaopin.PlanKaopinActivity;

import java.util.ArrayList;

public class PlanAdapter extends BaseAdapter {
    private Context mContext = null;
    private LayoutInflater inflater = null;
    /**
     * Never null; reset and add modify this one list, and getDatas hands it out directly.
     */
    private ArrayList<ObjPlanTask> datas = null;

    public PlanAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<ObjPlanTask>();
        mContext = context;
    }

    // Tasks in progress (state 1) are moved to the front of the list
    public void reset(ArrayList<ObjPlanTask> datas) {
        // The caller's list is also changed, because every state 1 task is removed from it while
        // being collected. Example: states a0, b1, c2, d1 end up ordered b, d, a, c, keeping the
        // relative order within each group.
        this.datas.clear();
        ArrayList<ObjPlanTask> execObj = new ArrayList<ObjPlanTask>();
        for (int i = 0, size = datas.size(); i < size; i++) {
            ObjPlanTask iObj = datas.get(i);
            if (iObj.getState() == 1) {
                execObj.add(iObj);
                // After removing index i, the next item shifts into i, so i and size are both
                // stepped back to check that item and keep the loop bound in range.
                datas.remove(i);
                i--;
                size--;
            }
        }

        this.datas.addAll(execObj);
        this.datas.addAll(datas);
    }

    public ArrayList<ObjPlanTask> getDatas() {
        return datas;
    }

    /**
     * Appends a later page as it is, without the reordering that reset does.
     */
    public void add(ArrayList<ObjPlanTask> objPlanTasks) {
        datas.addAll(objPlanTasks);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Its ViewHolder is stored in
        // the tag so that reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.appraisal_item, parent, false);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolder(position, holder);
        return convertView;
    }

    private void setHolder(int position, ViewHolder holder) {
        ObjPlanTask objPlanTask = datas.get(position);
        holder.name.setText(objPlanTask.getHead());
        // Start and end dates are joined with a tilde after format trims them, and a null time
        // shows as empty.
        holder.time.setText(format(objPlanTask.getStartTime()) + "~" + format(objPlanTask.getEndTime()));
        holder.picCount.setText(objPlanTask.getCount()+mContext.getString(R.string.text_zhang));
        // State 1 and any state other than 1, 2 or 3 share the red background but use different
        // labels; state 2 is gray and state 3 is blue.
        if (objPlanTask.getState() == 1) {
            holder.defen.setText(mContext.getResources().getString(R.string.appraisal_doing));
            holder.defen.setBackgroundResource(R.drawable.kaopin_red_point);
        } else if (objPlanTask.getState() == 2) {
            holder.defen.setText(mContext.getResources().getString(R.string.appraisal_done));
            holder.defen.setBackgroundResource(R.drawable.kaopin_gray_point);
        } else if (objPlanTask.getState() == 3) {
            holder.defen.setText(mContext.getResources().getString(R.string.appraisal_outtime));
            holder.defen.setBackgroundResource(R.drawable.kaopin_blue_point);
        } else {
            holder.defen.setText(mContext.getResources().getString(R.string.appraisal_todo));
            holder.defen.setBackgroundResource(R.drawable.kaopin_red_point);
        }
        // The row position is kept on the status label so that a click handler on it can find its
        // task.
        holder.defen.setTag(position);
    }

    // Keeps only the date part and uses "/" as separator
    private String format(String time) {
        if (time == null) {
            return "";
        }

        // indexOf gives a value above 0 only when a space follows the first character. A string
        // with no space, or with a leading space, is kept whole with every hyphen replaced.
        // Example: 'A-B C' becomes 'A/B'.
        if (time.indexOf(" ") > 0) {
            return time.substring(0, time.indexOf(" ")).replace("-", "/");
        } else {
            return time.replace("-", "/");
        }
    }

    private ViewHolder getHolder(View convertView) {
        ViewHolder holder = new ViewHolder();
        holder.name = (TextView) convertView.findViewById(R.id.name);
        holder.time = (TextView) convertView.findViewById(R.id.time);
        holder.picCount = (TextView) convertView.findViewById(R.id.picCount);
        holder.defen = (TextView) convertView.findViewById(R.id.defen);
        return holder;
    }

    private class ViewHolder {
        TextView name = null;
        TextView time = null;
        TextView picCount = null;
        TextView defen = null;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = (Integer) view.getTag();
            ObjPlanTask objPlanTask = datas.get(position);
            if (objPlanTask != null) {
                if (objPlanTask.getState() != 2 && objPlanTask.getState() != 3) {
                    Intent intent = new Intent();
                    intent.putExtra("COMMENT_JOB_ID", objPlanTask.getId());
                    intent.putExtra("TITLE", objPlanTask.getHead());
                    intent.setClass(mContext, PlanKaopinActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    };
}
