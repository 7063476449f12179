/*
 * Shows the folder list in a focusable popup built around a given content view, whose ListView
 * with id id_list_dir is filled by an anonymous CommonAdapter over the folders. Each row shows a
 * folder's name, count and first picture, and a click passes the folder at that position to the
 * listener set by setOnImageDirSelected.
 */
package com.hikvision.ivms87a0.widget.album.poplist;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.widget.album.adapter.CommonAdapter;
import com.hikvision.ivms87a0.widget.album.adapter.ViewHolder;
import com.hikvision.ivms87a0.widget.album.obj.ImageFloder;

import java.util.List;

/**
 * Popup listing the picture folders (first picture, name, count). Picking a row reports the
 * folder to the OnImageDirSelected listener; the listener closes the popup.
 */
public class ListImageDirPopupWindow extends PopupWindow {

    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, final List<ImageFloder> datas, View convertView) {
        super(convertView, width, height, true);
        // A background drawable, here transparent, works with setOutsideTouchable so that touches
        // outside dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setTouchable(true);
        setOutsideTouchable(true);
        ListView listView = (ListView) convertView.findViewById(R.id.id_list_dir);
        listView.setAdapter(new CommonAdapter<ImageFloder>(convertView.getContext(), datas, R.layout.album_list_dir_item) {
            @Override
            public void convert(ViewHolder helper, ImageFloder item) {
                ((TextView) helper.getView(R.id.id_dir_item_name)).setText(item.getName());
                ((TextView) helper.getView(R.id.id_dir_item_count)).setText(String.valueOf(item.getCount()));
                // The placeholder is set first so a recycled row does not keep the previous
                // folder's picture while Glide loads the new one.
                helper.setImageResource(R.id.id_dir_item_image, R.drawable.album_pictures_no);
                helper.setImageByUrl(R.id.id_dir_item_image, item.getFirstImagePath());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks before a listener is set are ignored; datas is the same list the adapter
                // shows, so the click position indexes it directly.
                if (mImageDirSelected != null) {
                    mImageDirSelected.selected(datas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(ImageFloder floder);
    }
}
