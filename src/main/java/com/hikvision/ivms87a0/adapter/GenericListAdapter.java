package com.hikvision.ivms87a0.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter base: a subclass names its row layout, builds a holder from a row view and fills
 * the holder for one item. The holder is kept as the row's tag, so recycled rows are not looked
 * up again.
 *
 * @param <T>  item type
 * @param <VH> view holder type
 */
public abstract class GenericListAdapter<T, VH> extends BaseAdapter {

    protected Context context;
    protected List<T> itemList;

    public GenericListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list as is and redraws.
     */
    public void setItemList(List<T> itemList) {
        this.itemList = itemList;
        notifyDataSetChanged();
    }

    public List<T> getItemList() {
        return itemList;
    }

    public void add(T item) {
        if (itemList == null) {
            itemList = new ArrayList<T>();
        }
        itemList.add(item);
        notifyDataSetChanged();
    }

    public void add(List<T> items) {
        if (itemList == null) {
            itemList = new ArrayList<T>();
        }
        itemList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place (the list given to setItemList, if any).
     */
    public void clearItems() {
        if (itemList != null) {
            itemList.clear();
        }
        notifyDataSetChanged();
    }

    public abstract int getItemLayout();

    public abstract VH createViewHolder(View convertView);

    public abstract void loadItemData(VH vh, T item, int position);

    @Override
    public int getCount() {
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public T getItem(int position) {
        return itemList == null ? null : itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(getItemLayout(), parent, false);
            vh = createViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }
        loadItemData(vh, getItem(position), position);
        return convertView;
    }
}
