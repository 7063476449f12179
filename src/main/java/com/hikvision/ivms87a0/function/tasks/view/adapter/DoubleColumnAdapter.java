/*
 * Shows each AbarPictureItem as a row with its before picture on the left and its after picture on
 * the right, both loaded through Glide, and also turns the same items into upload data. resetData
 * copies items into an owned list; getFileMap and getModifiedFileMap build name-to-File maps from
 * the after-picture paths, while getUnChangedPics returns after pictures as address records. Taps
 * on the right area go to the OnRightImageClickListener with the row's right ImageView; taps on
 * the left area open BigPicAct with the before picture's address.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.tasks.bean.AbarPictureItem;
import com.hikvision.ivms87a0.function.tasks.bean.UnChangedPic;
import com.hikvision.ivms87a0.function.tasks.view.activity.BigPicAct;
import com.hikvision.ivms87a0.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 双列显示整改前后图片的Adapter
 */
public class DoubleColumnAdapter extends BaseAdapter {

    protected Context context;

    protected List<AbarPictureItem> abarPictureItemList = new ArrayList<>();

    /**
     * 没有整改后图片时是否显示默认的"整改后"提示图片.
     */
    protected boolean showDefaultPic;


    public DoubleColumnAdapter(Context context) {
        this.context = context;
        // The default picture is shown until setShowDefaultPic(false) is called.
        showDefaultPic = true;
    }

    /**
     * Copies into the owned list, so later changes to the argument do not show here; null just
     * empties it. No refresh is triggered, unlike clearRight.
     */
    public void resetData(List<AbarPictureItem> abarPictureItems) {
        abarPictureItemList.clear();
        if (abarPictureItems != null) {
            abarPictureItemList.addAll(abarPictureItems);
        }
    }

    public void setShowDefaultPic(boolean showDefaultPic) {
        this.showDefaultPic = showDefaultPic;
    }

