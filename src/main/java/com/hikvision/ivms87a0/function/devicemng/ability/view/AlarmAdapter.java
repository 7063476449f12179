/*
 * Shows a device's alarm input channels, one name per row, and reports each tap to a listener as a
 * position. The list passed in is kept as the live data, and getDatas returns that same list so a
 * tapped position maps back to its ObjDeviceRes.
 */
package com.hikvision.ivms87a0.function.devicemng.ability.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.reslist.bean.ObjDeviceRes;

import java.util.List;

/**
 * 设备的报警输入通道列表，点击一项打开其联动设置
 */
public class AlarmAdapter extends RecyclerView.Adapter<AlarmAdapter.AlarmVH> {

    public interface OnItemClickLsn {
        void onItem(int position);
    }

    private final Context mContext;
    /**
     * Held by reference rather than copied, so changes the caller makes appear after a notify
     * call.
     */
    private final List<ObjDeviceRes> datas;
    private OnItemClickLsn onItemClickLsn;

    public AlarmAdapter(Context mContext, @NonNull List<ObjDeviceRes> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    public List<ObjDeviceRes> getDatas() {
        return datas;
    }

    public void setOnItemClickLsn(OnItemClickLsn onItemClickLsn) {
        this.onItemClickLsn = onItemClickLsn;
    }

    @Override
    public AlarmVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.alarm_adapter_item, parent, false);
        return new AlarmVH(view);
    }

    @Override
    public void onBindViewHolder(final AlarmVH holder, int position) {
        holder.alarm_name.setText(datas.get(position).getResourceName());
        // A new listener is set on each bind and reads onItemClickLsn at tap time, so a listener
        // set after binding still receives taps, and taps are ignored while it is null.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLsn != null) {
                    // getAdapterPosition gives the row's current position even after items have
                    // moved; it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onItemClickLsn.onItem(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class AlarmVH extends RecyclerView.ViewHolder {
        TextView alarm_name;

        AlarmVH(View itemView) {
            super(itemView);
            alarm_name = (TextView) itemView.findViewById(R.id.alarm_name);
        }
    }
}
