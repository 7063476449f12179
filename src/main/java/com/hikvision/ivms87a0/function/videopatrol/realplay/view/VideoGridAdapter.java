/*
 * Binds each VideoGridItem to a name label, a state label and a thumbnail that Glide loads from
 * imgURL. It supplies the cell layout, the holder lookup and the per-item binding for
 * GenericListAdapter.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;

public class VideoGridAdapter<T extends VideoGridItem, H extends VideoGridAdapter.ViewHolder> extends GenericListAdapter<VideoGridItem, VideoGridAdapter.ViewHolder> {

    public VideoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayout() {
        return R.layout.video_grid_item;
    }

    @Override
    public void loadItemData(ViewHolder vh, VideoGridItem item, int position) {
        vh.tvName.setText(item.name);

        // The offline state takes priority, so an offline item always shows the offline label. An
        // online item shows the playing label only while isPlaying; INVISIBLE keeps the label's
        // space, so the cell layout does not shift.
        if (!item.isOnline) {
            vh.tvState.setVisibility(View.VISIBLE);
            vh.tvState.setText(R.string.device_offline);
        } else {
            vh.tvState.setText(R.string.device_playing);
            vh.tvState.setVisibility(item.isPlaying ? View.VISIBLE : View.INVISIBLE);
        }

        // The image loads on every bind, including for recycled holders, so it follows the current
        // item.
        Glide.with(context).load(item.imgURL).into(vh.iv);
    }

    @Override
    public VideoGridAdapter.ViewHolder createViewHolder(View convertView) {
        ViewHolder vh = new ViewHolder();
        vh.iv = (ImageView) convertView.findViewById(R.id.videoItem_iv1);
        vh.tvState = (TextView) convertView.findViewById(R.id.videoItem_tvState);
        vh.tvName = (TextView) convertView.findViewById(R.id.videoItem_tvName);
        return vh;
    }

    public static class ViewHolder {
        ImageView iv = null;
        TextView tvState = null;
        TextView tvName = null;
    }
}
