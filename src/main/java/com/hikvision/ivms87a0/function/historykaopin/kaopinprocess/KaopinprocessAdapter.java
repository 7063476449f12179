/*
 * Feeds a ListView with the improvement messages of one record, drawn as a timeline. setData takes
 * the server response, reverses its message list in place and keeps the comment status. getView
 * then uses that status and the row's position to pick each row's label, marker colour and start
 * marker, loads the author picture and up to three thumbnails with Glide, and fills in name, text
 * and time. Rows are recycled through a ViewHolder stored as the view tag, so any view state set
 * for one message stays on a recycled row unless getView sets it again.
 */
package com.hikvision.ivms87a0.function.historykaopin.kaopinprocess;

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

import com.bumptech.glide.Glide;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.util.Long2DateUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KaopinprocessAdapter extends BaseAdapter {
    private Context ctx;
    /**
     * Starts empty so getCount and getView work before any response arrives. setData replaces this
     * reference with the response's own list.
     */
    private List<KaopinprocessRes.DataBean.ImproveMessagesBean> objects = new ArrayList<>();

    public KaopinprocessAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @LayoutRes
    private int provideItemLayout() {
        return R.layout.kaopinprocess_item;
    }

    /**
     * A null response resets the list to empty but leaves commentStatus as it was; otherwise
     * getData() must be non-null. Reversing changes the response's own list, which the activity
     * reads back through getDataList, so click positions and row positions match.
     */
    public void setData(KaopinprocessRes res) {
        if (res == null) {
            objects = new ArrayList<>();
        } else {
            List<KaopinprocessRes.DataBean.ImproveMessagesBean> temp = res.getData().getImproveMessages();
            Collections.reverse(temp);
            objects = temp;
            // A null status becomes an empty string, which getView treats like any value other
            // than "1".
            if (res.getData().getCommentStatus() == null) {
                commentStatus = "";
            }else {
                commentStatus = res.getData().getCommentStatus();
            }
        }
    }
    /**
     * Read with equals in getView, so setData must have set it before the first row is drawn.
     */
    String commentStatus;
    public List<KaopinprocessRes.DataBean.ImproveMessagesBean> getDataList() {
        return objects;
    }

    @Override
    public int getCount() {
        return objects == null ? 0 : objects.size();
    }

    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A row is inflated and its holder bound only when no view is offered for reuse; a reused
        // view already carries its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(ctx).inflate(provideItemLayout(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();

        }
        KaopinprocessRes.DataBean.ImproveMessagesBean improveMessagesBean = objects.get(position);

        // With status "1" both ends of the list are red. For 4 messages, position 0 reads
        // tasks_agree with the start marker hidden, and position 3 reads dianjian_text with it
        // shown. The middle rows alternate by i = size - position, so position 1 (i = 3, odd)
        // reads tasks_reject and position 2 (i = 2) reads text_zhenggai, both blue. A single
        // message takes the dianjian_text case.
        if (commentStatus.equals("1")) {
            if (position == getCount() - 1 || position == 0) {
                if (objects.size() == 1) {
                    holder.isguo.setText(R.string.dianjian_text);
                    holder.qidian.setVisibility(View.VISIBLE);
                }else if (position == getCount() - 1) {
                    holder.qidian.setVisibility(View.VISIBLE);
                    holder.isguo.setText(R.string.dianjian_text);
                } else {
                    holder.qidian.setVisibility(View.GONE);
                    holder.isguo.setText(R.string.tasks_agree);
                }
                holder.t1.setBackgroundResource(R.drawable.kaopin_red_point);
                holder.t2.setBackgroundResource(R.drawable.kaopin_red_point);
                holder.isguo.setBackgroundResource(R.drawable.kaopin_red_point);
            } else {
                holder.qidian.setVisibility(View.GONE);
                int i = objects.size() - position;
                if (i % 2 != 0) {
                    holder.isguo.setText(ctx.getString(R.string.tasks_reject));
                } else {
                    holder.isguo.setText(ctx.getString(R.string.text_zhenggai));
                }

                holder.isguo.setBackgroundResource(R.drawable.kaopin_blue_point);
                holder.t1.setBackgroundResource(R.drawable.kaopin_blue_point);
                holder.t2.setBackgroundResource(R.drawable.kaopin_blue_point);
            }
        } else {
            // Any other status marks only the last row red, with dianjian_text and the start
            // marker. All other rows use the same odd/even rule, so for 3 messages position 0 (i =
            // 3) reads tasks_reject and position 1 (i = 2) reads text_zhenggai.
            if (position == getCount() - 1) {
                    holder.isguo.setText(R.string.dianjian_text);
                    holder.qidian.setVisibility(View.VISIBLE);
                    holder.t1.setBackgroundResource(R.drawable.kaopin_red_point);
                    holder.t2.setBackgroundResource(R.drawable.kaopin_red_point);
                    holder.isguo.setBackgroundResource(R.drawable.kaopin_red_point);
            }else {
                holder.qidian.setVisibility(View.GONE);

                int i = objects.size() - position;
                if (i % 2 != 0) {
                    holder.isguo.setText(ctx.getString(R.string.tasks_reject));
                } else {
                    holder.isguo.setText(ctx.getString(R.string.text_zhenggai));
                }

                holder.isguo.setBackgroundResource(R.drawable.kaopin_blue_point);
                holder.t1.setBackgroundResource(R.drawable.kaopin_blue_point);
                holder.t2.setBackgroundResource(R.drawable.kaopin_blue_point);
            }
        }
        // Odd positions load the author picture without cropping and fall back to the assistant
        // icon; even positions center-crop it and fall back to the master icon. Glide.clear before
        // the fallback stops an earlier load for a recycled row from replacing the icon.
        if (position % 2 != 0) {
            if (improveMessagesBean.getUserPic() != null) {
                Glide.with(ctx)
                        .load(improveMessagesBean.getUserPic())
                        .asBitmap()
                        .into(holder.userHeader);
            } else {
                Glide.clear(holder.userHeader);
                holder.userHeader.setImageResource(R.drawable.ic_color_48_assistant);
            }

        } else {
            if (improveMessagesBean.getUserPic() != null) {
                Glide.with(ctx)
                        .load(improveMessagesBean.getUserPic())
                        .asBitmap()
                        .centerCrop()
                        .into(holder.userHeader);
            } else {
                Glide.clear(holder.userHeader);
                holder.userHeader.setImageResource(R.drawable.ic_color_48_master);
            }
        }
        holder.kaopinContent.setText(improveMessagesBean.getMessageX());
        holder.name.setText(improveMessagesBean.getName());
        holder.time.setText(Long2DateUtil.getDateStr4New(improveMessagesBean.getMessageTime()));
        // A null picture list leaves the thumbnail area as the recycled row had it, while an empty
        // list hides it.
        if (improveMessagesBean.getImprovePics() != null) {
            holder.imageList.setVisibility(View.VISIBLE);
            // More than three pictures show the first three plus the dayu3 marker. For 5 pictures,
            // indexes 0 to 2 are loaded and the other two are signalled only by the marker.
            if (improveMessagesBean.getImprovePics().size() > 3) {
                holder.dayu3.setVisibility(View.VISIBLE);
                Glide.with(ctx).load(improveMessagesBean.getImprovePics().get(0).getUrlSmall())
                        .centerCrop()
                        .into(holder.image1);
                Glide.with(ctx).load(improveMessagesBean.getImprovePics().get(1).getUrlSmall())
                        .centerCrop()
                        .into(holder.image2);
                Glide.with(ctx).load(improveMessagesBean.getImprovePics().get(2).getUrlSmall())
                        .centerCrop()
                        .into(holder.image3);
            } else if (improveMessagesBean.getImprovePics().size() > 0) {
                holder.dayu3.setVisibility(View.GONE);
                // With one to three pictures, each unused slot is cleared and emptied so a
                // recycled row does not keep another message's thumbnails. For 2 pictures, image3
                // is cleared while image2 and image1 load indexes 1 and 0.
                if (improveMessagesBean.getImprovePics().size() > 2) {
                    Glide.with(ctx).load(improveMessagesBean.getImprovePics().get(2).getUrlSmall())
                            .centerCrop()
                            .into(holder.image3);
                } else {
                    Glide.clear(holder.image3);
                    holder.image3.setImageDrawable(null);
                }
                if (improveMessagesBean.getImprovePics().size() > 1) {
                    Glide.with(ctx).load(improveMessagesBean.getImprovePics().get(1).getUrlSmall())
                            .centerCrop()
                            .into(holder.image2);
                } else {
                    Glide.clear(holder.image2);
                    holder.image2.setImageDrawable(null);
                }
                if (improveMessagesBean.getImprovePics().size() > 0) {
                    Glide.with(ctx).load(improveMessagesBean.getImprovePics().get(0).getUrlSmall())
                            .centerCrop()
                            .into(holder.image1);
                }
            } else {
                holder.imageList.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views so getView reaches them through the tag instead of searching the
     * layout on every call. The constructor binds all fields from the inflated row.
     */
    static class ViewHolder {
        @BindView(R.id.user_header)
        ImageView userHeader;
        @BindView(R.id.t1)
        TextView t1;
        @BindView(R.id.t2)
        TextView t2;
        @BindView(R.id.isguo)
        TextView isguo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.kaopin_content)
        TextView kaopinContent;
        @BindView(R.id.image1)
        ImageView image1;
        @BindView(R.id.image2)
        ImageView image2;
        @BindView(R.id.image3)
        ImageView image3;
        @BindView(R.id.image4)
        ImageView dayu3;
        @BindView(R.id.imageList)
        LinearLayout imageList;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.qidian)
        ImageView qidian;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
