/*
 * Backs a list of named switches built from ObjModeConfig entries. Tapping a switch flips the
 * row's status in place and records its position in changedItems. A second tap removes that
 * position, so only rows that differ from the loaded state are reported. getChangedData turns
 * those positions back into new ObjModeConfig objects. resetData replaces all rows and forgets
 * pending changes.
 */
package com.hikvision.ivms87a0.function.storemode.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.storemode.bean.ModeAdapterItem;
import com.hikvision.ivms87a0.function.storemode.bean.ObjModeConfig;
import com.hikvision.ivms87a0.log.P;
import com.hikvision.ivms87a0.widget.switchbtn.SwitchButton;

import java.util.ArrayList;

public class ModeListAdapter extends BaseAdapter {
    private ArrayList<ModeAdapterItem> itemList = new ArrayList<>();
    /**
     * Positions into itemList, listed in the order they were first toggled since the last reset.
     */
    private ArrayList<Integer> changedItems = new ArrayList<>();
    private Context context;

    public ModeListAdapter(Context context) {
        this.context = context;
        initNameMap();
    }

    private void initNameMap() {

    }

    public void resetData(ObjModeConfig[] data) {
        // Null or empty input leaves the current rows and pending changes untouched.
        if (data == null || (data.length == 0)) return;
        itemList.clear();
        // Cleared together with the rows, because the stored positions refer to the old list.
        changedItems.clear();
        for (ObjModeConfig anInitItems : data) {
            itemList.add(getItem(anInitItems));
        }
        notifyDataSetChanged();

    }

    public ObjModeConfig[] getChangedData() {
        // Output follows toggle order: toggling row 5 and then row 2 gives the two items in the
        // order 5, 2.
        ObjModeConfig[] data = new ObjModeConfig[changedItems.size()];
        for (int i = 0; i < changedItems.size(); i++) {
            int x = changedItems.get(i);
            ModeAdapterItem item = itemList.get(x);
            data[i] = getDataObj(item);
        }
        return data;
    }

    private ObjModeConfig getDataObj(ModeAdapterItem item) {
        ObjModeConfig obj = new ObjModeConfig();
        obj.configMode = item.configMode;
        obj.status = item.status;
        obj.name = item.name;
        obj.abilityCode = item.ablilityCode;
        obj.resourceNo = item.resourceNo;
        obj.resourceType = item.resourceType;
        obj.resourceId = item.resourceId;
        return obj;
    }

    /**
     * Converts a loaded entry into a row; the title flag ends up as obj.isTitle.
     */
    private ModeAdapterItem getItem(ObjModeConfig obj) {
        ModeAdapterItem item = new ModeAdapterItem();
        item.status = obj.status;
        item.isTitile = false;
        item.name = obj.name;
        item.ablilityCode = obj.abilityCode;
        item.configMode = obj.configMode;
        item.resourceId = obj.resourceId;
        item.resourceNo = obj.resourceNo;
        item.resourceType = obj.resourceType;
        item.isTitile = obj.isTitle;
        return item;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        ModeAdapterItem item = itemList.get(position);
        // A recycled row reuses the holder stored in its tag, so the child views are looked up
        // only once per inflated row.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.store_mode_config_item, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = convertView.findViewById(R.id.layout);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.switchButton = (SwitchButton) convertView.findViewById(R.id.switchBtn);
            // One shared listener serves every row, and it reads the position from the switch's
            // tag.
            viewHolder.switchButton.setOnClickListener(switchButtonOnClickListener);
            convertView.setTag(viewHolder);
        }

        viewHolder.tvName.setText(item.name);
        // Any nonzero status shows as on.
        viewHolder.switchButton.setChecked(item.status != 0);
        // Title rows hide the switch and use the background colour.
        if (item.isTitile) {
            viewHolder.switchButton.setVisibility(View.GONE);
            viewHolder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.bgColor));
        } else {
            viewHolder.layout.setBackgroundColor(ContextCompat.getColor(context, R.color.mColor_white));
            viewHolder.switchButton.setVisibility(View.VISIBLE);
        }
        // Reset on every bind, because a recycled view can move to a different position.
        viewHolder.switchButton.setTag(position);
        return convertView;
    }

    private View.OnClickListener switchButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            int status = itemList.get(position).status;
            // Flips 0 to 1 and any nonzero value to 0.
            itemList.get(position).status = status == 0 ? 1 : 0;
            // Toggling row 3 once records it; toggling it again restores the status and drops row
            // 3, so nothing is reported.
            if (!changedItems.contains(position)) {
                changedItems.add(position);
                P.I("Item add:" + position);
            } else {
                // The boxed Integer makes ArrayList.remove(Object) remove this value, rather than
                // removing the element at index position.
                changedItems.remove(new Integer(position));
                P.I("Item remove:" + position);
            }
        }
    };


    private class ViewHolder {
        private TextView tvName;
        private SwitchButton switchButton;
        private View layout;
    }


}
