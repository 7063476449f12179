/*
 * Backs a list of store evaluation records with an internal list that reset replaces and addAll
 * extends. getView inflates a row layout only when no recycled view is given, keeps its text views
 * in a ViewHolder stored as the tag, and refills them from the ObjHistory at that position on
 * every call.
 */
package com.hikvision.ivms87a0.function.history.list.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.history.list.bean.ObjHistory;
import com.hikvision.ivms87a0.util.Long2DateUtil;

import java.util.ArrayList;

/**
 * 门店考评记录列表。reset 与 addAll 不刷新列表，调用方需再调 notifyDataSetChanged。
 */
public class HistoryAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Owned by the adapter. The callers' elements are copied in, so later changes to their lists
     * do not show here.
     */
    private ArrayList<ObjHistory> datas = new ArrayList<>();

    public HistoryAdapter(Context context) {
        mContext = context;
    }

    /**
     * The list must not be null, because ArrayList.addAll throws NullPointerException on null.
     */
    public void reset(ArrayList<ObjHistory> list) {
        datas.clear();
        datas.addAll(list);
    }

    public void addAll(ArrayList<ObjHistory> list) {
        datas.addAll(list);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ObjHistory getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when reset replaces the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false takes layout params from the parent without
            // attaching the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.result_content_item, parent, false);
            holder = new ViewHolder();
            holder.tvHead = (TextView) convertView.findViewById(R.id.name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.time);
            holder.tvCount = (TextView) convertView.findViewById(R.id.picCount);
            holder.tvScore = (TextView) convertView.findViewById(R.id.defen);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ObjHistory obj = datas.get(position);
        holder.tvHead.setText(obj.getOffline() == 1 ? R.string.task_offline : R.string.task_radom);
        holder.tvTime.setText(Long2DateUtil.getDateStr4New(obj.getStartTime()));
        // The number and the unit string are joined with no space; for example, 5 becomes 5
        // followed by the text_zhang string.
        holder.tvCount.setText(obj.getPictureCount() + mContext.getString(R.string.text_zhang));
        holder.tvScore.setText(obj.getTotalScore() + mContext.getString(R.string.text_fen));
        // 有扣分的记录显示红色标记
        if (obj.getTotalScore() > 0) {
            holder.tvScore.setBackgroundResource(R.drawable.kaopin_red_point);
        } else {
            holder.tvScore.setBackgroundResource(R.drawable.kaopin_blue_point);
        }
        return convertView;
    }

    private static class ViewHolder {
        private TextView tvHead;
        private TextView tvTime;
        private TextView tvCount;
        private TextView tvScore;
    }
}