    /**
     * Dropping both after addresses makes each row fall back to the default picture or a blank,
     * per showDefaultPic, on the refresh below.
     */
    public void clearRight() {
        for (AbarPictureItem abarPictureItem : abarPictureItemList) {
            abarPictureItem.urlSmallAfter = null;
            abarPictureItem.urlBigAfter = null;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so edits by the caller change what the adapter shows and exports.
     */
    public List<AbarPictureItem> getData() {
        return abarPictureItemList;
    }

    /**
     * 获取所有整改后图片的集合.
     */
    public Map<String, File> getFileMap() {
        Map<String, File> fileMap = new HashMap<>();
        int i = 0;
        for (AbarPictureItem abarPictureItem : abarPictureItemList) {

            StringBuilder key = new StringBuilder();
            // Items without resourceId are numbered files0, files1, ... in list order; others use
            // a one-field JSON text. Example: ids none, "r1", none give files0,
            // {"resourceId":"r1"}, files1. The counter advances even when an item has no after
            // picture.
            if (StringUtil.isStrEmpty(abarPictureItem.resourceId)) {
                key.append("files").append(i++);
            } else {
                JSONObject json = new JSONObject();
                try {
                    json.put("resourceId", abarPictureItem.resourceId);
                    key.append(json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only items with an after picture produce an entry; items sharing a resourceId leave
            // only the last one in the map.
            if (abarPictureItem.urlBigAfter != null) {
                fileMap.put(key.toString(), new File(abarPictureItem.urlBigAfter));
            }
        }
        return fileMap;
    }

    /**
     * 老照片不传
     */
    public Map<String, File> getModifiedFileMap() {
        Map<String, File> fileMap = new HashMap<>();
        int i = 0;
        for (AbarPictureItem abarPictureItem : abarPictureItemList) {

            // Only items with isHandWritePerform set are included; unlike getFileMap, a resourceId
            // is the key as is, not wrapped in JSON, and the counter counts only flagged items
            // without one.
            if (abarPictureItem.isHandWritePerform) {
                String key = "";
                if (StringUtil.isStrEmpty(abarPictureItem.resourceId)) {
                    key = "files" + i++;
                } else {
                    key = abarPictureItem.resourceId;
                }
                if (abarPictureItem.urlBigAfter != null) {
                    fileMap.put(key.toString(), new File(abarPictureItem.urlBigAfter));
                }
            }

        }
        return fileMap;
    }

    public List<UnChangedPic> getUnChangedPics() {
        List<UnChangedPic> unChangedPics = new ArrayList<>();
        for (AbarPictureItem abarPictureItem : abarPictureItemList) {
            // Takes the items getModifiedFileMap leaves out, those with isHandWritePerform false,
            // when both after addresses are non-empty, and returns them as records carrying
            // addresses and resourceId instead of files.
            if (!abarPictureItem.isHandWritePerform && !StringUtil.isStrEmpty(abarPictureItem.urlBigAfter)
                    && !StringUtil.isStrEmpty(abarPictureItem.urlSmallAfter)) {
                UnChangedPic unChangedPic = new UnChangedPic();
                unChangedPic.setUrlBig(abarPictureItem.urlBigAfter);
                unChangedPic.setUrlSmall(abarPictureItem.urlSmallAfter);
                unChangedPic.setResourceId(abarPictureItem.resourceId);
                unChangedPics.add(unChangedPic);
            }
        }
        return unChangedPics;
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
        AbarPictureItem abarPictureItem = (AbarPictureItem) getItem(position);
        VH vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.offline_abar_result_item, null);
            vh = new VH();
            vh.ivLeft = (ImageView) convertView.findViewById(R.id.ivLeft);
            vh.ivRight = (ImageView) convertView.findViewById(R.id.ivRight);
            vh.llProxy = convertView.findViewById(R.id.llProxy);
            vh.llProxy.setOnClickListener(onClickListener);
            vh.llProxy2 = convertView.findViewById(R.id.llProxy2);
            vh.llProxy2.setOnClickListener(onClickListener2);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }

        // Fresh Proxy objects are tagged on every bind so a recycled row's click areas report this
        // row's position, ImageView and address.
        Proxy proxy = new Proxy();
        proxy.imageView = vh.ivRight;
        proxy.position = position;
        vh.llProxy.setTag(proxy);

        Proxy proxy2 = new Proxy();
        proxy2.url = abarPictureItem.urlBigBefore;
        vh.llProxy2.setTag(proxy2);

        // 整改前显示原图.
        if (abarPictureItem.urlBigBefore != null) {
            Glide.with(context).load(abarPictureItem.urlBigBefore)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(vh.ivLeft);

        } else {
            // Cancelling the load and clearing the bitmap keep a recycled row from showing a
            // previous item's picture.
            Glide.clear(vh.ivLeft);
            vh.ivLeft.setImageBitmap(null);
        }

        // Right image: the after picture when present, else the default drawable if showDefaultPic
        // is set, else blank.
        if (abarPictureItem.urlBigAfter != null) {
            Glide.with(context).load(abarPictureItem.urlBigAfter)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(vh.ivRight);
        } else if (showDefaultPic) {
            // 没有整改后图片时显示默认图标.
            Glide.with(context).load(R.drawable.tasks_before_abar_png)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(vh.ivRight);

        } else {
            Glide.clear(vh.ivRight);
            vh.ivRight.setImageBitmap(null);
        }
        return convertView;
    }

    public static class VH {
        public View llProxy;
        public ImageView ivLeft;
        public ImageView ivRight;

        public View llProxy2;
    }

    /**
     * Tag object for the two click areas: the right area uses position and imageView, the left
     * area uses url.
     */
    public static class Proxy {
        public int position;
        public ImageView imageView;

        /**
         * 因为要在新页面加载这张图,所以保留图片地址
         */
        public String url;
    }

    protected View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Proxy proxy = (Proxy) v.getTag();
            if (onRightImageClickListener != null) {
                // Without a listener set, a tap on the right area does nothing.
                onRightImageClickListener.onClick(proxy.imageView, proxy.position);
            }
        }
    };

    protected OnRightImageClickListener onRightImageClickListener;

    public void setOnRightImageClickListener(OnRightImageClickListener onRightImageClickListener) {
        this.onRightImageClickListener = onRightImageClickListener;
    }

    protected View.OnClickListener onClickListener2 = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Proxy proxy = (Proxy) v.getTag();
            // Rows without a before picture ignore the tap; otherwise the address goes to
            // BigPicAct under the BIG_PIC extra.
            if (proxy.url != null) {
                Intent intent = new Intent(context, BigPicAct.class);
                intent.putExtra("BIG_PIC", proxy.url);
                context.startActivity(intent);
            }
        }
    };


}
