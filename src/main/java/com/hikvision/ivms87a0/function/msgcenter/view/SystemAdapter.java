/*
 * Adapter for the system-message list, which mixes date-header rows and message rows. Each row's
 * isItem flag picks its view type and layout. Message rows tint title and text by read state and
 * show an unread marker. They also show a detail button only when the text is cut off; the button
 * opens SystemMsgDetailAct. Callers fill the list through setData or add and mark rows read with
 * setAllHasRead. None of these methods redraws the list, so the caller must call
 * notifyDataSetChanged.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.msgcenter.bean.SystemMsgObj;
import com.hikvision.ivms87a0.util.Long2DateUtil;

import java.util.ArrayList;
import java.util.List;

public class SystemAdapter extends BaseAdapter {

	/**
	 * The two view-type values must stay within 0 to getViewTypeCount() - 1, which is 0 to 1 here.
	 */
	private static final int DATE = 0;
	private static final int ITEM = 1;

	private List<SystemMsgObj> msgObjList = new ArrayList<>();

	private Context context;

	public SystemAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list itself, so later changes the caller makes show up here. The list
	 * must not be null, since getCount calls size on it.
	 */
	public void setData(List<SystemMsgObj> msgObjList) {
		this.msgObjList = msgObjList;
	}

	public List<SystemMsgObj> getData() {
		return msgObjList;
	}

	/**
	 * Appends to whatever list setData stored, so it changes the caller's list too.
	 */
	public void add(List<SystemMsgObj> temp) {
		msgObjList.addAll(temp);
	}

	/**
	 * Returns true only when the view has been laid out and its last line has ellipsized
	 * characters. Before layout, getLayout is null and this returns false.
	 */
	private boolean hasEllipsized(TextView textView) {
		Layout layout = textView.getLayout();
		if (layout != null) {
			int lines = layout.getLineCount();
			if (lines > 0) {
				if (layout.getEllipsisCount(lines - 1) > 0) {
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Changes the flags in place. Rows keep their old colors and markers until the list is
	 * redrawn.
	 */
	public void setAllHasRead() {
		for (SystemMsgObj msgObj : msgObjList) {
			msgObj.hasRead = true;
		}
	}

	@Override
	public int getCount() {
		return msgObjList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgObjList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids are not stable when rows are inserted or removed.
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// New holders are made on each call. On reuse they are replaced by the holder stored in
		// the recycled view's tag.
		DateViewHolder dateViewHolder = new DateViewHolder();
		ItemViewHolder itemViewHolder = new ItemViewHolder();

		final int type = getItemViewType(position);
		switch (type) {
		case DATE:
			// Because two view types are declared, a recycled convertView always carries the
			// holder type for this row's layout.
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.system_msg_date_item, parent,
						false);
				dateViewHolder.date = (TextView) convertView.findViewById(R.id.text1);
				convertView.setTag(dateViewHolder);
			} else {
				dateViewHolder = (DateViewHolder) convertView.getTag();
			}
			dateViewHolder.date.setText(msgObjList.get(position).date);
			break;
		case ITEM:
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.system_msg_item, parent, false);
				itemViewHolder.msg = (TextView) convertView.findViewById(R.id.msg);
				itemViewHolder.title = (TextView) convertView.findViewById(R.id.title);
				itemViewHolder.time = (TextView) convertView.findViewById(R.id.time);
				itemViewHolder.hasRead = (ImageView) convertView.findViewById(R.id.hasRead);
				itemViewHolder.detail = (ImageView) convertView.findViewById(R.id.detail);
				convertView.setTag(itemViewHolder);
			} else {
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}

			final ImageView detail = itemViewHolder.detail;
			final TextView msg = itemViewHolder.msg;
			itemViewHolder.msg.setText(msgObjList.get(position).msg);
			ViewTreeObserver vto = itemViewHolder.msg.getViewTreeObserver();
			if (vto.isAlive()) {
				// Whether text is cut off is known only after layout, so the check waits until
				// just before the row is drawn.
				vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						// The listener removes itself first, so it runs once per bind and
						// listeners do not pile up on reused rows.
						msg.getViewTreeObserver().removeOnPreDrawListener(this);
						if (hasEllipsized(msg))
							detail.setVisibility(View.VISIBLE);
						else
							detail.setVisibility(View.GONE);
						// Returning true lets the pending draw go ahead.
						return true;
					}
				});
			}
			itemViewHolder.title.setText(msgObjList.get(position).title);
			// Read rows and unread rows use different title and text colors; the unread marker
			// below follows the same flag.
			if (msgObjList.get(position).hasRead) {
				itemViewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.main_content_text_color_99));
				itemViewHolder.msg.setTextColor(ContextCompat.getColor(context, R.color.store_mode_changjing_false));
			} else {
				itemViewHolder.title.setTextColor(ContextCompat.getColor(context, R.color.msg_hasread));
				itemViewHolder.msg.setTextColor(ContextCompat.getColor(context, R.color.main_content_text_color_99));
			}
			itemViewHolder.time.setText(Long2DateUtil.getDateStr4New(msgObjList.get(position).timeLong));
			itemViewHolder.hasRead.setVisibility(msgObjList.get(position).hasRead ? View.GONE : View.VISIBLE);

			// The click handler reads the position back from the tag. This ties it to the row's
			// latest bind rather than to a captured variable.
			itemViewHolder.detail.setTag(position);
			itemViewHolder.detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = (int) v.getTag();
					SystemMsgObj msg = msgObjList.get(position);

					Intent i = new Intent(context, SystemMsgDetailAct.class);
					i.putExtra("title", msg.title);
					i.putExtra("time", msg.time);
					i.putExtra("msg", msg.msg);
					context.startActivity(i);
				}
			});
			break;
		}

		return convertView;
	}

	@Override
	public int getItemViewType(int position) {
		// A row with isItem true gets the message layout; any other row gets the date layout.
		return msgObjList.get(position).isItem ? ITEM : DATE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	static class DateViewHolder {
		public TextView date;
	}

	static class ItemViewHolder {
		public TextView msg;
		public TextView title;
		public TextView time;
		public ImageView hasRead;
		public ImageView detail;
	}
}
