/*
 * Feeds an expandable list with device types as groups and each type's resources as children.
 * update stores a type list and a map from type to resource list, then notifies the list; every
 * count and view method reads those two fields, so update must run before the list asks for data.
 * Group rows show a fold or unfold arrow, a type icon picked by syscode and the type name; child
 * rows show the resource name and, for resource type "10300", a switch whose changes are posted on
 * the EventBus with the tag "abilitySb1".
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;
import com.hikvision.ivms87a0.function.devicemng.type.bean.ObjDeviceType;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class DeviceExpandAdapter extends BaseExpandableListAdapter {
    Context context;
    List<ObjDeviceType> parents = null;
    Map<ObjDeviceType, List<ObjDeviceRes>> map = null;
    public DeviceExpandAdapter(Context context) {
        this.context = context;

    }
    @Override
    public int getGroupCount() {
        // parents starts null, so this throws if the list asks before update has run.
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        int result = 0;
        // Out-of-range positions, a null type, or a type with no map entry all count as zero; a
        // type mapped to null gives 0 instead of throwing.
        if(groupPosition<parents.size()) {
            ObjDeviceType key = parents.get(groupPosition);
            if (key != null && map.get(key) != null)
                result= map.get(key).size();
        }
        return result;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        ObjDeviceType key = parents.get(groupPosition);
        // No checks here, unlike getChildrenCount: the map must hold a list for the group's type.
        return map.get(key).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so child ids repeat across groups: the first child of every
        // group has id 0.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ParentViewHolder holder = null;
        // A recycled row already carries its holder in the tag, so views are looked up only when a
        // new row is inflated.
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_type_parent_item, null);
            holder = new ParentViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ParentViewHolder) convertView.getTag();
        }
        if(isExpanded)
            holder.image2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.unfold_gray));
        else
            holder.image2.setImageDrawable(ContextCompat.getDrawable(context,R.drawable.fold_gray));
        ObjDeviceType objTypeDev = parents.get(groupPosition);
        // Codes other than the three listed clear the icon, so a reused row never keeps the
        // previous type's image.
        switch (objTypeDev.getResourceTypeSyscode()) {
            case "10300":
                holder.ivType.setImageResource(R.drawable.device_type_monitor);
                break;
            case "10301":
                holder.ivType.setImageResource(R.drawable.device_type_chart_flow);
                break;
            case "10302":
                holder.ivType.setImageResource(R.drawable.device_type_alarm_input);
                break;
            default:
                holder.ivType.setImageDrawable(null);
                break;
        }

        holder.typeItemTvName.setText(objTypeDev.getResourceTypeName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ObjDeviceType key = parents.get(groupPosition);
        final ObjDeviceRes info = map.get(key).get(childPosition);
        ChildViewHolder holder = null;
        if(convertView==null) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.device_type_child_item, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // The switch is only shown for monitoring resources
        if(info.getResourceType().equals("10300")) {
            holder.abilitySb1.setVisibility(View.VISIBLE);
            // An isUse value of 1 checks the switch; any other value leaves it unchecked.
            holder.abilitySb1.setChecked(info.getIsUse()==1,false);
        } else {
            // INVISIBLE keeps the switch's space in the layout, unlike GONE.
            holder.abilitySb1.setVisibility(View.INVISIBLE);
        }
        holder.name.setText(info.getResourceName());
        holder.image1.setVisibility(View.VISIBLE);
        // The resource is stored on the switch itself, and the listener reads it back from the
        // button that changed.
        holder.abilitySb1.setTag(info);
        holder.abilitySb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ObjDeviceRes info = (ObjDeviceRes) buttonView.getTag();
                if(info!=null) {
                    // Subscribers for the tag "abilitySb1" receive only the resource; isChecked is
                    // not part of the event.
                    EventBus.getDefault().post(info, "abilitySb1");
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void update(List<ObjDeviceType> parents, Map<ObjDeviceType, List<ObjDeviceRes>> map){
        this.parents = parents;
        this.map = map;
        // The caller's list and map are kept by reference, not copied, so later edits to them show
        // on the next redraw.
        notifyDataSetChanged();
    }

    /**
     * Filled by ButterKnife.bind through the matching ViewBinder; getGroupView reads ivType,
     * typeItemTvName and image2.
     */
    static class ParentViewHolder {
        @BindView(R.id.ivType)
        ImageView ivType;
        @BindView(R.id.typeItem_tvName)
        TextView typeItemTvName;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.l2)
        LinearLayout l2;
        @BindView(R.id.SdListView)
        ListView SdListView;
        @BindView(R.id.switchBtn)
        SwitchButton switchBtn;
        @BindView(R.id.R1)
        RelativeLayout R1;
        @BindView(R.id.l1)
        LinearLayout l1;

        ParentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.ability_sb1)
        SwitchButton abilitySb1;
        @BindView(R.id.image1)
        ImageView image1;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
