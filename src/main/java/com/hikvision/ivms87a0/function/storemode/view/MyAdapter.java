/*
 * Shows a list of PlanObj rows, each drawn either as a plan row (time, indoor or outdoor label,
 * repeat days) or as a switch row. getView inflates the row layout once per view, keeps its child
 * views in a ViewHolder stored as the view's tag, and setHolder then fills that holder for the
 * current position by swapping which of the two RelativeLayouts is visible. Plan rows turn their
 * repeat string into day names through getRepeat. Switch rows post each toggle on the EventBus.
 * setData and clear replace the rows, and getAdapter hands out the backing list itself.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.storemode.bean.PlanObj;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MyAdapter extends BaseAdapter {
    /**
     * Backing rows read by getCount, getItem and setHolder; getAdapter returns this same object,
     * so a caller that changes it changes what the rows show.
     */
    private List<PlanObj> list = new ArrayList<>();
    private Context context;

    public MyAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given rows into the existing list rather than keeping the caller's list, so later
     * changes to data do not reach the adapter; a null data throws from addAll.
     */
    public void setData(List<PlanObj> data) {
        list.clear();
        list.addAll(data);
    }

    /**
     * Puts in a fresh empty list instead of emptying the old one, so a list returned earlier by
     * getAdapter keeps its rows.
     */
    public void clear() {
        list = new ArrayList<>();
    }

    public List<PlanObj> getAdapter() {
        return list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated and given a holder only when the list view has no view to reuse; a
        // reused view already carries its holder as the tag.
        if (convertView == null) {
            // Passing the parent with false takes layout params from it without attaching the row,
            // because the list view attaches rows itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.store_mode_config_plan_item, parent, false);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs for new and recycled rows alike, which is why both row types set the visibility of
        // both layouts instead of relying on the inflated defaults.
        setHolder(position, holder);

        return convertView;
    }

    private void setHolder(int position, ViewHolder holder) {
        PlanObj planObj = list.get(position);

        // A null entry leaves the holder as it was, so a recycled row keeps showing its previous
        // content.
        if(planObj != null) {
            if(planObj.isItem) {
                holder.relativeLayout2.setVisibility(View.VISIBLE);
                holder.relativeLayout.setVisibility(View.GONE);
                holder.time.setText(planObj.storeAlarmPlanObj.defenceTime);
                // defenceMode 1 picks the outdoor label; any other value, including 0, shows
                // indoor.
                if(planObj.storeAlarmPlanObj.defenceMode == 1) {
                    holder.isout.setText(R.string.storeMode_outdoor);
                } else {
                    holder.isout.setText(R.string.storeMode_indoor);
                }

                holder.repeat.setText(getRepeat(planObj.storeAlarmPlanObj.getRepeatDate()));
            } else {
                holder.relativeLayout2.setVisibility(View.GONE);
                holder.relativeLayout.setVisibility(View.VISIBLE);
                // The saved state is applied before the new listener is attached; the posted event
                // carries only the new checked value under TAG_STORE_MODE_CHECK_CHANGE, not the
                // row position.
                holder.switchButton.setChecked(planObj.isCheck, false);
                holder.switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        EventBus.getDefault().post(isChecked, "TAG_STORE_MODE_CHECK_CHANGE");
                    }
                });
            }
        }

    }

    /**
     * Tests repeatDate for each digit 1 to 7 with contains, so order and repeats do not matter and
     * other characters are ignored; 2 to 6 count as workdays, 1 and 7 as days off. Example:
     * "23456" gives workDayCount 5 and dayOffCount 0, so the workday text; "135" gives three names
     * each preceded by a space, with a leading space; "" gives "".
     */
    private String getRepeat(String repeatDate) {
        String result = "";

        List<String> days = new ArrayList<>();

        int workDayCount = 0;
        int dayOffCount = 0;

        if (repeatDate.contains("1")) {
            days.add(context.getString(R.string.text_week2_1));
            dayOffCount += 1;
        }
        if (repeatDate.contains("2")) {
            days.add(context.getString(R.string.text_week2_2));
            workDayCount += 1;
        }
        if (repeatDate.contains("3")) {
            days.add(context.getString(R.string.text_week2_3));
            workDayCount += 1;
        }
        if (repeatDate.contains("4")) {
            days.add(context.getString(R.string.text_week2_4));
            workDayCount += 1;
        }
        if (repeatDate.contains("5")) {
            days.add(context.getString(R.string.text_week2_5));
            workDayCount += 1;
        }
        if (repeatDate.contains("6")) {
            days.add(context.getString(R.string.text_week2_6));
            workDayCount += 1;
        }
        if (repeatDate.contains("7")) {
            days.add(context.getString(R.string.text_week2_7));
            dayOffCount += 1;
        }

        // Only reachable when all seven digits appear, since each check adds at most one name.
        if (days.size() == 7) {
            result = context.getString(R.string.text_everyday);
        } else if (workDayCount == 5 && dayOffCount == 0) {
            result = context.getString(R.string.text_work_day);
        } else {
            // Covers cases such as "2345" (four workdays) or "234567" (five workdays plus a day
            // off).
            for (String day : days) {
                result += " " + day;
            }
        }

        return result;
    }

    /**
     * Looks up every child once per inflated view so recycled rows need no findViewById.
     */
    private ViewHolder getHolder(View convertView) {

        ViewHolder viewHolder = new ViewHolder();
        viewHolder.time = ((TextView) convertView.findViewById(R.id.time));
        viewHolder.isout = ((TextView) convertView.findViewById(R.id.isout));
        viewHolder.repeat = ((TextView) convertView.findViewById(R.id.repeat));
        viewHolder.replace = ((ImageView) convertView.findViewById(R.id.replace));
        viewHolder.relativeLayout = ((RelativeLayout) convertView.findViewById(R.id.R1));
        viewHolder.relativeLayout2 = ((RelativeLayout) convertView.findViewById(R.id.R2));
        viewHolder.switchButton = ((SwitchButton) convertView.findViewById(R.id.switchBtn));
        return viewHolder;
    }

    /**
     * Static so holders keep no reference to the adapter; every field starts null and is set only
     * in getHolder.
     */
    static class ViewHolder {
        TextView time = null;
        TextView isout = null;
        TextView repeat = null;
        ImageView replace = null;
        RelativeLayout relativeLayout = null;
        RelativeLayout relativeLayout2 = null;
        SwitchButton switchButton = null;
    }
}
