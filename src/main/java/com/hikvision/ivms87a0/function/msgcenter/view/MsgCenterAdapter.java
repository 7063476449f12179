package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.util.Long2DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class MsgCenterAdapter extends BaseAdapter {
	// 数据列表
	private ArrayList<ObjMsgType> datas = null;
	// 布局加载器
	private LayoutInflater inflater = null;

	Context context;

	public MsgCenterAdapter(Context ctx) {
		datas = new ArrayList<ObjMsgType>();
		inflater = LayoutInflater.from(ctx);

		context = ctx;

	}

	public void reset(ArrayList<ObjMsgType> data) {
		this.datas.clear();
		this.datas.addAll(data);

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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ObjMsgType objMsgList = datas.get(position);

		ViewHolder holderView = null;
		if (convertView == null) {
			// 加载列表项布局
			convertView = inflater.inflate(R.layout.msgcenter_type_item, parent,
					false);
			holderView = getHolderView(convertView);
			convertView.setTag(holderView);
		} else {
			holderView = (ViewHolder) convertView.getTag();
		}

		setHolderView(holderView, objMsgList);

		return convertView;

	}

	private void setHolderView(ViewHolder holderView, ObjMsgType objMsgType) {
		// 1：告警消息，2：系统消息，3：广播通知

		if (objMsgType.getUnreadNum() == 0) {
			holderView.txtCount.setVisibility(View.GONE);
		} else if (objMsgType.getUnreadNum() > 99) {
			holderView.txtCount.setVisibility(View.VISIBLE);
			holderView.txtCount.setText("99+");
		} else {
			holderView.txtCount.setVisibility(View.VISIBLE);
			holderView.txtCount.setText(objMsgType.getStrUnreadNum());
		}
		if (objMsgType.getMessageTypeId().equals(ObjMsgType.MSG_TYPE_NOTIFICATION)) {
			holderView.txtCount.setVisibility(View.GONE);
			if (objMsgType.getFirstMessageTime() == 0) {
				holderView.msgListItem_isnew.setVisibility(View.GONE);
			} else {

				Date dt1 = new Date(objMsgType.getFirstMessageTime());
				Date dt = new Date();
				if (isLatestWeek(dt1, dt)){
					holderView.msgListItem_isnew.setVisibility(View.VISIBLE);
				} else {
					holderView.msgListItem_isnew.setVisibility(View.GONE);
				}

			}
		} else {
			holderView.msgListItem_isnew.setVisibility(View.GONE);
		}

		String strDate = Long2DateUtil.getDateStr4New(objMsgType
				.getFirstMessageTime());

		if (objMsgType.getFirstMessageTitle() == null) {
			holderView.txtMsg.setText(R.string.msg_zan);
			holderView.txtDate.setText("");

		} else {
			holderView.txtDate.setText(strDate);
			holderView.txtMsg.setText(objMsgType.getFirstMessageTitle());
		}

		switch (objMsgType.getMessageTypeId()) {
		case ObjMsgType.MSG_TYPE_ALARM:
			holderView.txtType.setText(context.getString(R.string.stringValue30));
			holderView.iv.setImageResource(R.drawable.msgcenter_alarm_png);
			break;
		case ObjMsgType.MSG_TYPE_SYSTEM_MSG:
			holderView.txtType.setText(context.getString(R.string.stringValue11));
			holderView.iv.setImageResource(R.drawable.msgcenter_system_msg_png);
			break;
		case ObjMsgType.MSG_TYPE_NOTIFICATION:
			holderView.txtType.setText(context
					.getString(R.string.msgCenter_notification));
			holderView.iv.setImageResource(R.drawable.msgcenter_notification_png);
			break;

		}

	}

	private ViewHolder getHolderView(View contentView) {
		ViewHolder holderView = new ViewHolder();
		holderView.txtCount = (TextView) contentView
				.findViewById(R.id.msgListItem_tvCount);
		holderView.txtMsg = (TextView) contentView
				.findViewById(R.id.msgListItem_tvMsg);
		holderView.txtDate = (TextView) contentView
				.findViewById(R.id.msgListItem_tvDate);
		holderView.txtType = (TextView) contentView
				.findViewById(R.id.msgListItem_tvType);
		holderView.iv = (ImageView) contentView
				.findViewById(R.id.msgListItem_iv);
		holderView.msgListItem_isnew = (ImageView) contentView
				.findViewById(R.id.msgListItem_isnew);
		return holderView;
	}
	/**
	 *
	 * @param addtime 消息时间
	 * @param now 当前时间
	 * @return true：说明在当前时间的前一周内
	 */
	private boolean isLatestWeek(Date addtime, Date now) {
		java.util.Calendar c = java.util.Calendar.getInstance();
		c.setTime(now); // 设置当前日期
		c.add(java.util.Calendar.DATE, -7); // 日期减7天
		Date before7days = c.getTime();
		if (before7days.getTime() < addtime.getTime()) {
			return true; // 是前7天内的时间
		} else {
			if(c.getTime().getDay()==addtime.getDay()&&c.getTime().getMonth()==addtime.getMonth()&&addtime.getYear()==c.getTime().getYear()){
                return true;//同一天
            }else {
                return false; // 不是前7天内的时间
            }
		}

	}
	private class ViewHolder {
		TextView txtCount = null;
		TextView txtMsg = null;
		TextView txtDate = null;
		TextView txtType = null;
		ImageView iv = null;
		ImageView msgListItem_isnew = null;


	}
}
