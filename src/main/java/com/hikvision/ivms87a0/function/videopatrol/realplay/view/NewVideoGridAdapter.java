/*
 * Supplies GenericListAdapter with the video_grid_item_new layout, a holder that caches the
 * camera_name text view, and a binder that writes each VideoGridItem's name into that view, so
 * each row shows only the name.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;

public class NewVideoGridAdapter<T extends VideoGridItem, H extends NewVideoGridAdapter.ViewHolder>
        extends GenericListAdapter<VideoGridItem, NewVideoGridAdapter.ViewHolder> {

    public NewVideoGridAdapter(Context context) {

        super(context);
    }

    @Override
    public int getItemLayout() {

        return R.layout.video_grid_item_new;
    }

    @Override
    public void loadItemData(ViewHolder vh, VideoGridItem item, int position) {
        vh.tvName.setText(item.name);

    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        ViewHolder vh = new ViewHolder();
        vh.tvName = (TextView) convertView.findViewById(R.id.camera_name);
        return vh;
    }

    public static class ViewHolder {
        TextView tvName = null;
    }
}
