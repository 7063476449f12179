/*
 * Shows one RecyclerView row per ObjDeviceRes, with its name, an enable switch, one switch per
 * ability, and rename, flow-setting and OSD rows. onBindViewHolder decides what is visible from
 * the resource's isUse and osdStatus and from the adapter-wide device_type. It then attaches
 * listeners that forward each user action to the single OnItemClickLsn, passing the row position
 * and, for abilities, the ability index. Every callback is skipped while no listener is set.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceResourceRes;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class PointAdapter extends RecyclerView.Adapter<PointAdapter.PointVH> {
    Context mContext;
    /**
     * Stored as passed, and getDatas returns this same list, so edits made through either
     * reference change what later binds show.
     */
    List<ObjDeviceRes> datas;
    OnItemClickLsn onItemClickLsn;
    /**
     * A single type code compared against string codes in onBindViewHolder; it applies the same
     * rules to every row.
     */
    String device_type;

    public List<ObjDeviceRes> getDatas() {
        return datas;
    }

    public PointAdapter(Context mContext, @NonNull List<ObjDeviceRes> datas, String device_type) {
        this.mContext = mContext;
        this.datas = datas;
        this.device_type = device_type;
    }


    @Override
    public PointVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params.
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.point_adapter_item, parent, false);

        return new PointVH(view);
    }

    @Override
    public void onBindViewHolder(final PointVH holder, final int position) {
        // With an empty list getItemCount is 0, so RecyclerView normally never binds; this only
        // guards a call made anyway.
        if (null == datas || 0 == datas.size()) {
            return;
        }
        holder.point_name.setText(datas.get(position).getResourceName());

        List<ObjDeviceResourceRes.AbilityBean> abilityList_tmp = datas.get(position).getAbilityList();

        // Ability rows are built fresh on every bind, one inflated ability_item per AbilityBean,
        // so no switch or listener carries over from a previous row.
        final List<View> views = new ArrayList<>();
        if (null != abilityList_tmp && abilityList_tmp.size() > 0) {
            for (int i = 0; i < abilityList_tmp.size(); i++) {
                // A null root means the item's own root layout params are dropped; addView later
                // gives it the LinearLayout's default params.
                View abilityLayout = LayoutInflater.from(mContext).inflate(R.layout.ability_item, null);
                TextView ability_name = (TextView) abilityLayout.findViewById(R.id.ability_name);
                final SwitchButton ability_btn = (SwitchButton) abilityLayout.findViewById(R.id.switchBtn_ability);
                // The tag carries the ability index to the listener. For example, toggling the
                // third ability on row 4 on calls abilityOpen(4, 2).
                ability_btn.setTag(i);
                ability_name.setText(abilityList_tmp.get(i).getAbilityName());
                // Only status 1 counts as on; 0 or any other value leaves the switch off.
                if (1 == abilityList_tmp.get(i).getStatus()) {
                    ability_btn.setChecked(true, false);
                } else {
                    ability_btn.setChecked(false, false);
                }
                // The listener is attached after the initial setChecked on this freshly inflated
                // button, so restoring the saved status never reports an open or close.
                ability_btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (null != onItemClickLsn) {
                            if (isChecked) {
                                onItemClickLsn.abilityOpen(position, (int) ability_btn.getTag());
                            } else {
                                onItemClickLsn.abilityClose(position, (int) ability_btn.getTag());
                            }
                        }
                    }
                });
                views.add(abilityLayout);
            }
        }
        // The container is cleared first, so a recycled holder shows only this row's abilities.
        holder.ability_layout.removeAllViews();
        if (null != abilityList_tmp && abilityList_tmp.size() > 0) {
            for (View view : views) {
                holder.ability_layout.addView(view);
            }
        }

        // Only isUse 1 shows the rename, ability, flow and OSD rows. Any other value hides them
        // all and turns the enable switch off.
        if (1 == datas.get(position).getIsUse()) {
            if ("10220".equals(device_type) && "10300".equals(datas.get(position).getResourceType())) {//10220设备下的10300资源隐藏能力集
                holder.ability_layout.setVisibility(View.GONE);
            } else {
                holder.ability_layout.setVisibility(View.VISIBLE);
            }
            if ("10233".equals(device_type)) {
                holder.ez_flow_set.setVisibility(View.VISIBLE);
            } else {
                holder.ez_flow_set.setVisibility(View.GONE);
            }
            // For example, osdStatus 2 shows the OSD row with its switch on, 0 shows it off, and
            // -1 hides the row.
            if (-1 != datas.get(position).getOsdStatus()) {//如果支持OSD文字叠加
                holder.switchBtn_osd.setChecked(0 != datas.get(position).getOsdStatus(),false);
                holder.R_osd.setVisibility(View.VISIBLE);
            } else {
                holder.R_osd.setVisibility(View.GONE);
            }
            holder.pointRename.setVisibility(View.VISIBLE);
            holder.switchBtnDeviceStart.setChecked(true, false);
        } else {
            holder.R_osd.setVisibility(View.GONE);
            holder.ability_layout.setVisibility(View.GONE);
            holder.pointRename.setVisibility(View.GONE);
            holder.ez_flow_set.setVisibility(View.GONE);
            holder.switchBtnDeviceStart.setChecked(false, false);
        }

        // This listener replaces the one from any earlier bind of this holder. It logs the
        // device_enable event on every toggle, but changes visibility only when a listener is set.
        // With no listener, the switch moves while the rows below stay as they were.
        holder.switchBtnDeviceStart.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ClickAgent.onEvent(mContext, "device_enable");
                if (null != onItemClickLsn) {
                    if (isChecked) {
                        holder.ability_layout.setVisibility(View.VISIBLE);
                        holder.pointRename.setVisibility(View.VISIBLE);
                        if ("10233".equals(device_type)) {
                            holder.ez_flow_set.setVisibility(View.VISIBLE);
                        } else {
                            holder.ez_flow_set.setVisibility(View.GONE);
                        }
                        // osdStatus is re-read from the list at toggle time, so it uses the
                        // current data for this position, not the value seen at bind.
                        if (-1 != datas.get(position).getOsdStatus()) {//如果支持OSD文字叠加
                            holder.R_osd.setVisibility(View.VISIBLE);
                        } else {
                            holder.R_osd.setVisibility(View.GONE);
                        }
                        onItemClickLsn.onDeviceOpen(position);
                    } else {
                        holder.R_osd.setVisibility(View.GONE);
                        holder.ability_layout.setVisibility(View.GONE);
                        holder.pointRename.setVisibility(View.GONE);
                        holder.ez_flow_set.setVisibility(View.GONE);
                        onItemClickLsn.onDeviceClose(position);
                    }
                }
                // This check runs after both branches, so it overrides the VISIBLE set when
                // enabling. It runs whether or not a listener is set.
                if ("10220".equals(device_type) && "10300".equals(datas.get(position).getResourceType())) {//10220设备下的10300资源隐藏能力集
                    holder.ability_layout.setVisibility(View.GONE);
                }
            }
        });
        // The rename and flow-setting taps pass only the position. The listener has to read the
        // resource from its own copy of the list.
        holder.pointRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickLsn) {
                    onItemClickLsn.renameRes(position);
                }
            }
        });
        // The initial OSD state is set before this listener is replaced, so a restored osdStatus
        // goes through whichever listener the holder held from its previous bind.
        holder.switchBtn_osd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != onItemClickLsn) {
                    if (isChecked) {
                        onItemClickLsn.onOSDOpen(position);
                    } else {
                        onItemClickLsn.onOSDClose(position);
                    }
                }
            }
        });
        holder.ez_flow_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickLsn) {
                    onItemClickLsn.ezFlowSet(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // This is the count RecyclerView binds against; each position passed to the callbacks
        // indexes into this list.
        return datas.size();
    }

    public static class PointVH extends RecyclerView.ViewHolder {
        @BindView(R.id.switchBtn_device_start)
        SwitchButton switchBtnDeviceStart;
        @BindView(R.id.ability_layout)
        public LinearLayout ability_layout;
        @BindView(R.id.point_rename)
        RelativeLayout pointRename;
        @BindView(R.id.point_name)
        TextView point_name;
        @BindView(R.id.ez_flow_set)
        RelativeLayout ez_flow_set;
        @BindView(R.id.R_osd)
        RelativeLayout R_osd;
        @BindView(R.id.switchBtn_osd)
        SwitchButton switchBtn_osd;

        public PointVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * There is only one listener slot. A later call replaces the earlier listener, and passing
     * null turns every callback off.
     */
    public void setOnItemClickLsn(OnItemClickLsn onItemClickLsn) {
        this.onItemClickLsn = onItemClickLsn;
    }

    /**
     * The position passed to each method is the one captured when the row was bound. The int i is
     * the index into that resource's getAbilityList.
     */
    public interface OnItemClickLsn {
        void abilityOpen(int position, int i);

        void abilityClose(int position, int i);

        void onDeviceOpen(int position);

        void onDeviceClose(int position);

        void renameRes(int position);

        void onOSDOpen(int position);

        void onOSDClose(int position);

        void ezFlowSet(int position);
    }
}
