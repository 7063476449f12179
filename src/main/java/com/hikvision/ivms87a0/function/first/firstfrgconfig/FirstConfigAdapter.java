/*
 * Backs a list of AddedModuleBean entries and shows each module name with an icon button whose
 * meaning depends on deleteMode, which is fixed at construction. Clicking the button leaves the
 * list unchanged. It posts the row position as an Integer on the default EventBus under the tag
 * "onDeleteItem" in delete mode or "onAddItem" otherwise, so a subscriber makes the change.
 * setData keeps the given list by reference, and getDataList returns that same object.
 */
package com.hikvision.ivms87a0.function.first.firstfrgconfig;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.first.bean.AddedModuleBean;

import java.util.List;

import org.simple.eventbus.EventBus;

public class FirstConfigAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * 是否删除模式
     */
    private boolean deleteMode = false;

    public FirstConfigAdapter(Context context, boolean deleteMode) {
        this.ctx = context;
        this.deleteMode = deleteMode;
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.first_config_adapter_item;
    }

    private List<AddedModuleBean> objects;

    public void setData(List<AddedModuleBean> datas) {
        this.objects = datas;
    }

    public List<AddedModuleBean> getDataList() {
        return this.objects ;
    }

    @Override
    public int getCount() {
        // Before setData is called, or after it is given null, the adapter reports zero rows.
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so only new rows are inflated and
        // bound.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (deleteMode) {
            holder.delete.setImageResource(R.drawable.ic_48_yichu_b);
        } else {
            holder.delete.setImageResource(R.drawable.ic_48_tianjia_b);
        }

        // Concatenating with "" turns a null module name into the text "null".
        holder.name.setText(""+ ((AddedModuleBean) getItem(position)).getModuleName());
        // A fresh listener is set on every bind, so a recycled row posts its current position and
        // not the one it was created for.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deleteMode) {
                    EventBus.getDefault().post(Integer.valueOf(position), "onDeleteItem");
                } else {
                    EventBus.getDefault().post(Integer.valueOf(position), "onAddItem");
                }
            }
        });

        // The change icon appears only in delete mode. Otherwise it is GONE and takes no space.
        if (deleteMode) {
            holder.change.setVisibility(View.VISIBLE);
        } else {
            holder.change.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.change)
        ImageView change;
        @BindView(R.id.config_holder)
        LinearLayout config_holder;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
