/*
 * List adapter for SDObj entries. Each row's text and the visibility of its clickable layout l2
 * follow the entry's status code. Codes 1 and 2 show l2, and 0, 3, 4 and 5 hide it. Clicking l2
 * hides it, shows the device_fotmat_0 text and posts the row position on EventBus with tag
 * "Format". The SDObj itself is not changed. setFullDay rewrites every status to 4 or 5. reset
 * replaces the entries without notifying, so callers must call notifyDataSetChanged after it.
 */
package com.hikvision.ivms87a0.function.devicemng.type.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.devicemng.type.bean.SDObj;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SDAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    /**
     * Created in the constructor and never reassigned, so it is never null afterwards.
     */
    private ArrayList<SDObj> datas = null;
    Context mContext;

    public SDAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * false sets every status to 4 and true sets it to 5. For example, setFullDay(true) makes
     * every row show device_save_full with l2 hidden.
     */
    public void setFullDay(boolean isopen) {
        if (datas != null) {
            for (SDObj sdObj : datas) {
                if (!isopen) {
                    sdObj.status = 4;
                } else {
                    sdObj.status = 5;
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Does not call notifyDataSetChanged. A null list makes addAll throw a NullPointerException
     * after the old entries are already cleared.
     */
    public void reset(List<SDObj> lists) {
        datas.clear();
        datas.addAll(lists);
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
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SDObj objTypeDev = datas.get(position);
        ViewHolder holder;
        // A recycled row reuses its holder from the tag. A new row is inflated and gets a fresh
        // holder with its click listener.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.sd_item, parent, false);
            holder = getHolder(convertView, position);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A recycled row's listener was built for an earlier position, so the tag must be updated
        // on every bind for the click to post the right position.
        holder.l2.setTag(position);
        setHolder(holder, objTypeDev);
        return convertView;
    }

    private ViewHolder getHolder(View convertview, int position) {
        final ViewHolder holder = new ViewHolder();
        holder.text1 = (TextView) convertview.findViewById(R.id.text1);
        holder.l2 = (LinearLayout) convertview.findViewById(R.id.l2);
        // The tag is set when the holder is created and on every bind, and read back in the click handler.
        holder.l2.setTag(position);
        holder.l2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // v is l2, so the tag gives this row's current position rather than the one the
                // holder was created for.
                int position = (int) v.getTag();
                // This changes only the displayed row. The next bind through setHolder restores
                // the view from the entry's unchanged status.
                holder.l2.setVisibility(View.GONE);
                holder.text1.setText(R.string.device_fotmat_0);
                // Posts the position as the event under the tag "Format".
                EventBus.getDefault().post(position, "Format");
            }
        });
        return holder;
    }

    private void setHolder(ViewHolder holder, SDObj objTypeDevice) {
        // Statuses outside 0–5 match no branch, so a recycled row keeps its previous text and l2
        // visibility.
        if (objTypeDevice.status == 0) {
            holder.l2.setVisibility(View.GONE);
            holder.text1.setText(R.string.device_useing);
        } else if (objTypeDevice.status == 1) {
            holder.l2.setVisibility(View.VISIBLE);
            holder.text1.setText(R.string.device_sd_error);
        } else if (objTypeDevice.status == 2) {
            holder.l2.setVisibility(View.VISIBLE);
            holder.text1.setText(R.string.device_not_format);
        } else if (objTypeDevice.status == 3) {
            //只有正在格式化才在进度上加上百分比
            holder.l2.setVisibility(View.GONE);
            // For example, index 42 shows the device_format text followed by "42%".
            holder.text1.setText(mContext.getString(R.string.device_format) + objTypeDevice.index + "%");
        } else if (objTypeDevice.status == 4) {
            holder.l2.setVisibility(View.GONE);
            holder.text1.setText(R.string.device_save_activity);
        } else if (objTypeDevice.status == 5) {
            holder.l2.setVisibility(View.GONE);
            holder.text1.setText(R.string.device_save_full);
        }
    }

    private static class ViewHolder {
        private TextView text1;
        private LinearLayout l2;
    }

}
