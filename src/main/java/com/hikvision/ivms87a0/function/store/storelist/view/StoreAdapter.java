/*
 * Backs a store list view with one reusable row per store, drawing rows from its own list, which
 * reset replaces wholesale. Each row shows an optional section label, a Glide-loaded picture sized
 * to the screen width and a shared picture height, the distance in km and the store name. Tapping
 * the picture or the name reports the row position to a registered OnItemNameClick, while the
 * video button opens NewRealPlayActivity with the store and user IDs. Neither updateDistance nor
 * reset notifies the view, so the caller has to refresh it.
 */
package com.hikvision.ivms87a0.function.store.storelist.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.application.RoboApp;
import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.function.store.StorePicture;
import com.hikvision.ivms87a0.function.videopatrol.realplay.view.NewRealPlayActivity;
import com.hikvision.ivms87a0.util.FloatUtil;
import com.hikvision.ivms87a0.widget.textview.TxtLine;

import java.util.ArrayList;
import java.util.List;

public class StoreAdapter extends BaseAdapter {

    private List<Store> datas = null;
    private LayoutInflater inflater = null;

    private Context context = null;
    private int screenWidth = 0;
    /**
     * Picture height from StorePicture, used both as the row picture area's height and as Glide's
     * target height.
     */
    private int height = 0;
    //是否存在收藏门店
    private boolean hasFavo = false;

    public StoreAdapter(Context context) {
        datas = new ArrayList<Store>();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.screenWidth = RoboApp.getInstance().getScreenInitControl().getScreenWidth();
        this.height = StorePicture.getStorePictureHeight();
    }

    /**
     * Writes each store's distance in km from the given point. DistanceUtil returns metres, so
     * 1234.5 m becomes 1.2345 km, which keepPointNum cuts to 1.23.
     */
    public void updateDistance(double lat, double lng) {
        // Only the exact pair (-1, -1) counts as "no location" and sets every distance to -1; a
        // single -1 coordinate is treated as a real point.
        if (lat == -1 && lng == -1) {
            for (Store item : datas) {
                item.setDistance(-1);
            }
        } else {
            LatLng target;
            float distance;
            for (Store item : datas) {
                target = new LatLng(item.getStoreLat(), item.getStoreLng());
                distance = (float) (DistanceUtil.getDistance(new LatLng(lat, lng), target)) / 1000;
                distance = FloatUtil.keepPointNum(distance, 2);
                item.setDistance(distance);
            }
        }
    }

