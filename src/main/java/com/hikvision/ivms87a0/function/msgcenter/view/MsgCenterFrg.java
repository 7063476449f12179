/*
 * Shows the message categories in a pull-to-refresh list. The list reloads through AsyncGetMsgType
 * on each pull, on each resume and on the list's first automatic load. onCreateView wires the view
 * and the loader. The refresh listener starts a load, and onGetMsgListLsn fills the adapter and
 * ends the refresh. Tapping a row opens the alarm, notification or system-message screen chosen by
 * the row's type id. When every category reports zero unread messages, an event-bus post tells the
 * home screen to hide its unread marker.
 */
package com.hikvision.ivms87a0.function.msgcenter.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.IFirstAutoLoadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hikvision.ivms87a0.R;
import com.hikvision.ivms87a0.config.Spf_Config;
import com.hikvision.ivms87a0.function.msgcenter.bean.ObjMsgType;
import com.hikvision.ivms87a0.function.msgcenter.biz.AsyncGetMsgType;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class MsgCenterFrg extends Fragment {

	/** UI */
	private View mView = null;
	/**
	 * Null until initView runs. The refresh listener, the first-load listener and the loader
	 * callback all read it.
	 */
	private PullToRefreshListView mRFL = null;
	private MsgCenterAdapter mAdapter = null;

	// 文字提示
	private View viewNone;

	/** API */
	private AsyncGetMsgType mAsynGetMsgList = null;

	/** Obj */
	private Context mContext = null;

	@Override
	public void onAttach(android.content.Context context) {
		super.onAttach(context);
		// Kept for adapters, intents and the session lookup; onAttach runs before onCreateView, so
		// it is set by the time initView uses it.
		mContext = context;
	}

	@Override
	public void onResume() {
		super.onResume();
		// setRefreshing starts the refresh cycle, so the categories are fetched again each time
		// the fragment comes back to the foreground.
		if (null != mRFL)
			mRFL.setRefreshing();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		EventBus.getDefault().register(this);
		// The inflated view is cached across view recreations, so the layout is built once and
		// then reused.
		if (mView == null) {
			mView = LayoutInflater.from(getContext()).inflate(R.layout.home_msgcenter_fragment, container, false);
		}
		initView();
		mAsynGetMsgList = new AsyncGetMsgType();
		mAsynGetMsgList.setLsn(onGetMsgListLsn);

		return mView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
		((FrameLayout) mView.getParent()).removeView(mView);
		if (null != mAsynGetMsgList) {
			// Stops the loader along with the view, so a late result does not reach a list that is
			// no longer shown.
			mAsynGetMsgList.stop();
		}
	}

	private void initView() {
		mAdapter = new MsgCenterAdapter(mContext);

		viewNone = mView.findViewById(R.id.ivNone);

		mRFL = (PullToRefreshListView) mView.findViewById(R.id.msgcenter_prl1);
		// 设置适配器
		mRFL.setAdapter(mAdapter);
		mRFL.setOnRefreshListener(onRefreshListener);
		mRFL.setOnItemClickListener(onItemClickListener);
		mRFL.setFirstAutoLoadListener(new IFirstAutoLoadListener() {
			@Override
			public void onFirstAutoLoad() {
				mRFL.setRefreshing();
			}
		});
		mRFL.setEmptyView(viewNone);

	}

	/**
	 * 点击事件监听
	 */
	private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// List positions run one ahead of adapter indices: a click at position 1 reads adapter
			// item 0.
			ObjMsgType msgType = (ObjMsgType) mAdapter.getItem(position - 1);
			String typeId = msgType.getMessageTypeId();
			if (typeId.equals(ObjMsgType.MSG_TYPE_ALARM)) {
				// 报警信息
				Intent intent = new Intent();
				intent.putExtra("TITLE", msgType.getMessageTypeTitle());
				intent.setClass(mContext, AlarmListAct.class);
				startActivity(intent);
			} else if (typeId.equals(ObjMsgType.MSG_TYPE_NOTIFICATION)) {
				// 通知信息
				Intent intent = new Intent();
				intent.putExtra("TYPE", ObjMsgType.MSG_TYPE_NOTIFICATION);
				intent.setClass(mContext, NotificationListAct.class);
				startActivity(intent);
			} else if (typeId.equals(ObjMsgType.MSG_TYPE_SYSTEM_MSG)) {
				// 系统信息
				Intent intent = new Intent();
				intent.putExtra("TYPE", ObjMsgType.MSG_TYPE_SYSTEM_MSG);
				intent.setClass(mContext, SystemMsgAct.class);
				startActivity(intent);
			}

		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Every refresh path ends here; the result comes back through onGetMsgListLsn.
			mAsynGetMsgList.start(Spf_Config.getSessionID(mContext), 1, 20);
		}
	};

	private AsyncGetMsgType.IOnGetMsgListLsn onGetMsgListLsn = new AsyncGetMsgType.IOnGetMsgListLsn() {

		@Override
		public void onSuccess(ArrayList<ObjMsgType> result) {
			if (null != result) {
				// Sums unread counts across categories. For example, counts 3, 0, 0 total 3 and
				// nothing is posted, while 0, 0, 0 total 0 and the hide event is sent.
				int count = 0; // 未读条数
				for (ObjMsgType objMsgType : result) {
					count += objMsgType.getUnreadNum();
				}

				if (count == 0) {
					EventBus.getDefault().post("1", "TAG_HOME_HIDE_UNREAD");
				}
			}
			mAdapter.reset(result);
			mAdapter.notifyDataSetChanged();
			mRFL.onRefreshComplete();
		}

		@Override
		public void onFail(String strResultCode, String strDesc, String strSourceData) {
			// The refresh indicator ends on failure as on success, so the spinner never stays up.
			mRFL.onRefreshComplete();
		}

	};

}
