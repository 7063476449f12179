/*
 * Renders abilities as a single-choice list where status -1 means unselected and any other value
 * means selected. A click toggles the tapped row between -1 and 1 and, if another row was marked,
 * clears it. It records both rows' earlier statuses so reset can undo that click. hasChecked,
 * filled while rows are bound, tells the click handler which row was marked before.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;

public class AbilityConfigAdapter extends GenericListAdapter<ObjAbility, AbilityConfigAdapter.VH> {

    /**
     * Set in loadItemData to the last bound row whose status is not -1. Nothing shown sets it back
     * to -1, so after a deselect it keeps the old index until another row is bound as selected.
     */
    private int hasChecked = -1;
    /**
     * Undo record of the latest click: the clicked row and the previously marked row with their
     * statuses before the click, -1 when unset.
     */
    private int currentPosition = -1;
    private int currentStatu = -1;
    private int lastPosition = -1;
    private int lastStatu = -1;

    public AbilityConfigAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.device_alarm_ability_item;
    }

    @Override
    public void loadItemData(VH vh, ObjAbility item, int position) {
        vh.radioButton.setTag(position);
        vh.tvName.setText(item.getAbilityName());
        if (item.getStatus() != -1) {
            hasChecked = position;
        }
        setIcon(vh.radioButton, item.getStatus());
    }

    private void setIcon(ImageView iv, int relResource) {
        if (relResource != -1) {
            iv.setImageResource(R.drawable.common_select_true);
        } else {
            iv.setImageResource(R.drawable.common_select_false);
        }
    }

    @Override
    public VH createViewHolder(View convertView) {
        VH vh = new VH();
        vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
        vh.radioButton = (ImageView) convertView.findViewById(R.id.radioButton);
        vh.radioButton.setOnClickListener(onClickListener);
        return vh;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            ObjAbility currentObj;
            // Example: rows A(-1) and B(1) with hasChecked 1. Tapping A records last 1 with status
            // 1 and current 0 with status -1, clears B to -1 and sets A to 1. reset would then
            // restore A to -1 and B to 1.
            if (hasChecked != -1) {
                lastPosition = hasChecked;
                lastStatu = ((ObjAbility) getItem(lastPosition)).getStatus();

                currentPosition = position;
                currentStatu = ((ObjAbility) getItem(position)).getStatus();

                if (hasChecked == position) { //二次点击
                    currentObj = (ObjAbility) getItem(position);
                    // Tapping the marked row again flips it: a selected row becomes -1 and an
                    // unselected one becomes 1.
                    currentObj.setStatus(currentObj.getStatus() != -1 ? -1 : 1);
                } else {
                    ObjAbility lastObj = (ObjAbility) getItem(lastPosition);
                    // Clears the previously selected row so only one row stays selected.
                    lastObj.setStatus(-1);
                    currentObj = (ObjAbility) getItem(position);
                    currentObj.setStatus(currentObj.getStatus() != -1 ? -1 : 1);
                }

            } else {
                currentPosition = position;
                currentStatu = ((ObjAbility) getItem(position)).getStatus();
                currentObj = (ObjAbility) getItem(position);
                currentObj.setStatus(currentObj.getStatus() != -1 ? -1 : 1);
            }
            // Redrawing rebinds the rows, which is where hasChecked moves to the newly selected
            // row.
            notifyDataSetChanged();
            if (onAbilityChangeLsn != null) {
                // The listener gets the tapped row with its new status; currentObj is assigned on
                // every branch.
                onAbilityChangeLsn.onChange(currentObj);
            }
        }
    };

    /**
     * Undoes the last click, then clears the record, so a second call changes nothing. The current
     * row is written before the last row. Example: deselecting a row at 1 stores current 1 and
     * last 1, and reset leaves it at 1.
     */
    public void reset() {
        if (currentPosition != -1) {
            ObjAbility objAbility = itemList.get(currentPosition);
            objAbility.setStatus(currentStatu);
        }
        if (lastPosition != -1) {
            ObjAbility objAbility = itemList.get(lastPosition);
            objAbility.setStatus(lastStatu);
        }
        lastPosition = -1;
        lastStatu = -1;
        currentPosition = -1;
        currentStatu = -1;
    }

    public static class VH {
        public ImageView radioButton;
        public TextView tvName;
    }

    private OnAbilityChangeLsn onAbilityChangeLsn = null;

    public void setOnAbilityChangeLsn(OnAbilityChangeLsn onAbilityChangeLsn) {
        this.onAbilityChangeLsn = onAbilityChangeLsn;
    }

    public interface OnAbilityChangeLsn {
        void onChange(ObjAbility obj);
    }

}
