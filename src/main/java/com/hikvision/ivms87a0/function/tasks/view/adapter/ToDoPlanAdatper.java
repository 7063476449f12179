/*
 * Shows to-do plans as rows with the store name, a picture count followed by a unit string, and a
 * status badge whose text and background dot follow the plan's status. createViewHolder looks up
 * the three text views that loadItemData fills for each item.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.hikvision.ivms87a0.function.tasks.bean.ObjTodoPlan;

public class ToDoPlanAdatper extends GenericListAdapter<ObjTodoPlan, ToDoPlanAdatper.VH> {

    public ToDoPlanAdatper(Context context) {
        super(context);
    }

    @Override public int getItemLayout() {
        return R.layout.tasks_todoplan_item;
    }

    @Override public void loadItemData(VH vh, ObjTodoPlan item, final int position) {
        vh.name.setText(item.getStoreName());
        // The count and the unit resource are joined with no separator; for example, 5 becomes "5"
        // followed directly by the unit text.
        vh.picCount.setText(item.getPicNum() + context.getResources().getString(R.string.text_zhang));
        // Statuses 0 and 1 share the red dot, 2 uses gray and 3 (timed out) uses blue; any other
        // status leaves the badge text and background as they were.
        switch (item.getStatus()) {
        case 0: // 待打分
            vh.defen.setText(context.getResources().getString(R.string.appraisal_todo));
            vh.defen.setBackgroundResource(R.drawable.kaopin_red_point);
            break;
        case 1: // 打分中
            vh.defen.setText(context.getResources().getString(R.string.appraisal_doing));
            vh.defen.setBackgroundResource(R.drawable.kaopin_red_point);
            break;
        case 2: // 已打分
            vh.defen.setText(context.getResources().getString(R.string.appraisal_done));
            vh.defen.setBackgroundResource(R.drawable.kaopin_gray_point);
            break;
        case 3: // 超时
            vh.defen.setText(context.getResources().getString(R.string.appraisal_outtime));
            vh.defen.setBackgroundResource(R.drawable.kaopin_blue_point);
            break;
        }
    }

    public static class VH {
        TextView name = null;
        TextView picCount = null;
        TextView defen = null;
    }

    @Override public VH createViewHolder(View convertView) {
        VH vh = new VH();
        vh.name = (TextView) convertView.findViewById(R.id.name);
        vh.picCount = (TextView) convertView.findViewById(R.id.picCount);
        vh.defen = (TextView) convertView.findViewById(R.id.defen);
        return vh;
    }
}
