/*
 * Feeds a ListView with PoiInfo rows and marks one row as chosen. The caller sets the list with
 * setData, picks the marked position with setCheck, then calls notifyDataSetChanged; getView reads
 * both values each time a row is drawn. Row 0 is drawn differently from the rest: it shows only
 * its address, and shows it in the name view.
 */
package com.hikvision.ivms87a0.function.sign.workattendance.storeout;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.core.PoiInfo;
import com.hikvision.ivms87a0.R;

import java.util.List;

public class PoiAdapter extends BaseAdapter {

    /**
     * Position of the row whose ischeck icon is shown; it starts at 0, the first row. There is no
     * bounds check, so a value past the end marks no row.
     */
    private int check = 0;
    private Context ctx;
    private List<PoiInfo> objects;

    public PoiAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.poi_item;
    }

    public void setData(List<PoiInfo> objects) {
        this.objects = objects;
    }

    public List<PoiInfo> getDataList() {
        return objects;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached to the ListView before
        // setData is called.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int i) {
        return objects.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // The row is inflated against parent but not attached (false), because the ListView
            // adds it itself. The holder is stored as the tag so that recycled rows skip the id
            // lookups.
            convertView = LayoutInflater.from(ctx).inflate(provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PoiInfo poiInfoObj = (PoiInfo) getItem(position);

        // Row 0 hides the second line and shows its address in the name view; other rows show name
        // above address. E.g. with rows [A, B], A shows only A.address, and B shows B.name and
        // B.address.
        if (position == 0) {
            holder.add.setVisibility(View.GONE);
            holder.name.setText(poiInfoObj.address);
        } else {
            holder.add.setVisibility(View.VISIBLE);
            holder.name.setText(poiInfoObj.name);
            holder.add.setText(poiInfoObj.address);
        }
        // INVISIBLE rather than GONE keeps the icon's space in the row. With check = 2, only the
        // third row shows the icon.
        if (check == position) {
            holder.ischeck.setVisibility(View.VISIBLE);
        } else {
            holder.ischeck.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.add)
        TextView add;
        @BindView(R.id.ischeck)
        ImageView ischeck;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
