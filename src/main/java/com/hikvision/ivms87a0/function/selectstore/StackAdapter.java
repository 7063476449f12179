/*
 * Adapter for one column of the stacked lists. It renders the given StoreTreeObj list, highlights
 * at most one row chosen by setPosition, and shows a next-level arrow on entries of type "0". The
 * caller swaps data with setStackObjList, moves the highlight with setPosition, and then calls
 * notifyDataSetChanged itself.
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
import com.hikvision.ivms87a0.function.selectstore.bean.StoreTreeObj;

import java.util.ArrayList;
import java.util.List;

public class StackAdapter extends BaseAdapter
{

    private Context context;
    private List<StoreTreeObj> stackObjList = new ArrayList<>();
    /**
     * Highlighted row; -1 means none.
     */
    private int position = -1;

    /**
     * The position argument is not stored, so every adapter starts with no highlighted row.
     */
    public StackAdapter(Context context, int position)
    {
        this.context = context;
    }

    /**
     * Keeps the given list itself, so later changes to it show after the next
     * notifyDataSetChanged.
     */
    public void setStackObjList(List<StoreTreeObj> list)
    {
        this.stackObjList = list;
    }

    public void setPosition(int position)
    {
        this.position = position;
    }

    @Override
    public int getCount()
    {
        return stackObjList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return stackObjList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        if(convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.select_store_list_item_stack, parent, false);
            viewHolder = getHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows keep their old state, so the background, the marker and the text colour
        // are reset for every row.
        viewHolder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.mColor_white));
        if(position == this.position)
        {
            viewHolder.left.setVisibility(View.VISIBLE);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selsect_text));
        }
        else
        {
            viewHolder.left.setVisibility(View.INVISIBLE);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.selsect_not_text));
        }
        viewHolder.textView.setText(stackObjList.get(position).getNodeName());
        // Only type "0" rows show the arrow; any other type hides it and leaves no space for it.
        if(stackObjList.get(position).getType().equals("0"))
        {
            viewHolder.imageView.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder
    {
        RelativeLayout rootLayout;
        TextView textView;
        ImageView imageView;
        View left;
    }

    private ViewHolder getHolder(View convertView)
    {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.rootLayout = (RelativeLayout)convertView.findViewById(R.id.R1);
        viewHolder.textView = (TextView)convertView.findViewById(R.id.name);
        viewHolder.imageView = (ImageView)convertView.findViewById(R.id.next);
        viewHolder.left = convertView.findViewById(R.id.left);
        return viewHolder;
    }
}
