/*
 * Renders ImproveMessage entries as a chat-style list, picking a left or right row layout by
 * comparing each message's user id with the logged-in user's id. getView fills each row, hides the
 * time and spacer when a message falls on the same day as the one above it, and tags the comment
 * text with its position, which the shared click listener uses to pass the message to the
 * OnCommentClickListener.
 */
package com.hikvision.ivms87a0.function.tasks.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.login.bean.Spf_LoginInfo;
import com.hikvision.ivms87a0.function.tasks.bean.ImproveMessage;
import com.hikvision.ivms87a0.util.Long2DateUtil;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

    /**
     * 头像显示在左侧 内容为别人发表的留言
     */
    private static final int TYPE_LEFT = 0;
    /**
     * 头像显示在右侧 内容为自己发表的留言
     */
    private static final int TYPE_RIGHT = 1;

    /**
     * Its length is what getViewTypeCount reports, so it must list every value getItemViewType can
     * return.
     */
    private static final int[] ItemViewType = new int[]{
            TYPE_LEFT,
            TYPE_RIGHT,
    };

    private Context context;

    private List<ImproveMessage> improveMessageList = new ArrayList<>();

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list itself, not a copy; it must not be null, and the caller must call
     * notifyDataSetChanged afterwards.
     */
    public void resetData(List<ImproveMessage> improveMessageList) {
        this.improveMessageList = improveMessageList;
    }

    @Override
    public int getCount() {
        return improveMessageList.size();
    }

    @Override
    public Object getItem(int position) {
        return improveMessageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        ImproveMessage improveMessage = improveMessageList.get(position);
        String myUserId = Spf_LoginInfo.getUserId(context);
        // Example: with logged-in id "u1", a message from "u1" gets 1 (right layout, own message)
        // and one from "u2" gets 0. The message's user id must not be null, since equals is called
        // on it.
        return improveMessage.getUserId().equals(myUserId) ? ItemViewType[TYPE_RIGHT] : ItemViewType[TYPE_LEFT];
    }

    @Override
    public int getViewTypeCount() {
        // Two types give the ListView separate recycle pools, so a convertView reaching getView
        // was inflated for the same side.
        return ItemViewType.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImproveMessage improveMessage = improveMessageList.get(position);
        VH vh;
        if (convertView == null) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            if (getItemViewType(position) == TYPE_LEFT) {
                convertView = layoutInflater.inflate(R.layout.tasks_comment_item_left, null);
            } else {
                convertView = layoutInflater.inflate(R.layout.tasks_comment_item_right, null);
            }
            vh = new VH();
            vh.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            vh.tvName = (TextView) convertView.findViewById(R.id.tvName);
            vh.tvComment = (TextView) convertView.findViewById(R.id.tvComment);
            // One listener serves every row; it finds the message through the position tag set
            // below.
            vh.tvComment.setOnClickListener(onClickListener);
            vh.layout = convertView.findViewById(R.id.layout);
            vh.emptyPanel = convertView.findViewById(R.id.emptyPanel);
            convertView.setTag(vh);
        } else {
            vh = (VH) convertView.getTag();
        }

        // If the time does not parse, tvTime is cleared so a recycled row shows no old date.
        try {
            vh.tvTime.setText(Long2DateUtil.getData(Long.valueOf(improveMessage.getMessageTime())));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            vh.tvTime.setText("");
        }

        if (improveMessage.getName().length() > 20){
        }

        vh.tvName.setText(improveMessage.getName());
        vh.tvComment.setText(improveMessage.getMessage());
        // Re-set on each bind so a recycled row reports its new position, not the one it last
        // showed.
        vh.tvComment.setTag(position);

        // The first row always shows its time; later rows show time and spacer only when the day
        // differs from the previous message. Example: days A, A, B show, hide, then show with
        // spacer.
        if (position == 0) {
            vh.emptyPanel.setVisibility(View.GONE);
            vh.tvTime.setVisibility(View.VISIBLE);
        } else {
            ImproveMessage last = improveMessageList.get(position - 1);
            if (compareDay(last.getMessageTime(), improveMessage.getMessageTime())) {
                vh.emptyPanel.setVisibility(View.GONE);
                vh.tvTime.setVisibility(View.GONE);
            } else {
                vh.emptyPanel.setVisibility(View.VISIBLE);
                vh.tvTime.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    /**
     * 判断是否同一天
     *
     * @param time1 毫秒时间戳字符串
     * @param time2 毫秒时间戳字符串
     */
    private boolean compareDay(String time1, String time2) {
        // Empty or non-numeric times count as the same day, so such a row hides its time and
        // spacer.
        if (StringUtil.isStrEmpty(time1) || StringUtil.isStrEmpty(time2)) {
            return true;
        } else {
            long t1;
            long t2;
            try {
                t1 = Long.valueOf(time1);
                t2 = Long.valueOf(time2);
            } catch (NumberFormatException e) {
                return true;
            }

            String data1 = Long2DateUtil.getData(t1);
            String data2 = Long2DateUtil.getData(t2);

            // Two times match when the text before the first space of their formatted strings is
            // equal.
            return data1.substring(0, data1.indexOf(" ")).equals(data2.substring(0, data2.indexOf(" ")));
        }
    }

    /**
     * Looked-up child views of one row, stored as its tag so recycled rows skip findViewById.
     */
    private static class VH {

        public View layout;
        public TextView tvTime;
        public TextView tvName;
        public TextView tvComment;

        public View emptyPanel;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Reads back the position getView stored and fetches that message from the current
            // list; without a listener the tap does nothing.
            int position = (int) v.getTag();
            ImproveMessage improveMessage = improveMessageList.get(position);
            if (onCommentClickListener != null) {
                onCommentClickListener.onCommentClick(position,improveMessage);
            }
        }
    };

    private OnCommentClickListener onCommentClickListener;

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }
}
