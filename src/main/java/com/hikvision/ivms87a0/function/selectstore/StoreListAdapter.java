/*
 * Supplies the rows of one column in a multi-column area picker, showing each AreaObj's name and
 * an arrow when the area has children. The caller sets the data list, this column's index and the
 * highlighted row, then refreshes the list. getView reads all three each time it binds a row.
 * Column backgrounds alternate by index parity, so a highlighted row takes the background that the
 * neighbouring column uses, which makes it look joined to that column.
 */
package com.hikvision.ivms87a0.function.selectstore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.selectstore.bean.AreaObj;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of the area picker. The row at position is highlighted with the background of the
 * next column; rows of areas that have children show the next-level arrow.
 */
public class StoreListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts out empty so that getCount and getView work before setData is called. setData keeps
     * the caller's list itself, so later changes to that list show on the next refresh.
     */
    private List<AreaObj> data = new ArrayList<>();
    /**
     * -1 means no row is highlighted.
     */
    private int position = -1;
    /**
     * Place of this column in the picker (0 = first column).
     */
    private int index;

    public StoreListAdapter(Context context) {
        this.context = context;
    }

    public List<AreaObj> getData() {
        return data;
    }

    public void setData(List<AreaObj> data) {
        // A null list becomes an empty one, so getCount never meets null. Nothing is redrawn here;
        // the caller must call notifyDataSetChanged.
        this.data = data == null ? new ArrayList<AreaObj>() : data;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setPosition(int position) {
        // Only stores the row; rows are restyled when the caller notifies the adapter. A value
        // outside 0..getCount()-1, such as -1, highlights nothing.
        this.position = position;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row brings its ViewHolder back through the tag. For that reason every styled
        // view below is set on both branches; otherwise a row would keep the look of the row it
        // last showed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_store_list_item_stack, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.rootLayout = (RelativeLayout) convertView.findViewById(R.id.R1);
            viewHolder.textView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.next);
            viewHolder.left = convertView.findViewById(R.id.left);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AreaObj areaObj = data.get(position);
        // Example: in column 0 (even index) the highlighted row gets bg_color and the other rows
        // white. In column 1 this is reversed, with white for the highlighted row and bg_color for
        // the rest.
        if (position == this.position) {
            // the column to the right has the other background colour
            viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(
                    index % 2 == 0 ? R.color.bg_color : R.color.white));
            viewHolder.left.setVisibility(View.VISIBLE);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selsect_text));
        } else {
            viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(
                    index % 2 == 0 ? R.color.white : R.color.bg_color));
            viewHolder.left.setVisibility(View.INVISIBLE);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selsect_not_text));
        }
        viewHolder.textView.setText(areaObj.getAreaName());
        // GONE rather than INVISIBLE, so rows without children take no space for the arrow.
        viewHolder.imageView.setVisibility(areaObj.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    static class ViewHolder {
        RelativeLayout rootLayout;
        TextView textView;
        ImageView imageView;
        View left;
    }
}
