/*
 * Binds ability rows to a name and an on/off switch, and turns user switching into SwitchListener
 * calls. reset replaces the rows and snapshots each ability's status by id, which isUpdate later
 * compares against. The switch handler writes the new status into the row before deciding whether
 * to notify. Because of this, binding a row whose switch already matches its status sends nothing.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.ability.bean.ObjAbility;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class AbilityAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private ArrayList<ObjAbility> datas = null;
    /**
     * Status of each ability at the last reset, keyed by ability id; if two rows share an id, the
     * later row's status is kept.
     */
    private HashMap<String, Integer> mMap = null;
    private SwitchListener switchListener;

    public AbilityAdapter(Context mContext) {
        inflater = LayoutInflater.from(mContext);
        datas = new ArrayList<>();
        mMap = new HashMap<>();
    }

    /**
     * Returns true as soon as any row's status differs from its snapshot; rows whose id is not in
     * the snapshot are skipped. Example: snapshot {a:0} with row a now 1 gives true.
     */
    public boolean isUpdate() {
        for (ObjAbility objItem : datas) {
            if (!mMap.containsKey(objItem.getAbilityId())) {
                continue;
            }
            int statue = objItem.getStatus();
            int comState = mMap.get(objItem.getAbilityId());
            if (statue != comState) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, not a copy; callers that change it change what the adapter shows.
     */
    public List<ObjAbility> getDatas() {
        return datas;
    }

    /**
     * Rows are copied into the adapter's own list, so the caller's list can change later without
     * affecting it; the caller still has to call notifyDataSetChanged.
     */
    public void reset(List<ObjAbility> datas) {
        this.datas.clear();
        this.datas.addAll(datas);

        mMap.clear();
        for (ObjAbility objItem : datas) {
            mMap.put(objItem.getAbilityId(), objItem.getStatus());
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
        ViewHolder holder = null;
        ObjAbility objDevice = datas.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.device_ability_item,
                    parent, false);
            holder = getHolder(convertView, position);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // recycled rows must point at the item they now show
        holder.sbToggle.setTag(position);
        setHolder(holder, objDevice);
        return convertView;
    }

    private ViewHolder getHolder(View convertView, int position) {
        ViewHolder holder = new ViewHolder();
        holder.txtItemName = (TextView) convertView
                .findViewById(R.id.ability_tvName);
        holder.sbToggle = (SwitchButton) convertView
                .findViewById(R.id.ability_sb1);
        holder.sbToggle.setOnCheckedChangeListener(onCheckedChangeListener);
        holder.sbToggle.setTag(position);
        return holder;
    }

    private void setHolder(ViewHolder holder, ObjAbility objDevice) {
        holder.txtItemName.setText(objDevice.getAbilityName());
        // Status 1 checks the switch and any other value unchecks it. Control 1 shows it;
        // otherwise it stays INVISIBLE, so the row keeps its layout.
        if (objDevice.getStatus() == 1) {
            holder.sbToggle.setChecked(true);
        } else {
            holder.sbToggle.setChecked(false);
        }
        if (objDevice.getControl() == 1) {
            holder.sbToggle.setVisibility(View.VISIBLE);
        } else {
            holder.sbToggle.setVisibility(View.INVISIBLE);
        }
    }


    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int position = (int) buttonView.getTag();
            // b is true only when the status actually changes. Example: checked with status 0 sets
            // 1 and b is true; checked with status already 1 keeps 1 and b is false, so no update
            // is sent.
            boolean b = false;
            if (isChecked) {
                b = (datas.get(position).getStatus() == 0);
                datas.get(position).setStatus(1);
            } else {
                b = (datas.get(position).getStatus() == 1);
                datas.get(position).setStatus(0);
            }
            if (!b) {
                return;
            }
            if (switchListener != null) {
                switchListener.onSwitch(datas.get(position));
            }
        }
    };

    public void setSwitchListener(SwitchListener switchListener) {
        this.switchListener = switchListener;
    }

    private static class ViewHolder {
        TextView txtItemName = null;
        SwitchButton sbToggle = null;
    }
}
