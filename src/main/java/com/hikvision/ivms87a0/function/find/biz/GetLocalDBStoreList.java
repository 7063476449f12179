/*
 * Loads every Store row from the LitePal database on a new background thread and hands the list to
 * a Lsn listener; stop clears the listener so a late result is dropped.
 */
package com.hikvision.ivms87a0.function.find.biz;

import com.hikvision.ivms87a0.db.litepal.table.Store;

import java.util.List;

import org.litepal.crud.DataSupport;

public class GetLocalDBStoreList {
	private Lsn lsn;

	public GetLocalDBStoreList(Lsn lsn) {
		this.lsn = lsn;
	}

	public interface Lsn {
		void getStore(List<Store> storelsts);
	}

	public void start() {
		new Thread(new MyRu()).start();
	}

	private class MyRu implements Runnable {

		@Override
		public void run() {
			System.currentTimeMillis();
			List<Store> storelsts = DataSupport.findAll(Store.class);
			// Copied to a local so a concurrent stop() cannot null it between the check and the
			// call.
			Lsn l = lsn;
			if (l != null) {
				l.getStore(storelsts);
			}
		}
	}

	public void stop() {
		lsn = null;
	}
}
