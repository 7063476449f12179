/*
 * Loads a user's stores from the local LitePal table on a background thread, in the same layout as
 * the network path: favourites first, each group sorted by SortStore, and the first entry of each
 * group flagged through showType. It also collects the image values of those stores and passes
 * them to the listener with the list. An empty result or any exception is reported through onFail.
 */
package com.hikvision.ivms87a0.function.store.storelist.biz;

import android.text.TextUtils;

import com.hikvision.ivms87a0.db.litepal.table.Store;
import com.hikvision.ivms87a0.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.crud.DataSupport;

class AsyncSelectStore {
	private ISelectStoreList lsn = null;
	public AsyncSelectStore() {
		
	}
	
	public void start(int page,int pageSize,String loginAccount,ISelectStoreList lsn) {
		this.lsn = lsn;
		new Thread(new mRunnable(page,pageSize,loginAccount)).start();
	}
	
	public void stop() {
		lsn = null;
	}
	
	private class mRunnable implements Runnable {
		private String loginAccount = null;
		private mRunnable(int page,int pageSize,String loginAccount) {
			this.loginAccount = loginAccount;
		}
		
		public void run() {
			List<Store> result = new ArrayList<Store>();
			List<Store> favoList = new ArrayList<Store>();
			List<Store> reallyList = new ArrayList<Store>();
			
			List<String> noPicList = new ArrayList<String>();
			try {
				// The conditions favoStore != 0 and favoStore = 0 split the account's rows into
				// two separate groups by comparing the flag column as a number.
				favoList = DataSupport.where(" loginAccount = ? and favoStore != 0 " , loginAccount).find(Store.class);
				reallyList = DataSupport.where(" loginAccount = ? and favoStore = 0 " , loginAccount).find(Store.class);
				if (favoList!= null && favoList.size() > 0) {
					for (Store s: favoList) {
						if (s != null) {
							// showType is cleared on each record so that, after sorting, only the
							// first entry of the group stays marked.
							s.setShowType(false);
							// Images that are empty or the literal text null are left out; the
							// list keeps the original image value, and the delspecialsign result
							// is only checked for null.
							if (!TextUtils.isEmpty(s.getStoreImage())) {
								if (!"null".equals(s.getStoreImage())) {
									String url = StringUtil.delspecialsign(s.getStoreImage());
									if(url != null){
										noPicList.add(s.getStoreImage());
									}
								}
							}
						}
					}
					Collections.sort(favoList, new SortStore());
					favoList.get(0).setShowType(true);
				}
				if (reallyList != null && reallyList.size() > 0) {
					for (Store s: reallyList) {
						if (s != null) {
							s.setShowType(false);
							if (!TextUtils.isEmpty(s.getStoreImage())) {
								if (!"null".equals(s.getStoreImage())) {
									String url = StringUtil.delspecialsign(s.getStoreImage());
									if(url != null){
										noPicList.add(s.getStoreImage());
									}
								}
							}
						}
					}
					Collections.sort(reallyList, new SortStore());
					reallyList.get(0).setShowType(true);
				}
				result.addAll(favoList);
				result.addAll(reallyList);
				// The listener is read once into a local variable, so a stop() on another thread
				// cannot null it between the check and the call.
				ISelectStoreList listener = lsn;
				if (listener == null) {
					return;
				}
				// Zero stores for the account counts as a failure here, whereas the network path
				// passes an empty list to onSuccess.
				if (result.size() > 0) {
					listener.onSuccess(result,noPicList);
				}else {
					listener.onFail("数据库查询错误", "数据库中店铺数据为0");
				}
			}catch (Exception ex) {
				ex.printStackTrace();
				ISelectStoreList listener = lsn;
				if (listener != null) {
					listener.onFail("数据库查询错误",ex.toString());
				}
			}
		}
	}
}
