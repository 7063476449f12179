/*
 * Shows a scrollable list of customer visits, one row per CustomerRes.CustomerBean held in an
 * internal list. reset replaces that list and addData appends to it, each followed by a full
 * refresh. onBindViewHolder fills a CustomerVH from the bean at that position with name, time,
 * store, a circular avatar loaded by Glide, and a tag chosen by user type. A row tap is passed to
 * the single OnItemClickLsn when one is set.
 */
package com.hikvision.ivms87a0.function.customerreception.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.function.sign.footer.GlideCircleTransform;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerAdapter extends RecyclerView.Adapter<CustomerAdapter.CustomerVH> {

    private Context mContext;
    /**
     * Owned by the adapter and filled only by copying; getDatas hands out this same list, so
     * outside edits change what is shown without a refresh.
     */
    private List<CustomerRes.CustomerBean> datas = new ArrayList<>();
    private OnItemClickLsn onItemClickLsn;

    public CustomerAdapter(Context context) {
        mContext = context;
    }

    public List<CustomerRes.CustomerBean> getDatas() {
        return datas;
    }

    @Override
    public CustomerVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.customer_item, parent, false);
        return new CustomerVH(view);
    }

    @Override
    public void onBindViewHolder(CustomerVH holder, int position) {
        // Reset first because holders are reused and type 5 makes the tag invisible; without this,
        // a reused row would keep it hidden.
        holder.useType.setVisibility(View.VISIBLE);
        final String name = datas.get(position).getVipName();
        // When StringUtil reports the name as empty, the row shows "--" instead.
        if (StringUtil.isStrNotEmpty(name)) {
            holder.customerName.setText(this.datas.get(position).getVipName());
        } else {
            holder.customerName.setText("--");
        }
        holder.customerDate.setText(this.datas.get(position).getFaceTime());
        holder.storeName.setText(this.datas.get(position).getStoreName());
        Glide.with(mContext).load(this.datas.get(position).getFaceUrl())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.avatar);
        // At the moment of the tap, the listener looks up the bean by the position passed to this
        // bind, and it does nothing when no listener is set.
        holder.reception_adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLsn != null) onItemClickLsn.onItem(datas.get(position));
            }
        });
        // Hidden by default so that only type 1 rows show a sex icon on a reused holder.
        holder.customer_sex.setVisibility(View.GONE);
        // Type 1 shows the VIP tag and the sex icon, 3 and 4 pick other tags, and 5 hides the tag.
        // Other types show no tag image.
        switch (this.datas.get(position).getUserType()) {
            case 1:
                holder.customer_sex.setVisibility(View.VISIBLE);
                holder.useType.setImageResource(R.drawable.tag_86_vip);
                // Sex values other than 0 and 1 show no icon.
                if (this.datas.get(position).getSex() == 0) {
                    holder.customer_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable
                            .ic_32_woman_c));
                } else if (this.datas.get(position).getSex() == 1) {
                    holder.customer_sex.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable
                            .ic_32_man_c));
                } else {
                    holder.customer_sex.setImageDrawable(null);
                }
                break;
            case 3:
                holder.useType.setImageResource(R.drawable.tag_86_guantou);
                break;
            case 4:
                holder.useType.setImageResource(R.drawable.tag_86_huitou);
                break;
            case 5:
                holder.useType.setVisibility(View.INVISIBLE);
                break;
            default:
                // Clearing the drawable keeps a reused row from showing the previous row's tag.
                holder.useType.setImageDrawable(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The list is always cleared. A null or empty argument leaves it empty, and the refresh runs
     * in every case. Elements are copied in, so later changes to the argument list are not seen.
     */
    public void reset(List<CustomerRes.CustomerBean> datas) {
        this.datas.clear();
        if (datas != null && datas.size() > 0) {
            this.datas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows; a null argument is ignored and no refresh runs.
     */
    public void addData(List<CustomerRes.CustomerBean> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * ButterKnife fills the fields from the inflated customer_item row in the constructor, so they
     * are ready as soon as the holder exists.
     */
    static class CustomerVH extends RecyclerView.ViewHolder {

        @BindView(R.id.avatar)
        ImageView avatar;
        @BindView(R.id.customer_name)
        TextView customerName;
        @BindView(R.id.customer_date)
        TextView customerDate;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.reception_adapter)
        RelativeLayout reception_adapter;
        @BindView(R.id.useType)
        ImageView useType;
        @BindView(R.id.customer_sex)
        ImageView customer_sex;

        public CustomerVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public void setOnItemClickLsn(OnItemClickLsn onItemClickLsn) {
        this.onItemClickLsn = onItemClickLsn;
    }

    /**
     * Receives the bean of the tapped row.
     */
    public interface OnItemClickLsn {
        void onItem(CustomerRes.CustomerBean customerBean);
    }
}
