/*
 * Lists store menu entries in a RecyclerView, each row showing an entry's name and icon. The
 * adapter keeps the menu list it is given; each bind reads the entry at that position and fills
 * the row from it. Nothing handles clicks here.
 */
package com.hikvision.ivms87a0.function.store.storedetail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.store.storeinfo.menu.AbstractStoreInfoMenu;

import java.util.List;

public class StoreInspectionAdapter extends RecyclerView.Adapter<StoreInspectionAdapter.VH> {
    private Context mContext;
    private List<AbstractStoreInfoMenu> objMemuList;

    public StoreInspectionAdapter(@NonNull Context context, @NonNull List<AbstractStoreInfoMenu> menu) {
        mContext = context;
        objMemuList = menu;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.store_inspection_adapter_layout, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        AbstractStoreInfoMenu abstractMenu = objMemuList.get(position);
        holder.mTextView.setText(abstractMenu.getMenuName());
        // getMenuIconId must return a valid drawable resource id, because it is resolved through
        // ContextCompat against mContext.
        holder.mImageView.setImageDrawable(ContextCompat.getDrawable(mContext, abstractMenu.getMenuIconId()));
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list, so changes to that list show up only once the
        // adapter is notified.
        return objMemuList.size();
    }

    public static class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.store_inspection_adapter_tv)
        TextView mTextView;
        @BindView(R.id.store_inspection_adapter_image)
        ImageView mImageView;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
