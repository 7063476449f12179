/*
 * Fills the rows of the message list from ObjMessage items. The type string given to the
 * constructor decides how every row shows its title, body and icon. createViewHolder keeps each
 * row's views in a VH, and loadItemData fills those views for one item. setAllHasRead marks every
 * item as read in memory only and does not redraw any views itself.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.adapter.GenericListAdapter;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMessage;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.util.Long2DateUtil;

public class MessageAdapter extends
		GenericListAdapter<ObjMessage, MessageAdapter.VH> {

	private String type;

	public MessageAdapter(Context ctx, String type) {
		super(ctx);
		this.type = type;
	}

	public void setAllHasRead() {
		for (ObjMessage temp : itemList) {
			// 0表示已读，1表示未读
			temp.setStatus(0);

		}
	}

	@Override
	public int getItemLayout() {
		return R.layout.msgcenter_msg_item;
	}

	@Override
	public void loadItemData(VH holder, ObjMessage item, int position) {
		// Only status 1 shows the unread marker. INVISIBLE hides it but keeps its space, so the
		// row layout does not shift.
		if (item.getStatus() == 1) {
			holder.txtIsRead.setVisibility(View.VISIBLE);
		} else {
			holder.txtIsRead.setVisibility(View.INVISIBLE);
		}
		String strDate = null;
		// A positive timestamp is formatted by Long2DateUtil; otherwise the createTime string is
		// shown as it is.
		if (item.getTime() > 0) {
			strDate = Long2DateUtil.getDateStr4New(item.getTime());
			holder.txtDate.setText(strDate);
		} else {
			 strDate = item.getCreateTime();
			holder.txtDate.setText(strDate);
		}

		int tag = 0;
		String title = "";
		String msge = "";
		// System messages show their content as the title and leave the body empty. Notifications
		// show name and content and always hide the unread marker, overriding the status check
		// above.
		if (type.equals(ObjMsgType.MSG_TYPE_SYSTEM_MSG)) {
			title = item.getContent();
			tag = R.drawable.msgcenter_system_msg_icon;
		} else if (type.equals(ObjMsgType.MSG_TYPE_NOTIFICATION)) {
			tag = R.drawable.msgcenter_notification_icon;
			title = item.getName();
			msge = item.getContent();
			holder.txtIsRead.setVisibility(View.GONE);
		}

		holder.txtTitle.setText(title);
		holder.txtMsg.setText(msge);

		// tag is a drawable resource id. For any other type it stays 0 and the texts stay empty.
		Glide.with(context).load(tag).centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.iv);

	}

	@Override
	public VH createViewHolder(View v) {
		VH holder = new VH();
		holder.iv = (ImageView) v.findViewById(R.id.imageView);
		holder.txtTitle = (TextView) v.findViewById(R.id.tvTitle);
		holder.txtIsRead = (TextView) v.findViewById(R.id.tvIsRead);
		holder.txtMsg = (TextView) v.findViewById(R.id.tvMsg);
		holder.txtDate = (TextView) v.findViewById(R.id.tvDate);
		return holder;
	}

	public static class VH {
		TextView txtTitle = null;
		TextView txtIsRead = null;
		TextView txtMsg = null;
		TextView txtDate = null;
		ImageView iv = null;
	}
}
