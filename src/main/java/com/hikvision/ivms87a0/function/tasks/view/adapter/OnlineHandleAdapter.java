/*
 * BaseAdapter that inflates tasks_online_handle_item rows for a list of AbarPictureItem, looking
 * up the left and right images and the llProxy area once per inflated view and keeping them in a
 * VH tag for reuse.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.tasks.bean.AbarPictureItem;

import java.util.List;

public class OnlineHandleAdapter extends BaseAdapter {

    private Context context;

    private List<AbarPictureItem> abarPictureItemList;

    public OnlineHandleAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return abarPictureItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return abarPictureItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbarPictureItem abarPictureItem = abarPictureItemList.get(position);
        VH vh;
        // Views are looked up only for new rows; recycled rows reuse the VH stored as their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.tasks_online_handle_item, null);
            vh = new VH();
            vh.ivLeft = (ImageView) convertView.findViewById(R.id.ivLeft);
            vh.ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
            vh.llProxy = convertView.findViewById(R.id.llProxy);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }

        // Updated on each bind so a recycled row's llProxy carries its current position.
        vh.llProxy.setTag(position);

        return null;
    }

    /**
     * Child views of one row, cached to avoid repeated findViewById.
     */
    private static class VH {
        public View llProxy;
        public ImageView ivLeft;
        public ImageView ivRight;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };
}
