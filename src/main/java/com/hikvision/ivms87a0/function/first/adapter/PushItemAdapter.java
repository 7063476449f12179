/*
 * Shows received customer messages in a RecyclerView, followed by one trailing "more" row. Both
 * the constructor and reSetData copy the given beans and append an empty bean, so the last index
 * always marks the "more" row whenever the list is non-empty. getItemViewType maps positions to
 * types 0 and 1, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills a
 * message row from the bean's user type, visit time, store name and face image. Tapping the face
 * or the "more" row starts a detail activity or the reception list.
 */
package com.hikvision.ivms87a0.function.first.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.hikvision.ivms87a0.function.customerreception.CustomerReceptionActivity;
import com.hikvision.ivms87a0.function.customerreception.bean.CustomerRes;
import com.hikvision.ivms87a0.function.customerreception.view.IdentityActivity;
import com.hikvision.ivms87a0.function.customerreception.view.visitordetail.VisitorDetailActivity;
import com.hikvision.ivms87a0.function.customerreception.view.visitorsimple.VisitorsimpleActivity;
import com.hikvision.ivms87a0.function.sign.footer.GlideCircleTransform;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页接收消息的适配器
 */

public class PushItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This list holds the beans plus the trailing placeholder, so its size is one more than the
     * real message count, and it is never handed out.
     */
    List<CustomerRes.CustomerBean> data = new ArrayList<>();
    Context mContext;

    /**
     * Calling size() on a null list throws. An empty list leaves data empty, so no "more" row is
     * shown and the item count is 0.
     */
    public PushItemAdapter(Context mContext, List<CustomerRes.CustomerBean> data) {
        this.mContext = mContext;
        if (data.size() > 0) {
            this.data.clear();
            this.data.addAll(data);
            // 末尾追加一个空项，用于显示“更多”
            this.data.add(new CustomerRes.CustomerBean());
        }
    }

    /**
     * Null or empty input keeps the old rows. No notify call is made here, so the caller must
     * refresh the RecyclerView after this.
     */
    public void reSetData(List<CustomerRes.CustomerBean> data) {
        if (data == null || data.size() == 0) {
            return;
        } else {
            this.data.clear();
            this.data.addAll(data);
            this.data.add(new CustomerRes.CustomerBean());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // viewType 0 is a message row and viewType 1 is the "more" row. With 3 beans, size is 4,
        // so positions 0 to 2 are messages and position 3 is "more".
        // viewType 为 0 表示消息，为 1 表示“更多”
        if (viewType == 0) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.push_item_adapter, parent, false);
            holder = new PushItemVH(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.push_more_layout, parent, false);
            holder = new PushMoreVH(view);
        }
        return holder;
    }

    /**
     * Every index below size - 1 is a message row (type 0) and the last index is the "more" row
     * (type 1), which lets onCreateViewHolder pick the layout from the type alone.
     */
    @Override
    public int getItemViewType(int position) {
        return position < data.size() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The type is checked against the holder's class, not the position, so each branch only
        // touches views that its own layout has.
        if (viewHolder instanceof PushItemVH) {
            PushItemVH holder = ((PushItemVH) viewHolder);
            final int userType = data.get(position).getUserType();
            final CustomerRes.CustomerBean customerBean = data.get(position);
            // Holders are reused, so the icon is made visible again in case an earlier type 5 bind
            // hid it.
            holder.userType.setVisibility(View.VISIBLE);
            switch (userType) {
                case 1:
                    holder.userType.setImageResource(R.drawable.tag_86_vip);
                    String vipContent = "";
                    if (StringUtil.isStrNotEmpty(data.get(position).getVipName())) {
                        // An empty VIP name becomes "--" inside the same orange font tag, so the
                        // string resource always gets a value.
                        vipContent = mContext.getString(R.string.push_vip_come, "<font color='#FF5512'>" + data.get(position).getVipName() + "</font>");
                    } else {
                        vipContent = mContext.getString(R.string.push_vip_come, "<font color='#FF5512'>" + "--" + "</font>");
                    }
                    holder.pushContent.setText(Html.fromHtml(vipContent));
                    holder.push_content_below.setText(R.string.push_text1);
                    break;
                // Type 5 restores the texts captured when the holder was built, because a reused
                // holder may still show text from an earlier row of another type.
                case 5:
                    // INVISIBLE hides the icon but keeps its space, so the texts stay where they
                    // are.
                    holder.userType.setVisibility(View.INVISIBLE);
                    holder.pushContent.setText(holder.defaultContent);
                    holder.push_content_below.setText(holder.defaultContentBelow);
                    break;
                case 3:
                    holder.userType.setImageResource(R.drawable.tag_86_guantou);
                    String arrive2 = "<font color='#FF5512'>" + mContext.getString(R.string.steal_arrive) + "。</font>";
                    String arrive3 = mContext.getString(R.string.push_plz_zhuyi);
                    holder.pushContent.setText(Html.fromHtml(arrive2));
                    holder.push_content_below.setText(Html.fromHtml(arrive3));
                    break;
                case 4:
                    holder.userType.setImageResource(R.drawable.tag_86_huitou);
                    String arrive = mContext.getString(R.string.push_return_come, "<font color='#FF5512'>" + data.get(position).getTimes() + "</font>");
                    holder.pushContent.setText(Html.fromHtml(arrive));
                    holder.push_content_below.setText(R.string.push_plz_guanzhu);
                    break;
                default:
                    break;
            }
            String time = data.get(position).getFaceTime();
            String storeName = data.get(position).getStoreName();
            holder.pushStoreName.setText(storeName);
            // For a time laid out as "yyyy-MM-dd HH:mm:ss", characters 11 to 15 are "HH:mm". The
            // length check keeps substring(11, 16) from throwing on a shorter value.
            if (StringUtil.isStrNotEmpty(time) && time.length() >= 16) {
                String timeShow = time.substring(11, 16);
                holder.pushStoreTime.setText(timeShow);
            } else {
                holder.pushStoreTime.setText("--");
            }
            // The face image is loaded with a circular transform into pushImg for each bind.
            Glide.with(mContext)
                    .load(data.get(position).getFaceUrl())
                    .transform(new GlideCircleTransform(mContext))
                    .into(holder.pushImg);
            // The listener captures this bind's userType and bean as finals, so a click opens the
            // row that is shown now; user types other than 1, 3, 4 and 5 start nothing.
            holder.pushImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userType == 1) {
                        // vip客户跳转
                        Intent intent = new Intent(mContext, VisitorDetailActivity.class);
                        intent.putExtra("VIP_ROW", customerBean.getRow());
                        mContext.startActivity(intent);
                    } else if (userType == 5) {
                        Intent intent = new Intent(mContext, IdentityActivity.class);
                        intent.putExtra("VIP_ROW", customerBean.getRow());
                        intent.putExtra("CUSTOMER_IDENTITY", 5);
                        mContext.startActivity(intent);
                    } else if (userType == 3 || userType == 4) {
                        // 惯偷或者回头客
                        Intent intent = new Intent(mContext, VisitorsimpleActivity.class);
                        intent.putExtra("VIP_ROW", customerBean.getRow());
                        intent.putExtra("CUSTOMER_IDENTITY", userType);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (viewHolder instanceof PushMoreVH) {
            PushMoreVH holder = ((PushMoreVH) viewHolder);
            // The "more" row ignores its position and always opens the reception activity, with no
            // extras.
            holder.push_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CustomerReceptionActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // This count includes the "more" placeholder, so three beans give 4.
        return data.size();
    }

    static class PushItemVH extends RecyclerView.ViewHolder {
        @BindView(R.id.userType)
        ImageView userType;
        @BindView(R.id.push_img)
        ImageView pushImg;
        @BindView(R.id.push_content)
        TextView pushContent;
        @BindView(R.id.push_store_name)
        TextView pushStoreName;
        @BindView(R.id.push_store_time)
        TextView pushStoreTime;
        @BindView(R.id.push_content_below)
        TextView push_content_below;
        /**
         * These are read from the inflated layout before any bind changes them; the type 5 branch
         * uses them to reset a reused holder.
         */
        final CharSequence defaultContent;
        final CharSequence defaultContentBelow;

        public PushItemVH(View itemView) {
            super(itemView);
            // Views must be bound before the default texts below are read, or pushContent would
            // still be null.
            ButterKnife.bind(this, itemView);
            defaultContent = pushContent.getText();
            defaultContentBelow = push_content_below.getText();
        }
    }

    static class PushMoreVH extends RecyclerView.ViewHolder {
        @BindView(R.id.push_more)
        RelativeLayout push_more;

        public PushMoreVH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
