/*
 * Fills a grid of recorded clips, each showing a cover image, a name and a time from a
 * PlayBackGridItem. The layout id and createViewHolder give the base adapter the row to build and
 * its cached views, and loadItemData then binds one item into them.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback.querylist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.videogo.openapi.bean.resp.CloudPartInfoFile;

public class PlayBackGridAdapter extends GenericListAdapter<PlayBackGridAdapter.PlayBackGridItem, PlayBackGridAdapter.ViewHolder> {

    @Override
    public int getItemLayout() {
        return R.layout.playback_grid_item;
    }

    public PlayBackGridAdapter(Context context) {
        super(context);
    }

    @Override
    public void loadItemData(ViewHolder vh, PlayBackGridItem item, int position) {
        // Glide loads the cover off the main thread; when the URL fails to load, the stock
        // playback cover is shown instead.
        Glide.with(context).load(item.imgURL)
                .error(R.drawable.playback_cover2)
                .into(vh.iv);
        vh.tvName.setText(item.name);
        vh.tvTime.setText(item.time);
    }

    @Override
    public ViewHolder createViewHolder(View convertView) {
        ViewHolder vh = new ViewHolder();
        vh.iv = (ImageView) convertView.findViewById(R.id.iv);
        vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
        vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        return vh;
    }

    public static class PlayBackGridItem {
        public String imgURL;
        public String name;
        public String time;
        /**
         * Not read during binding; it only rides along with the item.
         */
        public CloudPartInfoFile cloudPartInfoFile;
    }

    public static class ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvTime;
    }
}
