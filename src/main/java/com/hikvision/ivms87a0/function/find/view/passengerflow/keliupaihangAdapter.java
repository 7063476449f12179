/*
 * Renders a list of stores in the order given, one row per entry. Each row has a name, its defen
 * value followed by a unit string, and a bar whose length is that value as a percentage of the
 * largest value in the list. setRankList replaces the list and recomputes max, which getView reads
 * for every row. displayTop10 switches between special styling for the first three rows and plain
 * numbered rows throughout.
 */
package com.hikvision.ivms87a0.function.find.view.passengerflow;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.find.bean.StorePaihangObj;
import com.hikvision.ivms87a0.widget.horizontall_sort.StripView;

import java.util.ArrayList;
import java.util.List;

public class keliupaihangAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    /**
     * The caller's list is held by reference. setRankList(null) makes it null, and getCount then
     * reports zero rows.
     */
    private List<StorePaihangObj> rankList = new ArrayList<>();
    private Context context;
    private boolean isTop10 = true;
    /**
     * Largest defen in the current list, used as the 100% reference for the bars. It stays 0 for a
     * null or empty list or when no value is positive.
     */
    private int max = 0;

    public keliupaihangAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setRankList(List<StorePaihangObj> list) {
        max = 0;
        rankList = list;

        // max starts at 0 and only rises, so negative values never lower it.
        if (list != null && list.size() > 0) {
            for (StorePaihangObj s : rankList) {
                int temp = s.defen;
                if (temp > max) {
                    max = temp;
                }
            }
        }
    }

    public void displayTop10(boolean istop10) {
        isTop10 = istop10;
    }

    @Override
    public int getCount() {
        return rankList == null ? 0 : rankList.size();
    }

    @Override
    public Object getItem(int position) {
        return rankList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered. Its holder is stored in the
        // tag so recycled rows skip the child lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.kaopingpaihang_adapter, parent, false);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (rankList != null && rankList.get(position) != null) {
            StorePaihangObj sobj = rankList.get(position);

            // Non-positive values draw an empty bar. Otherwise the percentage uses integer
            // division, so defen 45 with max 60 gives 4500 / 60 = 75. The max > 0 check keeps the
            // division from dividing by zero.
            if (sobj.defen <= 0) {
                holder.stripView.setPercentage(0.0F);
            } else {
                if (max>0) {
                    holder.stripView.setPercentage((sobj.defen * 100 / max));
                }else {
                    holder.stripView.setPercentage(0.0F);
                }
            }
            // The unit string is appended directly after the number, with no separator.
            holder.text2.setText(sobj.defen + context.getString(R.string.text_ren));

            // 如果只显示前十
            if (isTop10) {
                // Positions 0, 1 and 2 each get their own bar color and icon and show the bare
                // name. Later positions share one color, hide the icon and prefix a 1-based rank,
                // so position 3 shows "4." before the name.
                if (position == 0) {
                    holder.stripView.setColor(ContextCompat.getColor(context, R.color.kao_paihang1));
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image1.setBackgroundResource(R.drawable.ranking_icon_champion);
                    holder.text1.setText(sobj.name);
                } else if (position == 1) {
                    holder.stripView.setColor(ContextCompat.getColor(context, R.color.kao_paihang2));
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image1.setBackgroundResource(R.drawable.ranking_icon_second);
                    holder.text1.setText(sobj.name);
                } else if (position == 2) {
                    holder.stripView.setColor(ContextCompat.getColor(context, R.color.kao_paihang3));
                    holder.image1.setVisibility(View.VISIBLE);
                    holder.image1.setBackgroundResource(R.drawable.ranking_icon_third);
                    holder.text1.setText(sobj.name);
                } else {
                    holder.stripView.setColor(ContextCompat.getColor(context, R.color.kao_paihang4));
                    // The icon must be hidden explicitly, because a recycled row may still show an
                    // icon from an earlier top-three position.
                    holder.image1.setVisibility(View.GONE);
                    holder.text1.setText((position + 1) + "." + sobj.name);
                }
            } else {
                holder.stripView.setColor(ContextCompat.getColor(context, R.color.kao_paihang4));
                holder.image1.setVisibility(View.GONE);
                holder.text1.setText((position + 1) + "." + sobj.name);
            }

        }

        return convertView;
    }

    /**
     * Looks up the four child views once for a newly inflated row, so getView does not repeat
     * findViewById on recycled rows.
     */
    private ViewHolder getHolder(View convertView) {

        ViewHolder holder = new ViewHolder();

        holder.text1 = (TextView) convertView.findViewById(R.id.text1);
        holder.text2 = (TextView) convertView.findViewById(R.id.text2);
        holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
        holder.stripView = (StripView) convertView.findViewById(R.id.stripView);

        return holder;
    }

    class ViewHolder {

        public TextView text1;
        public TextView text2;
        public ImageView image1;
        public StripView stripView;

    }
}
