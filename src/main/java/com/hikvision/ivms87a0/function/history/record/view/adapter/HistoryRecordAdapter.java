/*
 * Backs the history list. reset() splits records by source type into plan and random groups, sorts
 * each group newest first by date, and flattens them into one row list with a header row before
 * each group. Header rows are disabled and use view type 1, while record rows use type 0, so
 * getView only recycles a row into the kind of holder that built it. Each holder is created once
 * per inflated view and stored as its tag.
 */
package com.hikvision.ivms87a0.function.history.record.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordBase;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordContent;
import com.hikvision.ivms87a0.function.history.record.bean.ObjHistoryRecordDesc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HistoryRecordAdapter extends BaseAdapter {
    private ArrayList<ObjHistoryRecordBase> datas = null;
    private List<ObjHistoryRecordBase> planList = null;
    private ArrayList<ObjHistoryRecordBase> randomList = null;
    private Context mContext = null;

    //日期格式化
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    //按日期倒序排列
    private Comparator<ObjHistoryRecordBase> objHistoryRecordBaseComparator = new Comparator<ObjHistoryRecordBase>() {
        // Casts both sides to the content type, which holds because only planList and randomList
        // are sorted. An earlier date returns 1, so it sorts after a later one; equal dates, a
        // null time or an unparseable time give 0. Only the leading yyyy-MM-dd part is parsed, so
        // rows on the same day keep their incoming order, as Collections.sort is stable.
        @Override
        public int compare(ObjHistoryRecordBase bean1, ObjHistoryRecordBase bean2) {
            long date1 = 0;
            long date2 = 0;
            int i = 0;
            try {
                String time1 = ((ObjHistoryRecordContent) bean1).getTime();
                String time2 = ((ObjHistoryRecordContent) bean2).getTime();
                // A missing time makes the pair compare equal, like an unparseable one.
                if (time1 == null || time2 == null) {
                    return 0;
                }
                date1 = simpleDateFormat.parse(time1).getTime();
                date2 = simpleDateFormat.parse(time2).getTime();
                if (date1 < date2) {
                    i = 1;
                } else if (date1 > date2) {
                    i = -1;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return i;
        }
    };


    public HistoryRecordAdapter(Context context) {
        datas = new ArrayList<ObjHistoryRecordBase>();
        planList = new ArrayList<ObjHistoryRecordBase>();
        randomList = new ArrayList<ObjHistoryRecordBase>();
        mContext = context;
    }

    /**
     * Expects a non-null list; rows with a source type other than 0 or 1 are dropped.
     */
    public void reset(ArrayList<ObjHistoryRecordContent> list) {
        datas.clear();
        planList.clear();
        randomList.clear();
        //按计划任务和随机任务分类
        for (ObjHistoryRecordContent row : list) {
            if (row.getSourceType() == 0) {
                planList.add(row);
            } else if (row.getSourceType() == 1) {
                randomList.add(row);
            }
        }
        Collections.sort(planList, objHistoryRecordBaseComparator);
        Collections.sort(randomList, objHistoryRecordBaseComparator);

        //为ObjHistoryRecordDesc 的desc 赋值 并把desc 对象add到datas集合中
        ObjHistoryRecordDesc planDesc = new ObjHistoryRecordDesc();
        planDesc.setDesc(mContext.getString(R.string.task_plan));
        // The plan header is always added, even with no plan rows, so datas holds at least one
        // item after reset.
        datas.add(planDesc);

        //再将计划任务集合 add到datas
        datas.addAll(planList);

        // The random header appears only when there are random rows. For example, 3 plan and 2
        // random rows give 7 items (header, 3 rows, header, 2 rows), while 3 plan rows and no
        // random rows give 4.
        if (randomList.size() != 0) {
            //类别描述栏
            ObjHistoryRecordDesc randomDesc = new ObjHistoryRecordDesc();
            randomDesc.setDesc(mContext.getString(R.string.text_suiji));
            datas.add(randomDesc);
            datas.addAll(randomList);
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

    /**
     * 设置item是否响应点击
     */
    @Override
    public boolean isEnabled(int position) {
        // Headers return false, so the list delivers no clicks for them.
        if (datas.get(position) instanceof ObjHistoryRecordDesc) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    /*
     * 以下是一些优化的方法
     */
    @Override
    public int getViewTypeCount() {
        // Two types, matching the 0 and 1 returned by getItemViewType, so the list never hands a
        // header view to a content row.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (datas.get(position) instanceof ObjHistoryRecordContent) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase holder = null;
        ObjHistoryRecordBase objResultBase = datas.get(position);
        //布局是否为空 为空的话 获取相应的布局实例
        if (convertView == null) {
            holder = getCorrectHolder(objResultBase, parent);
            convertView = holder.getConvertView();
            holder.initView();
            convertView.setTag(holder);
        } else {
            // The recycled view's tag is the holder built for the same view type, so its cached
            // widgets are reused.
            holder = (ViewHolderBase) convertView.getTag();
        }
        // Data is rebound on every call, whether the view is new or recycled.
        holder.setViewHolder(objResultBase);
        return convertView;
    }

    /**
     * 返回对应的 holder 对象
     */
    private ViewHolderBase getCorrectHolder(ObjHistoryRecordBase objResultBase, ViewGroup parent) {
        ViewHolderBase holder1 = null;
        if (objResultBase instanceof ObjHistoryRecordDesc) {
            holder1 = new ViewHolder_Desc(mContext, parent);
        } else {
            holder1 = new ViewHolder_Content(mContext, parent);
        }
        return holder1;
    }

}
