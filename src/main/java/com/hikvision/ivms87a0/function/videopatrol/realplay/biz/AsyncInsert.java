/*
 * Saves a recently browsed resource into the RecentlyBrowse table on a new background thread, with
 * no result sent back. The first row ever is saved as is. After that, a row needs a non-empty
 * resourceSyscode: if the same syscode and account already exist, only that row's time is
 * refreshed; otherwise the account's rows in the store are trimmed so the new one makes ten at
 * most. Errors are logged and swallowed.
 */
package com.hikvision.ivms87a0.function.videopatrol.realplay.biz;

import android.text.TextUtils;

import com.hikvision.ivms87a0.db.litepal.table.MyDBUtil;
import com.hikvision.ivms87a0.db.litepal.table.RecentlyBrowse;
import com.hikvision.ivms87a0.log.P;

import java.util.List;

import org.litepal.crud.DataSupport;

public class AsyncInsert {

	public void start(String loginAccount,String storeID,String deviceSerial, String resourceId,
					  String resourceName, String resourceSyscode,int resourceType,String picUrl,long time) {
		// Each call gets its own thread, so two quick calls may run in either order.
		new Thread(new mRunnable(loginAccount,storeID,deviceSerial, resourceId, resourceName, resourceSyscode,resourceType, picUrl,time)).start();
	}
	
	/**
	 * Holds its own copy of every argument for use on the worker thread.
	 */
	private class mRunnable implements Runnable{
		private String deviceSerial = null;
        private String resourceId = null;
        private String resourceName = null;
        private String resourceSyscode = null;
        private int	resourceType = 0;
        private String picUrl = null;  //封面
        private long time = 0;
        private String storeID = null;
        private String loginAccount = null;
		public mRunnable(String loginAccount,String storeID,String deviceSerial, String resourceId,
						 String resourceName, String resourceSyscode,int resourceType,String picUrl,long time){
			this.deviceSerial = deviceSerial;
			this.picUrl = picUrl;
			this.resourceId = resourceId;
			this.resourceName = resourceName;
			this.resourceSyscode = resourceSyscode;
			this.resourceType = resourceType;
			this.time = time;
			this.storeID = storeID;
			this.loginAccount = loginAccount;
		}

		@Override
		public void run() {
            try {
            	 RecentlyBrowse recentlyBrowse = new RecentlyBrowse();
            	 recentlyBrowse.setDeviceSerial(this.deviceSerial);
            	 recentlyBrowse.setPicUrl(this.picUrl);
            	 recentlyBrowse.setResourceId(this.resourceId);
            	 recentlyBrowse.setResourceName(this.resourceName);
            	 recentlyBrowse.setResourceSyscode(this.resourceSyscode);
            	 recentlyBrowse.setResourceType(this.resourceType);
            	 recentlyBrowse.setTime(this.time);
            	 recentlyBrowse.setStoreID(this.storeID);
            	 recentlyBrowse.setLoginAccount(this.loginAccount);
            	// With an empty table the row is saved without the syscode check or any trimming,
            	// so even an empty syscode is stored here.
            	if (!MyDBUtil.isDataExists(RecentlyBrowse.class.getSimpleName())) {  //如果当前表无数据
            		recentlyBrowse.save();
            	}else {
            		// When rows exist and the syscode is null or empty, nothing is saved.
            		if(!TextUtils.isEmpty(this.resourceSyscode)){
            			// Matching ignores storeID, so the same resource seen under another store
            			// of this account refreshes the existing row instead of adding one; only
            			// the ID column is loaded.
            			List<RecentlyBrowse> rb = DataSupport
                                .select("ID").where(" resourceSyscode = ? and loginAccount = ?",
                                		this.resourceSyscode,this.loginAccount)
                                .find(RecentlyBrowse.class);
            			if(rb.size() > 0){
            				// If several rows match, only the first has its time updated.
            				RecentlyBrowse s = rb.get(0);
            				s.setTime(time);
            				s.save();
            			}else{
            				//当表中数据达到10条，去除时间远的
            				int count = DataSupport
									.where(" loginAccount = ? and storeID = ? ",
											this.loginAccount,this.storeID).count(RecentlyBrowse.class);
            				// The count is per account and store, and the trim below keeps the
            				// nine newest rows of that account and store, deleting the older ones.
            				// The save that follows brings their total to ten.
            				if(count >= 10){
            					List<RecentlyBrowse> list = DataSupport
    									.where(" loginAccount = ? and storeID = ? ",
    											this.loginAccount,this.storeID)
    									.order(" time desc ").find(RecentlyBrowse.class);
            					// Example: with 12 rows sorted newest first, indices 0 to 8 stay
            					// and rows 9, 10 and 11 are deleted.
            					for (int i = 9; i < list.size(); i++) {
            						list.get(i).delete();
            					}
            					
            				}
            				
            				recentlyBrowse.save();
            				
            			}
            		}
            		
            		
            	}
            	
            	
               
            } catch (Exception e) {
                // Any database error ends the insert here, and the caller is never told.
                e.printStackTrace();
                P.I("AsyncInsert RecentlyB error,"+e.toString());
            }

		}
		
		
	}

}
