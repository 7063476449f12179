/*
 * Loads, on a new background thread, up to ten RecentlyBrowse rows of one account and store,
 * newest first, turns each into an ObjResource and hands the list to the listener. The listener is
 * called on that worker thread, not the main thread. A query error and an empty result both end in
 * onFail, and stop clears the listener so no result is delivered.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import com.hikvision.ivms87a0.db.litepal.table.RecentlyBrowse;
import com.hikvision.ivms87a0.function.videopatrol.realplay.bean.ObjResource;
import com.hikvision.ivms87a0.log.P;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AsyncSelect {

	private IOnSelectLsn lsn = null;

	/**
	 * A second start replaces the listener that earlier threads will report to.
	 */
	public void start(String loginAccount,String storeID, IOnSelectLsn lsn) {
		this.lsn = lsn;
		new Thread(new mRunnable(loginAccount,storeID)).start();
	}

	public void stop() {
		lsn = null;
	}

	private class mRunnable implements Runnable {
		
		private mRunnable(String loginAccount,String storeID){
			this.loginAccount = loginAccount;
			this.storeID = storeID;
		}
		private String loginAccount;
		private String storeID;

		@Override
		public void run() {
			List<RecentlyBrowse> brList;
			try {
				brList = DataSupport
						.where(" loginAccount = ? and storeID = ? ",this.loginAccount,storeID)
						.order(" time desc ").limit(10)
						.find(RecentlyBrowse.class);
			} catch (Exception e) {
				e.printStackTrace();
				P.I("selectRecentlyList,error=" + e.toString());
				// Copied to a local so that a stop() between the null check and the call cannot
				// null it.
				IOnSelectLsn l = lsn;
				if (l != null) {
					l.onFail("数据库请求失败", e.toString());
				}
				return;
			}

			if (brList.size() == 0) {
				IOnSelectLsn l = lsn;
				if (l != null) {
					l.onFail("数据库中该记录条数为0", "resultList.size() == 0");
				}
			} else {
				// The list keeps the query's newest-first order; the browse time itself is not
				// copied.
				List<ObjResource> resultList = new ArrayList<ObjResource>();
				for (int i = 0; i < brList.size(); i++) {
					ObjResource obj = new ObjResource();
					obj.setDeviceSerial(brList.get(i).getDeviceSerial());
					obj.setIsOnline(brList.get(i).getIsOnline());
					obj.setPicUrl(brList.get(i).getPicUrl());
					obj.setResourceId(brList.get(i).getResourceId());
					obj.setResourceName(brList.get(i).getResourceName());
					obj.setResourceSyscode(brList.get(i).getResourceSyscode());
					obj.setResourceType(brList.get(i).getResourceType());
					resultList.add(obj);
				}

				IOnSelectLsn l = lsn;
				if (l != null) {
					l.onSuccess(resultList);
				}
			}
		}

	}
}
