/*
 * Feeds a list of store devices into a RecyclerView, one row per device, showing the device name
 * plus action buttons picked from its device type code and resource type list. Each bind hides the
 * four optional buttons, turns on those the codes call for, and attaches click listeners. Each
 * listener starts a detail screen with extras such as device id, serial and store id. Renaming is
 * handed to an optional OnRenameLsn set through setOnRenameLsn. The adapter keeps the list
 * reference it is given, in the constructor or in reset, and reads it on every bind and click.
 */
package com.hikvision.ivms87a0.function.store.storedetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.clickagent.ClickAgent;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.list.bean.ObjDevice;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.BaoJingWangGuanList;
import com.hikvision.ivms87a0.function.devicemng.register.relevance.NVRList;
import com.hikvision.ivms87a0.function.devicemng.type.view.AlarmActivity;
import com.hikvision.ivms87a0.function.devicemng.type.view.PointActivity;
import com.hikvision.ivms87a0.function.devicemng.type.view.SDCardActivity;

import java.util.List;

public class DeviceManagerAdapter extends RecyclerView.Adapter<DeviceManagerAdapter.DeviceVH> {
    private Context mContext;
    private List<ObjDevice> datas;
    private String storeId;
    /**
     * Left null unless setOnRenameLsn is called; while null, taps on the rename button do nothing.
     */
    OnRenameLsn onRenameLsn;

    /**
     * store is sent as STORE_ID to the related-card, alarm and point screens, but not to the SD
     * card screen.
     */
    public DeviceManagerAdapter(Context context, @NonNull List<ObjDevice> deviceList, String store) {
        this.mContext = context;
        this.datas = deviceList;
        storeId = store;
    }

    @Override
    public DeviceVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_adapter_device_manager, parent, false);
        return new DeviceVH(view);
    }

    @Override
    public void onBindViewHolder(DeviceVH holder, final int position) {

        // Holders are reused for different devices, so the optional buttons are hidden first.
        // Otherwise a row could keep buttons that were turned on for the device it showed before.
        holder.alarm.setVisibility(View.GONE);
        holder.point.setVisibility(View.GONE);
        holder.SDCard.setVisibility(View.GONE);
        holder.relevanceCard.setVisibility(View.GONE);

        // With no data this returns after hiding the buttons, before the name or any listener is
        // set.
        if (datas == null || datas.size() == 0) {
            return;
        }
        holder.deviceName.setText(datas.get(position).getDeviceName());

        // Declared final so the alarm click listener below can read it when tapped.
        final String tempDeviceType = datas.get(position).getDeviceType();

        // DeviceType 10230+10233+10235 显示SDCARD按钮
        if (tempDeviceType != null && (tempDeviceType.equals("10230") || tempDeviceType.equals("10233") || tempDeviceType.equals("10235"))) {
            holder.SDCard.setVisibility(View.VISIBLE);
        }

        // 设备列表包含10300，显示监测点按钮
        // 设备列表包含10302，显示报警按钮
        String[] typeList = datas.get(position).getResTypeList();
        // Example: a type list of {"10300", "10302"} shows both point and alarm; any other code in
        // the list changes nothing.
        if (typeList != null && typeList.length > 0) {
            for (String m : typeList) {
                if ("10300".equals(m)) {
                    holder.point.setVisibility(View.VISIBLE);
                } else if ("10302".equals(m)) {
                    holder.alarm.setVisibility(View.VISIBLE);
                }
            }
        }

        if (tempDeviceType != null && ("10232".equals(tempDeviceType) || "10234".equals(tempDeviceType))) {
            holder.relevanceCard.setVisibility(View.VISIBLE);
        }
        // Type 10231 shows the alarm button even without 10302 in the type list, and its alarm tap
        // opens a different screen (see the alarm listener).
        if(tempDeviceType != null && "10231".equals(tempDeviceType)){
            holder.alarm.setVisibility(View.VISIBLE);
        }

        // DeviceType = "10232" ||"10234"，显示关联卡口
        holder.relevanceCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ObjDevice device = datas.get(position);
                Intent intent = new Intent();
                intent.setClass(mContext, NVRList.class);
                intent.putExtra("DEVICE_ID", device.getDeviceId());
                intent.putExtra("STORE_ID", storeId);
                intent.putExtra("DEVICE_NAME", device.getDeviceName());
                intent.putExtra("DEVICE_SERIAL", device.getDeviceSyscode());
                mContext.startActivity(intent);
            }
        });

        holder.alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 10231 opens the gateway list with name, image URL and serial; any other
                // type opens AlarmActivity with only the device and store ids.
                if (tempDeviceType != null && "10231".equals(tempDeviceType)) {
                    ObjDevice device = datas.get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, BaoJingWangGuanList.class);
                    intent.putExtra("DEVICE_ID", device.getDeviceId());
                    intent.putExtra("STORE_ID", storeId);
                    intent.putExtra("DEVICE_NAME", device.getDeviceName());
                    intent.putExtra("DEVICE_PIC", device.getImageUrl());
                    intent.putExtra("DEVICE_SERIAL", device.getDeviceSyscode());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, AlarmActivity.class);
                    intent.putExtra("DEVICE_ID", datas.get(position).getDeviceId());
                    intent.putExtra("STORE_ID", storeId);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.point.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records a "device_detail" click event before the point screen is opened.
                ClickAgent.onEvent(mContext, "device_detail");
                Intent intent = new Intent(mContext, PointActivity.class);
                intent.putExtra("DEVICE_ID", datas.get(position).getDeviceId());
                intent.putExtra("DEVICE_TYPE", datas.get(position).getDeviceType());
                intent.putExtra("DEVICE_SERIAL", datas.get(position).getDeviceSyscode());
                intent.putExtra("STORE_ID", storeId);
                mContext.startActivity(intent);
            }
        });
        holder.SDCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The SD card screen receives only the device serial.
                Intent intent = new Intent(mContext, SDCardActivity.class);
                intent.putExtra("DEVICE_SERIAL", datas.get(position).getDeviceSyscode());
                mContext.startActivity(intent);
            }
        });
        holder.rename_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRenameLsn != null) {
                    // The listener gets the whole ObjDevice at this position, not just its id.
                    onRenameLsn.rename(datas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // datas is dereferenced here directly, so it must not be null when the RecyclerView asks
        // for the count.
        return datas.size();
    }

    /**
     * Only replaces the list reference; the caller must notify the adapter afterwards for visible
     * rows to change.
     */
    public void reset(List<ObjDevice> datas) {
        this.datas = datas;
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, so they are set before
     * onBindViewHolder uses them.
     */
    static class DeviceVH extends RecyclerView.ViewHolder {

        @BindView(R.id.device_name)
        TextView deviceName;
        @BindView(R.id.point)
        Button point;
        @BindView(R.id.alarm)
        Button alarm;

        @BindView(R.id.SDCard)
        Button SDCard;
        @BindView(R.id.relevanceCard)
        Button relevanceCard;
        @BindView(R.id.rename_device)
        ImageButton rename_device;

        public DeviceVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnRenameLsn(OnRenameLsn onRenameLsn) {
        this.onRenameLsn = onRenameLsn;
    }

    /**
     * Callback through which the screen hosting the list handles the rename of a tapped device.
     */
    public interface OnRenameLsn {
        public void rename(ObjDevice objDevice);
    }
}