    /**
     * Linear search that returns the first store with an equal ID; a null or empty ID, or no
     * match, gives null.
     */
    public Store getItemById(String storeId) {
        if (!TextUtils.isEmpty(storeId)) {
            for (Store item : datas) {
                if (item.getStoreID().equals(storeId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes to it change the rows.
     */
    public List<Store> getDatas() {
        return datas;
    }

    /**
     * Copies the given references into the existing list and sets hasFavo to whether any store is
     * a favourite. The count is kept only to clear the flag when there is none.
     */
    public void reset(List<Store> tempDatas) {
        datas.clear();
        datas.addAll(tempDatas);
        int temp = 0;
        if (tempDatas != null) {
            for (Store item : tempDatas) {
                if (item.isFavoStore()) {
                    temp++;
                    hasFavo = true;
                }
            }
            if (temp == 0) {
                hasFavo = false;
            }
        }
    }

    /**
     * The bottom index is inclusive, so sub(2, 4) gives positions 2, 3 and 4. The result is a view
     * backed by datas, so a later reset invalidates it.
     */
    public List<Store> sub(int topIndex, int bottomIndex) {
        return datas.subList(topIndex, bottomIndex + 1);
    }

    public Store getStoreByPosition(int position) {
        return datas.get(position);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are not stable across reset.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Store item = datas.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.store_item, parent,
                    false);
            holder = getHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        setHolder(holder, item, position);
        return convertView;
    }

    /**
     * The header label follows this order: a favourite store gets storelist_mine_collect; any
     * other store gets storelist_more_store when favourites exist, and storelist_all_store
     * otherwise.
     */
    private void setHolder(ViewHolder holder, Store item, int position) {
        if (item.isShowType()) {
            holder.tvType.setVisibility(View.VISIBLE);
            if (item.isFavoStore()) {
                holder.tvType.setText(context
                        .getString(R.string.storelist_mine_collect));
            } else if (hasFavo) {
                holder.tvType.setText(context
                        .getString(R.string.storelist_more_store));
            } else {
                holder.tvType.setText(context
                        .getString(R.string.storelist_all_store));
            }
        } else {
            holder.tvType.setVisibility(View.GONE);
        }
        // Without a store image, the bundled store_default drawable is loaded. Either load falls
        // back on error to the bitmap decoded from DEFAULT_STORE_PICTURE_PATH, which is decoded
        // again on every bind.
        if (item.getStoreImage() != null) {
            Glide.with(context).load(item.getStoreImage()).centerCrop()
                    .override(screenWidth, height)
                    .error(new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(StorePicture.DEFAULT_STORE_PICTURE_PATH)))
                    .into(holder.ivBg);
        } else {
            Glide.with(context).load(R.drawable.store_default).centerCrop()
                    .override(screenWidth, height)
                    .error(new BitmapDrawable(context.getResources(), BitmapFactory.decodeFile(StorePicture.DEFAULT_STORE_PICTURE_PATH)))
                    .into(holder.ivBg);
        }
        // The position tag under indexTag is what onClickListener reports. It must be rewritten on
        // each bind because the view is recycled.
        holder.ivBg.setTag(R.id.indexTag, position);
        holder.tvDistance.setText(item.getStringDistance() + "km");
        holder.tvName.setText(item.getStoreName());
        holder.tvName.setTag(R.id.indexTag, position);
        // The store ID and user ID travel in the view's tag; the click handler reads them back
        // from the clicked view.
        final String[] tag = new String[2];
        tag[0] = item.getStoreID();
        tag[1] = item.getUserId();
        holder.tvshipingxundian.setTag(tag);
        holder.tvshipingxundian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Element 0 becomes the STORE_ID extra and element 1 becomes STORE_USER_ID.
                String[] t = (String[]) v.getTag();
                Intent intent = new Intent();
                intent.setClass(context, NewRealPlayActivity.class);
                intent.putExtra("STORE_ID", t[0]);
                intent.putExtra("STORE_USER_ID", t[1]);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Runs once per inflated row. It attaches the shared listener to the picture and the name and
     * forces the picture layout to the shared height, so every row's picture area is equally tall.
     */
    private ViewHolder getHolder(View view) {
        ViewHolder holder = new ViewHolder();
        holder.ivBg = (ImageView) view.findViewById(R.id.storeItem_ivStoreBg);
        holder.ivBg.setOnClickListener(onClickListener);
        holder.tvName = (TextView) view.findViewById(R.id.storeItem_tvName);
        holder.tvName.setOnClickListener(onClickListener);
        holder.tvType = (TxtLine) view.findViewById(R.id.shopItem_tvType);
        holder.tvDistance = (TextView) view
                .findViewById(R.id.storeItem_tvDistance);
        holder.picLayout = (RelativeLayout) view.findViewById(R.id.picLayout);
        holder.tvshipingxundian = (TextView) view.findViewById(R.id.shipxundian);
        ViewGroup.LayoutParams p = holder.picLayout.getLayoutParams();
        p.height = height;
        holder.picLayout.setLayoutParams(p);
        return holder;
    }

    private OnItemNameClick onItemNameClick;

    /**
     * One listener serves all rows. It does nothing when no callback is set or the clicked view
     * carries no position tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onItemNameClick != null && view.getTag(R.id.indexTag) != null) {
                onItemNameClick.onItemNameClick((Integer) view.getTag(R.id.indexTag));
            }
        }
    };

    /**
     * Caches the row's child views so findViewById runs only when a row is inflated.
     */
    private class ViewHolder {
        private TextView tvName = null;
        private TextView tvDistance = null;
        private TextView tvshipingxundian = null;
        private ImageView ivBg = null;
        private TxtLine tvType = null;
        private RelativeLayout picLayout = null;
    }

    public void setOnItemNameClick(OnItemNameClick onItemNameClick) {
        this.onItemNameClick = onItemNameClick;
    }

    /**
     * Receives the list position of a row whose picture or name was tapped.
     */
    public interface OnItemNameClick {
        void onItemNameClick(int position);
    }
}
