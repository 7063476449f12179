/*
 * Binds a list of video menu entries to rows that show each entry's name with its icon drawn above
 * it, and runs the entry's click action when the name is tapped. setMenu must supply the list
 * before the adapter is attached, because getCount, getItem and getView read it directly. Each
 * row's name view carries its position as a tag, and one shared click listener reads that tag back
 * to find the entry, then runs it with the constructor's context.
 */
package com.hikvision.ivms87a0.function.videopatrol.playback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.function.videopatrol.realplay.menu.AbstractVideoMenu;

import java.util.List;

public class PlayBackMenuAdapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    private Context context;
    private List<AbstractVideoMenu> objMemuList;

    public PlayBackMenuAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setMenu(List<AbstractVideoMenu> objMemuList) {
        this.objMemuList = objMemuList;
    }

    @Override
    public int getCount() {
        return objMemuList.size();
    }

    @Override
    public Object getItem(int position) {
        return objMemuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AbstractVideoMenu abstractMenu = objMemuList.get(position);
        VH vh = null;
        // Rows are reused: a fresh row is inflated once and its views are cached in a VH tag, and
        // a recycled row reuses that holder.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.video_menu_item, null);
            vh = new VH();
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.ivNewMessage = (ImageView) convertView.findViewById(R.id.ivNewMessage);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }
        vh.tvName.setText(abstractMenu.getMenuName());
        Drawable topDrawable = null;
        topDrawable = ContextCompat.getDrawable(RoboApp.getContext(), abstractMenu.getMenuIconId());
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height first.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        vh.tvName.setCompoundDrawables(null, topDrawable, null, null);

        vh.tvName.setOnClickListener(onClickListener);
        // The tag is set again on every bind because a recycled row may still hold an older
        // position.
        vh.tvName.setTag(position);

        // The new-message marker is hidden on every bind, so no row shows it.
        vh.ivNewMessage.setVisibility(View.INVISIBLE);
        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            AbstractVideoMenu abstractMenu = objMemuList.get(position);
            abstractMenu.performMenuClick(context);
        }
    };

    private static class VH {
        public TextView tvName;
        public ImageView ivNewMessage;
    }

}
