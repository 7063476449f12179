/*
 * Feeds a list of AbstractVideoMenu entries to an AdapterView. Each cell shows an entry's name
 * with its icon drawn above the text. A tap on the text finds the entry through the position
 * stored in the text view's tag, then calls that entry's performMenuClick with the adapter's
 * context. setMenu must run before the view asks for items, because the list starts out null.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.view;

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

/**
 * 监控视频画面下方菜单的适配器
 */
public class VideoMenuAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater = null;

    //应用上下文对象
    private Context context = null;

    //菜单集合
    private List<AbstractVideoMenu> objMemuList;

    public VideoMenuAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * 设置菜单集合
     *
     * @param memuList
     */
    public void setMenu(List<AbstractVideoMenu> memuList){

        this.objMemuList = memuList;
    }

    @Override
    public int getCount() {
        // This throws if setMenu has not supplied a list yet.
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
        if(convertView == null){
            // The view is inflated with a null parent, so layout params declared on the item's
            // root are not applied.
            convertView = layoutInflater.inflate(R.layout.video_menu_item, null);
            vh = new VH();
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.ivNewMessage = (ImageView) convertView.findViewById(R.id.ivNewMessage);
            // The holder sits on the cell root's tag, while the text view's own tag holds the
            // position, so the two tags never collide.
            convertView.setTag(vh);
        }else {
            vh = (VH) convertView.getTag();
        }

        vh.tvName.setText(abstractMenu.getMenuName());
        Drawable drawable = ContextCompat.getDrawable(RoboApp.getContext(),
                abstractMenu.getMenuIconId());
        // Compound drawables need explicit bounds. Using the minimum width and height keeps the
        // icon at its natural size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        vh.tvName.setCompoundDrawables(null, drawable, null, null);
        // One shared listener serves every cell and tells them apart only by the tag set on the
        // next line.
        vh.tvName.setOnClickListener(onClickListener);
        // 记录位置，点击时据此取出对应菜单
        vh.tvName.setTag(position);
        // The new-message badge is always hidden, and recycled cells are reset to hidden too.
        vh.ivNewMessage.setVisibility(View.INVISIBLE);

        return convertView;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The Integer position that getView stored in the tag selects the entry from whatever
            // list is current at click time.
            final AbstractVideoMenu abstractMenu = objMemuList.get((Integer)v.getTag());
            abstractMenu.performMenuClick(context);
        }
    };

    /**
     * Cached on the cell's tag so findViewById runs only once per inflated cell.
     */
    private static class VH{
        public TextView tvName;
        public ImageView ivNewMessage;
    }
}
