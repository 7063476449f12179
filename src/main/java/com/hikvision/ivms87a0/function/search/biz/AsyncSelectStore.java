/*
 * Searches one account's stores for names that contain a keyword, on a new thread, then posts the
 * list back through a Handler made on the constructing thread, which must have a Looper; start
 * launches the query and stop clears the listener.
 */
package com.hikvision.ivms87a0.function.search.biz;

import android.os.Handler;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class AsyncSelectStore {

	private Handler handler=null;

	private ISearchStoreLsn lsn=null;

	public AsyncSelectStore() {
		handler=new Handler();
	}

	public void start(String loginAccount,String selectValue,ISearchStoreLsn lsn){

		new Thread(new mRunnable(loginAccount,selectValue)).start();
		this.lsn=lsn;
	}

	public void stop() {
		lsn =null;
	}

	private class mRunnable implements Runnable{

		private String loginAccount=null;
		private String selectValus=null;

		private List<Store> resultList=null;

		private mRunnable(String loginAccount,String selectValue) {
			this.loginAccount=loginAccount;
			this.selectValus=selectValue;
		}

		@Override
		public void run() {

			// If find throws, resultList keeps this empty list, so the listener gets no matches
			// instead of null.
			resultList=new ArrayList<>();

			try {
				resultList=DataSupport.where(" loginAccount = ?  and storeName like ?",
						loginAccount, "%" + selectValus + "%").find(Store.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

			handler.post(new Runnable() {
				@Override
				public void run() {
					// Checked when the posted task runs, so a stop call made before then
					// suppresses the result.
					if(lsn !=null) {
						lsn.onSuccess(resultList, selectValus);
					}
				}
			});
		}
	}

}
