/*
 * Feeds an ExpandableListView from a list of ImagesGroup, with one group row showing a date and
 * one child row per Image in that group's thumbnail list. Child rows load their thumbnail through
 * ImageLoader, mark videos, and show the selection mark from the Image's selected flag. A click
 * passes the group and child positions, plus that mark, to the listener, which decides what
 * selecting means. The groups list is held by reference, so the caller changes it and then
 * notifies the adapter.
 */
package com.hikvision.ivms87a0.function.imgmanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.imgmanager.bean.Image;
import com.hikvision.ivms87a0.function.imgmanager.bean.ImagesGroup;

import java.util.ArrayList;

/**
 * 按日期分组的图片/录像列表：一组一天，一项一个文件
 */
public class ImagesExpandableListAdapter extends BaseExpandableListAdapter {

    public interface OnImageItemClickedListener {
        /**
         * selectedView is the item's selection mark, for the caller to show or hide.
         */
        void onImageItemClicked(int groupPosition, int childPosition, ImageView selectedView);
    }

    private final Context context;
    private final ArrayList<ImagesGroup> groups;
    private OnImageItemClickedListener onImageItemClickedListener;

    public ImagesExpandableListAdapter(Context context, ArrayList<ImagesGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnImageItemClickedListener(OnImageItemClickedListener listener) {
        this.onImageItemClickedListener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count comes from getGroupSize, while getChild and getChildView index
        // getThumbnailList, so the two must agree or a row lookup will go out of range.
        return groups.get(groupPosition).getGroupSize();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getThumbnailList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they change whenever the groups change.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Group rows are reused without a holder, so the date view is looked up on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.images_group_item, parent, false);
        }
        TextView dateView = (TextView) convertView.findViewById(R.id.images_group_date);
        dateView.setText(groups.get(groupPosition).getDate());
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.images_child_item, parent, false);
        }
        Image image = groups.get(groupPosition).getThumbnailList().get(childPosition);
        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.images_child_thumbnail);
        final ImageView selectedView = (ImageView) convertView.findViewById(R.id.images_child_selected);
        ImageView videoFlag = (ImageView) convertView.findViewById(R.id.images_child_video_flag);
        TextView nameView = (TextView) convertView.findViewById(R.id.images_child_name);

        // A reqWidth of 0 skips subsampling in ImageLoader.decode, so thumbnails decode at their
        // stored size and are cached under the key path#0.
        ImageLoader.getInstance().displayImage(image.getThumbnailPath(), thumbnail, 0);
        nameView.setText(image.getName());
        videoFlag.setVisibility(image.getType() == Image.ImageType.VIDEO ? View.VISIBLE : View.GONE);
        selectedView.setVisibility(image.isSelected() ? View.VISIBLE : View.GONE);
        // The listener is set again on every bind, so a recycled row reports the positions it now
        // shows rather than those of its earlier item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageItemClickedListener != null) {
                    onImageItemClickedListener.onImageItemClicked(groupPosition, childPosition, selectedView);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
